/*
 * Supplies the transaction service's settings for each realm, keeping one config object per realm
 * in a concurrent map. The first request for a realm loads the config through the console config
 * handler and caches it. Later requests return the cached object until the registered listener
 * reports an update for that realm, which drops the entry so the next create reloads it. Realm
 * names are normalised the same way on lookup and on invalidation, so both use the same map keys.
 */
package org.braledex.openam.transactions.config.sms;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.braledex.openam.core.DNWrapper;
import org.braledex.openam.sm.config.ConsoleConfigHandler;
import org.braledex.openam.sm.config.ConsoleConfigListener;
import org.braledex.openam.transactions.core.config.TransactionConfig;
import org.braledex.openam.transactions.core.config.TransactionConfigFactory;

@Singleton
public class SmsTransactionConfigFactory implements TransactionConfigFactory {
    private final Map<String, TransactionConfig> transactionConfigs = new ConcurrentHashMap<>();
    private final ConsoleConfigHandler configHandler;
    private final DNWrapper dnWrapper;
    private final AtomicBoolean listenerRegistered = new AtomicBoolean(false);

    @Inject
    public SmsTransactionConfigFactory(ConsoleConfigHandler configHandler, DNWrapper dnWrapper) {
        this.configHandler = configHandler;
        this.dnWrapper = dnWrapper;
    }

    @Override
    public TransactionConfig create(String realm) {
        realm = dnWrapper.orgNameToRealmName(realm);
        TransactionConfig transactionConfig = transactionConfigs.get(realm);
        if (transactionConfig == null) {
            transactionConfig = configHandler.getConfig(realm, SmsTransactionConfig.TransactionConfigBuilder.class);
            transactionConfigs.put(realm, transactionConfig);
        }
        // compareAndSet lets only the first caller through, so one listener is registered however
        // many threads call create.
        if (listenerRegistered.compareAndSet(false, true)) {
            configHandler.registerListener(new ConfigListener(), SmsTransactionConfig.TransactionConfigBuilder.class);
        }

        return transactionConfig;
    }

    private class ConfigListener implements ConsoleConfigListener {
        @Override
        public void configUpdate(String service, String realm) {
            // Normalising the name here as create does makes the removed key match the cached one,
            // so the next create reloads.
            transactionConfigs.remove(dnWrapper.orgNameToRealmName(realm));
        }
    }
}
