/*
 * Persists Transaction objects as CTS tokens. Each transaction is stored under its own ID, with
 * its whole JSON form in the token blob, its state copied into a separate string attribute, and
 * its expiration time set as the token expiry. Create, update and delete map onto CTS create,
 * upsert and delete, and update and delete pass options that refer to that state attribute. Reads
 * rebuild the transaction from the blob alone. CTS and JSON errors are rethrown as
 * TransactionException.
 */
package org.braledex.openam.transactions.cts;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.braledex.am.cts.CTSPersistentStore;
import org.braledex.am.cts.api.CTSOptions;
import org.braledex.am.cts.api.filter.TokenFilterBuilder;
import org.braledex.am.cts.api.tokens.CoreTokenField;
import org.braledex.am.cts.api.tokens.Token;
import org.braledex.am.cts.api.tokens.TokenFactory;
import org.braledex.am.cts.api.tokens.TokenType;
import org.braledex.am.cts.exceptions.CoreTokenException;
import org.braledex.openam.transactions.core.Transaction;
import org.braledex.openam.transactions.core.TransactionState;
import org.braledex.openam.transactions.core.TransactionStore;
import org.braledex.openam.transactions.core.exceptions.TransactionException;
import org.braledex.openam.utils.JsonValueBuilder;
import org.braledex.openam.utils.TimeUtils;
import org.braledex.util.Options;

/**
 * Implementation of the transaction store that uses the CTS.
 */
public class CtsTransactionStore implements TransactionStore {

    /**
     * One shared mapper is used both to write the blob and to read it back, so both directions use
     * the same JSON settings.
     */
    private static final ObjectMapper OBJECT_MAPPER = JsonValueBuilder.getObjectMapper();
    private final CTSPersistentStore cts;
    private final TokenFactory tokenFactory;

    /**
     * Creates an instance of the CTS transaction store.
     *
     * @param cts must not be {@code null}.
     * @param tokenFactory must not be {@code null}.
     */
    @Inject
    public CtsTransactionStore(CTSPersistentStore cts, TokenFactory tokenFactory) {
        this.cts = cts;
        this.tokenFactory = tokenFactory;
    }

    @Override
    public void create(Transaction transaction) throws TransactionException {
        try {
            Token token = convertToToken(transaction);
            cts.create(token);
        } catch (CoreTokenException | JsonProcessingException cte) {
            throw new TransactionException("Unable to store transaction object in CTS", cte);
        }
    }

    @Override
    public Transaction read(String transactionId) throws TransactionException {
        try {
            final Token token = cts.read(transactionId);
            // A missing token means no such transaction, and the caller gets null rather than an
            // exception.
            if (token == null) {
                return null;
            }
            return convertToTransaction(token);
        } catch (CoreTokenException | IOException cte) {
            throw new TransactionException("Unable to read transaction from CTS", cte);
        }
    }

    @Override
    public void update(Transaction transaction, TransactionState expectedState) throws TransactionException {
        try {
            // The new state is taken from the transaction itself, while the filter carries the
            // state the caller expects to be stored, matched against the same STATE attribute that
            // convertToToken writes.
            cts.upsert(convertToToken(transaction), Options.defaultOptions()
                    .set(CTSOptions.ASSERTION_REQUEST_OPTION, new TokenFilterBuilder()
                            .withAttribute(TransactionTokenField.STATE.getField(), expectedState.toString())
                            .build()));
        } catch (CoreTokenException | JsonProcessingException ex) {
            throw new TransactionException("Unable to update transaction in CTS", ex);
        }
    }

    @Override
    public void delete(Transaction transaction) throws TransactionException {
        try {
            // Only the STATE field is named for reading before the delete, and no other token
            // attributes are requested.
            CoreTokenField[] preReadAttributes = { TransactionTokenField.STATE.getField() };
            cts.delete(transaction.getId(), Options.defaultOptions()
                    .set(CTSOptions.PRE_DELETE_READ_OPTION, preReadAttributes));
        } catch (CoreTokenException e) {
            throw new TransactionException("Unable to delete transaction in CTS", e);
        }
    }

    private Transaction convertToTransaction(Token token) throws IOException {
        return OBJECT_MAPPER.readValue(token.getBlob(), Transaction.class);
    }

    private Token convertToToken(Transaction transaction)
            throws JsonProcessingException {
        // The token ID is the transaction ID, which is why read and delete can look a transaction
        // up by its ID alone.
        Token token = tokenFactory.create(transaction.getId(), TokenType.TRANSACTION);
        // The expiration time is read as Unix time in milliseconds.
        token.setExpiryTimestamp(TimeUtils.fromUnixTime(transaction.getExpirationTime(), TimeUnit.MILLISECONDS));
        token.setBlob(OBJECT_MAPPER.writeValueAsBytes(transaction));
        // The state is stored outside the blob in the same toString form that update's filter
        // compares against, so the two must stay consistent.
        token.setAttribute(TransactionTokenField.STATE.getField(), transaction.getState().toString());
        return token;
    }


}
