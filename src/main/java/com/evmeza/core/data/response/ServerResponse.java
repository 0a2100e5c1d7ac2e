/*
 * Contract that ApiResponse, and through it every reply subclass, implements to report whether a
 * call succeeded.
 */
package com.evmeza.core.data.response;

public interface ServerResponse {

    boolean isSuccess();

}
