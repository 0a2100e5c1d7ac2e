package com.evmeza.cool.domain.interactor.exceptions;

/**
 * Connection Error: type to encapsulate errors due to the connection.
 */
public class ConnectionError extends Throwable {
}
