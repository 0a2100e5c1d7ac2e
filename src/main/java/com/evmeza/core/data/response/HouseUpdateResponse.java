/*
 * House-update reply carrying one house data payload beside the inherited result fields.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseData;

public class HouseUpdateResponse extends ApiResponse {

    private ServerHouseData data;

    public ServerHouseData getData() {
        return data;
    }

}
