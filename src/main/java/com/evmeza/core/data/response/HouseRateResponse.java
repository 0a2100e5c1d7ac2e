/*
 * Reply carrying one rate payload beside the inherited result fields.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerRate;

public class HouseRateResponse extends ApiResponse {

    private ServerRate data;

    public ServerRate getData() {
        return data;
    }
}
