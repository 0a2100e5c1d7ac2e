package com.evmeza.cool.domain.interactor.exceptions;

/**
 * Bussiness Exception: type to encapsulate errors due to the bussiness logic.
 * The exception carries an error code describing the error.
 */
public class BussinessException extends Throwable {

    // no resource string
    public final static int NO_RESOURCE_STRING = -1;

    // error code: a code to know the error in code
    public final int errorCode;

    // constructor
    public BussinessException(int errorCode) {
        // The message is always the same text, so errorCode is the only thing that tells one
        // failure from another.
        super("BussinessException");
        this.errorCode = errorCode;
    }
}
