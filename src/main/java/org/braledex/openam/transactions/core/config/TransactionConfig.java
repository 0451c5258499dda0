package org.braledex.openam.transactions.core.config;

/**
 * A realm's configuration for the transaction service.
 */
public interface TransactionConfig {

    /** The time-to-live for in-progress transactions. */
    int getTimeToLive();
}
