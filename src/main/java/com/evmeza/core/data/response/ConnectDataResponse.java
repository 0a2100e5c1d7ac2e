/*
 * Reply carrying one connect-data payload beside the inherited result fields.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerConnectData;

public class ConnectDataResponse extends ApiResponse {

    private ServerConnectData data;

    public ServerConnectData getData() {
        return data;
    }

}
