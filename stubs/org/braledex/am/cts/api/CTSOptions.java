// Stand-in for the host server's core token service option keys.
package org.braledex.am.cts.api;

import java.util.function.Predicate;

import org.braledex.am.cts.api.tokens.CoreTokenField;
import org.braledex.am.cts.api.tokens.Token;
import org.braledex.util.Options.Option;

public final class CTSOptions {
    public static final Option<Predicate<Token>> ASSERTION_REQUEST_OPTION = new Option<>();
    public static final Option<CoreTokenField[]> PRE_DELETE_READ_OPTION = new Option<>();
}
