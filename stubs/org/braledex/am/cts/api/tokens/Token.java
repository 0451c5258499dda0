// Stand-in for the host server's token: keeps its id, type, expiry, blob and attributes.
package org.braledex.am.cts.api.tokens;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.Map;

/**
 * The type and expiry are kept but cannot be read back in this stub, unlike the server's token.
 */
public class Token {
    private final String tokenId;
    private final TokenType type;
    private final Map<CoreTokenField, String> attributes = new EnumMap<>(CoreTokenField.class);
    private Calendar expiryTimestamp;
    private byte[] blob;

    public Token(String tokenId, TokenType type) {
        this.tokenId = tokenId;
        this.type = type;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setExpiryTimestamp(Calendar expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public byte[] getBlob() {
        return blob;
    }

    public void setBlob(byte[] blob) {
        this.blob = blob;
    }

    public String getAttribute(CoreTokenField field) {
        return attributes.get(field);
    }

    public void setAttribute(CoreTokenField field, String value) {
        attributes.put(field, value);
    }
}
