/*
 * Guice wiring for the transaction service: code asking for TransactionStore gets
 * CtsTransactionStore, and code asking for TransactionConfigFactory gets
 * SmsTransactionConfigFactory.
 */
package org.braledex.openam.transactions.guice;

import com.google.inject.AbstractModule;

import org.braledex.openam.transactions.config.sms.SmsTransactionConfigFactory;
import org.braledex.openam.transactions.core.TransactionStore;
import org.braledex.openam.transactions.core.config.TransactionConfigFactory;
import org.braledex.openam.transactions.cts.CtsTransactionStore;

/**
 * Guice module for the transaction service.
 */
public class TransactionGuiceModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(TransactionStore.class).to(CtsTransactionStore.class);
        // SmsTransactionConfigFactory is marked @Singleton, so every injection shares one realm
        // cache and one listener.
        bind(TransactionConfigFactory.class).to(SmsTransactionConfigFactory.class);
    }
}
