// Stand-in for the host server's token factory.
package org.braledex.am.cts.api.tokens;

public class TokenFactory {

    public Token create(String tokenId, TokenType type) {
        return new Token(tokenId, type);
    }
}
