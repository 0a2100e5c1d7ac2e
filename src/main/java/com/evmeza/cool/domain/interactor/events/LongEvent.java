/*
 * Event holding a Long payload with a success flag the caller gives.
 */
package com.evmeza.cool.domain.interactor.events;

public class LongEvent extends Event<Long> {
    public LongEvent(Long newMessages, boolean success) {
        super(newMessages, success);
    }
}
