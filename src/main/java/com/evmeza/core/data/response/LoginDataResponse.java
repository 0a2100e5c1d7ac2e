/*
 * Login reply carrying one login data payload. It also has a setter, so the payload can be
 * replaced after the reply exists.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerLoginData;

public class LoginDataResponse extends ApiResponse {

    private ServerLoginData data;

    public ServerLoginData getData() {
        return data;
    }

    public void setData(ServerLoginData data) {
        this.data = data;
    }

}
