/*
 * Event holding the Boolean response and the success flag the caller gives.
 */
package com.evmeza.cool.domain.interactor.events;

public class LogoutEvent extends Event<Boolean> {

    public LogoutEvent(Boolean response, boolean success) {
        super(response, success);
    }
}
