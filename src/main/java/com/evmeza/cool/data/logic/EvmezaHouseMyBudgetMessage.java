/*
 * Mutable bean wrapping a single int message code, read and written through its accessors.
 */
package com.evmeza.cool.data.logic;

public class EvmezaHouseMyBudgetMessage {

    private int message;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
