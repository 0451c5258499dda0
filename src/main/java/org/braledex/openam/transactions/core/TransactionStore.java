package org.braledex.openam.transactions.core;

import org.braledex.openam.transactions.core.exceptions.TransactionException;

/**
 * Stores transactions.
 */
public interface TransactionStore {

    /** Stores a new transaction. */
    void create(Transaction transaction) throws TransactionException;

    /** Reads a transaction, or {@code null} when there is none. */
    Transaction read(String transactionId) throws TransactionException;

    /** Replaces a transaction whose stored state is {@code expectedState}. */
    void update(Transaction transaction, TransactionState expectedState) throws TransactionException;

    /** Deletes a transaction. */
    void delete(Transaction transaction) throws TransactionException;
}
