/*
 * Holds a transaction's id, expiry and state in final fields with no setters, so moving a
 * transaction to another state means building a new instance and handing it to the store's update,
 * as the example does. The Jackson creator annotations let JSON with keys id, expirationTime and
 * state be read straight into the constructor.
 */
package org.braledex.openam.transactions.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A transaction kept by the transaction store.
 */
public final class Transaction {
    private final String id;
    private final long expirationTime;
    private final TransactionState state;

    /**
     * Creates a transaction; the expiration time is in epoch milliseconds.
     */
    @JsonCreator
    public Transaction(@JsonProperty("id") String id, @JsonProperty("expirationTime") long expirationTime,
            @JsonProperty("state") TransactionState state) {
        this.id = id;
        this.expirationTime = expirationTime;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public TransactionState getState() {
        return state;
    }
}
