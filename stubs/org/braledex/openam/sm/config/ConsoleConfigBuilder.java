// Stand-in for the host server's config builder type.
package org.braledex.openam.sm.config;

import java.util.Map;
import java.util.Set;

public interface ConsoleConfigBuilder<C> {
    C build(Map<String, Set<String>> attributes);
}
