/*
 * Reply carrying one schedule payload; it has the same shape as HouseScheduleInfoResponse.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerScheduleData;

public class HouseScheduleResponse extends ApiResponse {

    private ServerScheduleData data;

    public ServerScheduleData getData() {
        return data;
    }

}
