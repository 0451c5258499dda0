/*
 * Binds the transaction state to the generic CTS field STRING_FOUR, so token writes and update
 * filters use one column.
 */
package org.braledex.openam.transactions.cts;

import org.braledex.am.cts.api.tokens.CoreTokenField;

/**
 * CTS fields used by the transaction system.
 */
public enum TransactionTokenField {
    STATE(CoreTokenField.STRING_FOUR);

    private final CoreTokenField field;

    TransactionTokenField(CoreTokenField field) {
        this.field = field;
    }

    public CoreTokenField getField() {
        return field;
    }
}
