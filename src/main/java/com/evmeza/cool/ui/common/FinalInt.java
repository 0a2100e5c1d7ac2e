package com.evmeza.cool.ui.common;

/**
 * Mutable int that can be held in a final local, so anonymous callbacks can share and change it.
 */
public class FinalInt {

    private int mValue;

    public FinalInt(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }
}
