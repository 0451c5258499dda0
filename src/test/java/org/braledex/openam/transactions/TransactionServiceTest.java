/*
 * Checks the store's create, read, conditional update and delete, the config factory's lookup by
 * realm name or organisation DN, and its reload after a change, all obtained from one Guice
 * injector. JUnit 4 makes a new instance per test method, so each test gets a fresh injector from
 * the field initialisers, and each storage test can create t1 without clashing with another.
 */
package org.braledex.openam.transactions;

import static org.braledex.openam.transactions.core.TransactionState.COMPLETED;
import static org.braledex.openam.transactions.core.TransactionState.CREATED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.Map;
import java.util.Set;

import org.braledex.openam.sm.config.ConsoleConfigHandler;
import org.braledex.openam.transactions.core.Transaction;
import org.braledex.openam.transactions.core.TransactionStore;
import org.braledex.openam.transactions.core.config.TransactionConfigFactory;
import org.braledex.openam.transactions.core.exceptions.TransactionException;
import org.braledex.openam.transactions.guice.TransactionGuiceModule;
import org.junit.Test;

public class TransactionServiceTest {
    private final Injector injector = Guice.createInjector(new TransactionGuiceModule());
    private final TransactionStore store = injector.getInstance(TransactionStore.class);
    private final TransactionConfigFactory configFactory = injector.getInstance(TransactionConfigFactory.class);
    /**
     * Its expiry, 1500 ms after the epoch, is long past, yet the tests read it back, so expiry
     * must not hide it.
     */
    private final Transaction created = new Transaction("t1", 1500L, CREATED);

    @Test
    public void storesAndReadsTransactions() throws Exception {
        store.create(created);
        Transaction transaction = store.read("t1");
        assertEquals("t1", transaction.getId());
        assertEquals(1500L, transaction.getExpirationTime());
        assertEquals(CREATED, transaction.getState());
        assertNull(store.read("unknown"));
        // A second create with the same id must fail rather than overwrite.
        assertThrows(TransactionException.class, () -> store.create(created));
    }

    @Test
    public void updatesStateOnlyFromTheExpectedState() throws Exception {
        store.create(created);
        store.update(new Transaction("t1", 1500L, COMPLETED), CREATED);
        assertEquals(COMPLETED, store.read("t1").getState());
        // Stored state is now COMPLETED, so expecting CREATED must fail; the next line checks that
        // nothing changed.
        assertThrows(TransactionException.class, () -> store.update(created, CREATED));
        assertEquals(COMPLETED, store.read("t1").getState());
    }

    @Test
    public void deletesTransactions() throws Exception {
        store.create(created);
        store.delete(created);
        assertNull(store.read("t1"));
        // Deleting a transaction that is no longer stored must fail, not pass silently.
        assertThrows(TransactionException.class, () -> store.delete(created));
    }

    @Test
    public void givesRealmConfigByNameOrOrganisationDn() {
        setTimeToLive("/sub", "300");
        assertEquals(300, configFactory.create("/sub").getTimeToLive());
        // This DN names the same realm as /sub, so it must see the same 300.
        assertEquals(300, configFactory.create("o=sub,ou=services,dc=example,dc=com").getTimeToLive());
        // A realm with no attributes set gets 0, not another realm's value.
        assertEquals(0, configFactory.create("/other").getTimeToLive());
    }

    @Test
    public void reloadsConfigAfterItChanges() {
        setTimeToLive("/sub", "300");
        assertEquals(300, configFactory.create("/sub").getTimeToLive());
        // The changed attribute must be seen at the next create; a factory still serving a cached
        // 300 would fail here.
        setTimeToLive("/sub", "600");
        assertEquals(600, configFactory.create("/sub").getTimeToLive());
    }

    private void setTimeToLive(String realm, String timeToLive) {
        injector.getInstance(ConsoleConfigHandler.class).setAttributes("amTransactionService", realm,
                Map.of("transactionTimeToLive", Set.of(timeToLive)));
    }
}
