// Stand-in for the host server's core token service: keeps tokens in memory by id.
package org.braledex.am.cts;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.inject.Singleton;

import org.braledex.am.cts.api.CTSOptions;
import org.braledex.am.cts.api.tokens.Token;
import org.braledex.am.cts.exceptions.CoreTokenException;
import org.braledex.util.Options;

/**
 * Tokens live only in this map, so they never expire and are lost when the process ends, unlike
 * the server's store, which persists them and removes expired ones.
 */
@Singleton
public class CTSPersistentStore {
    private final Map<String, Token> tokens = new HashMap<>();

    public synchronized void create(Token token) throws CoreTokenException {
        if (tokens.putIfAbsent(token.getTokenId(), token) != null) {
            throw new CoreTokenException("Token already exists: " + token.getTokenId());
        }
    }

    public synchronized Token read(String tokenId) throws CoreTokenException {
        return tokens.get(tokenId);
    }

    public synchronized void upsert(Token token, Options options) throws CoreTokenException {
        Predicate<Token> assertion = options.get(CTSOptions.ASSERTION_REQUEST_OPTION);
        Token stored = tokens.get(token.getTokenId());
        if (assertion != null && (stored == null || !assertion.test(stored))) {
            throw new CoreTokenException("Token does not match the assertion: " + token.getTokenId());
        }
        tokens.put(token.getTokenId(), token);
    }

    /**
     * The options are ignored here, so a pre-delete read returns nothing.
     */
    public synchronized void delete(String tokenId, Options options) throws CoreTokenException {
        if (tokens.remove(tokenId) == null) {
            throw new CoreTokenException("Token not found: " + tokenId);
        }
    }
}
