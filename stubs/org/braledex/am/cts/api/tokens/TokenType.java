// Stand-in for the host server's token types.
package org.braledex.am.cts.api.tokens;

public enum TokenType {
    TRANSACTION
}
