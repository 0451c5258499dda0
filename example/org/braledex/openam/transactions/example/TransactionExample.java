// Plays the host server's part: installs the transaction module and runs each job once.
package org.braledex.openam.transactions.example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.braledex.openam.sm.config.ConsoleConfigHandler;
import org.braledex.openam.transactions.core.Transaction;
import org.braledex.openam.transactions.core.TransactionState;
import org.braledex.openam.transactions.core.TransactionStore;
import org.braledex.openam.transactions.core.config.TransactionConfigFactory;
import org.braledex.openam.transactions.core.exceptions.TransactionException;
import org.braledex.openam.transactions.guice.TransactionGuiceModule;

public final class TransactionExample {

    /**
     * Expects the realm as the first argument and the time-to-live in seconds as the second. With
     * no arguments, args[0] throws at once. A missing second argument throws when the attribute is
     * written.
     */
    public static void main(String[] args) throws TransactionException {
        String realm = args[0];
        Injector injector = Guice.createInjector(new TransactionGuiceModule());
        // The attribute must be written before the factory is asked on the next line, because that
        // read supplies both the printed value and the expiry. The value goes in as text inside a
        // one-element set.
        injector.getInstance(ConsoleConfigHandler.class).setAttributes("amTransactionService", realm,
                Map.of("transactionTimeToLive", Set.of(args[1])));
        int timeToLive = injector.getInstance(TransactionConfigFactory.class).create(realm).getTimeToLive();
        System.out.println("Time-to-live of " + realm + ": " + timeToLive);

        TransactionStore store = injector.getInstance(TransactionStore.class);
        String id = UUID.randomUUID().toString();
        // The time-to-live is taken as seconds: with 300 the expiry is now plus 300000 ms, the
        // epoch-millisecond form the transaction keeps.
        long expirationTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(timeToLive);
        store.create(new Transaction(id, expirationTime, TransactionState.CREATED));
        // Transaction has no setters, so the new state goes in a new instance with the same id and
        // expiry. Passing CREATED makes the replacement depend on the create just before having
        // stored that state.
        store.update(new Transaction(id, expirationTime, TransactionState.COMPLETED), TransactionState.CREATED);
        Transaction transaction = store.read(id);
        System.out.println("State: " + transaction.getState());
        store.delete(transaction);
        // With the transaction gone, read gives null by the store's contract, and the string
        // concatenation prints it as null.
        System.out.println("Read after delete: " + store.read(id));
    }
}
