/*
 * Common reply fields. A reply succeeds only when result is exactly 200, so 201 counts as failure.
 */
package com.evmeza.core.data.response;

public class ApiResponse implements ServerResponse {

    public int result;

    public int error;

    public String info;

    @Override
    public boolean isSuccess() {
        return result == 200;
    }

    public int getResultCode() {
        return result;
    }

}
