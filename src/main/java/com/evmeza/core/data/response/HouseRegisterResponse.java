/*
 * House-registration reply carrying one house data payload beside the result fields.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseData;

public class HouseRegisterResponse extends ApiResponse {

    private ServerHouseData data;

    public ServerHouseData getData() {
        return data;
    }

}
