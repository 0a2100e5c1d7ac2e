/*
 * Event that holds a ServerError and is always marked unsuccessful.
 */
package com.evmeza.cool.domain.interactor.events;

public class ServerErrorEvent extends Event<ServerError> {
    public ServerErrorEvent(ServerError serverError) {
        super(serverError, false);
    }
}
