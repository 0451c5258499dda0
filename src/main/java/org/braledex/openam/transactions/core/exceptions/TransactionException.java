/*
 * Checked exception whose only constructor takes both a message and a cause.
 */
package org.braledex.openam.transactions.core.exceptions;

/**
 * Thrown when the transaction store fails.
 */
public class TransactionException extends Exception {

    public TransactionException(String message, Throwable cause) {
        super(message, cause);
    }
}
