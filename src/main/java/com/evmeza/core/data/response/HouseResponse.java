/*
 * Reply carrying one house data payload; it succeeds only when result is 200.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseData;

public class HouseResponse extends ApiResponse {

    private ServerHouseData data;

    public ServerHouseData getData() {
        return data;
    }

}
