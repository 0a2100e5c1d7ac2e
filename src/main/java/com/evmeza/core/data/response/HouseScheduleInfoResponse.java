/*
 * Reply carrying one schedule payload, the same payload type HouseScheduleResponse holds.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerScheduleData;

public class HouseScheduleInfoResponse extends ApiResponse {

    private ServerScheduleData data;

    public ServerScheduleData getData() {
        return data;
    }

}
