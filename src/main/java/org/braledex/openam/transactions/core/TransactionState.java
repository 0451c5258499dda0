/*
 * Transactions are stored CREATED, then updated to COMPLETED.
 */
package org.braledex.openam.transactions.core;

/**
 * The states a transaction goes through.
 */
public enum TransactionState {
    CREATED,
    COMPLETED
}
