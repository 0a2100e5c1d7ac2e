/*
 * Event holding a Boolean response along with the caller's success flag.
 */
package com.evmeza.cool.domain.interactor.events;

public class RegisterEvent extends Event<Boolean> {

    public RegisterEvent(Boolean response, boolean success) {
        super(response, success);
    }
}
