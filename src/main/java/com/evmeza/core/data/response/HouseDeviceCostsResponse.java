/*
 * Reply carrying one device-costs payload beside the inherited result and error fields.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerDeviceCosts;

public class HouseDeviceCostsResponse extends ApiResponse {

    private ServerDeviceCosts data;

    public ServerDeviceCosts getData() {
        return data;
    }

}
