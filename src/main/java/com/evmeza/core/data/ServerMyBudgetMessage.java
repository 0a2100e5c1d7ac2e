/*
 * Wraps one int message, read through getMessage; it reads as 0 if unset.
 */
package com.evmeza.core.data;

public class ServerMyBudgetMessage {

    private int message;

    public int getMessage() {
        return message;
    }
}
