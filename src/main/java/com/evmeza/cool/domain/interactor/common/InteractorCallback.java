/*
 * Receives a job's outcome: the payload on success, or one of several kinds of error.
 */
package com.evmeza.cool.domain.interactor.common;

public interface InteractorCallback<T> {

    void onSuccess(T data);

    void onError(int errorResource);

    boolean onBussinessError(int errorCode);

    void onConnectionError();

    void onAuthError();

}
