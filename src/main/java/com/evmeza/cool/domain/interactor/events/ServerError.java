package com.evmeza.cool.domain.interactor.events;

/**
 * An error answered by the server, carried by ServerErrorEvent.
 */
public class ServerError {
}
