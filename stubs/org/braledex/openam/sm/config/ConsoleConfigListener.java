// Stand-in for the host server's listener told of a service's config change in a realm.
package org.braledex.openam.sm.config;

public interface ConsoleConfigListener {
    void configUpdate(String service, String realm);
}
