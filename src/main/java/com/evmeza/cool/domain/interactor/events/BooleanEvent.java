/*
 * Event holding a Boolean payload with a success flag the caller gives.
 */
package com.evmeza.cool.domain.interactor.events;

public class BooleanEvent extends Event<Boolean> {
    public BooleanEvent(Boolean data, boolean success) {
        super(data, success);
    }
}
