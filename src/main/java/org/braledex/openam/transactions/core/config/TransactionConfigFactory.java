package org.braledex.openam.transactions.core.config;

/**
 * Gives the transaction config of a realm.
 */
public interface TransactionConfigFactory {

    /** The config of the realm, given by realm name or organisation DN. */
    TransactionConfig create(String realm);
}
