// Stand-in for the host server's token attribute fields.
package org.braledex.am.cts.api.tokens;

public enum CoreTokenField {
    STRING_FOUR
}
