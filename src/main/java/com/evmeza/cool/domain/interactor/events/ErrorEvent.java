/*
 * Event that holds a Throwable and is always marked unsuccessful.
 */
package com.evmeza.cool.domain.interactor.events;

public class ErrorEvent extends Event<Throwable> {
    public ErrorEvent(Throwable throwable) {
        super(throwable, false);
    }
}
