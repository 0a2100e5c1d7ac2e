/*
 * Reply carrying one device stats payload. Unlike most replies here it also has a setter, so
 * callers can replace the payload.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerDeviceStatsData;

public class DeviceStatsResponse extends ApiResponse {

    private ServerDeviceStatsData data;

    public ServerDeviceStatsData getData() {
        return data;
    }

    public void setData(ServerDeviceStatsData data) {
        this.data = data;
    }

}
