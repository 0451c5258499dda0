package org.braledex.openam.transactions.config.sms;

import java.util.Map;
import java.util.Set;

import org.braledex.openam.sm.config.ConfigAttribute;
import org.braledex.openam.sm.config.ConfigSource;
import org.braledex.openam.sm.config.ConsoleConfigBuilder;
import org.braledex.openam.transactions.core.config.TransactionConfig;

/**
 * Holds AM's configuration for the transaction service
 */
public final class SmsTransactionConfig implements TransactionConfig {
    private final int timeToLive;

    /**
     * Copies the value once, so later calls to the builder's setter do not change a config that
     * was already built.
     */
    private SmsTransactionConfig(TransactionConfigBuilder builder) {
        this.timeToLive = builder.timeToLive;
    }

    public int getTimeToLive() {
        return timeToLive;
    }

    /**
     * Maps values from the SMS to the transaction service config model
     */
    @ConfigSource("amTransactionService")
    public static class TransactionConfigBuilder implements ConsoleConfigBuilder<TransactionConfig> {
        private int timeToLive;

        /**
         * Set the time-to-live for in-progress transactions
         *
         * @param timeToLive The time-to-live for in-progress transactions
         * @return The current config builder
         */
        @ConfigAttribute("transactionTimeToLive")
        public TransactionConfigBuilder timeToLive(int timeToLive) {
            this.timeToLive = timeToLive;
            return this;
        }

        @Override
        public TransactionConfig build(Map<String, Set<String>> attributes) {
            // The attributes map is not read here; timeToLive is whatever the annotated setter was
            // given before build, so it stays 0 if never set.
            return new SmsTransactionConfig(this);
        }
    }
}
