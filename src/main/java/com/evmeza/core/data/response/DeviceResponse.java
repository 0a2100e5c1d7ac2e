/*
 * Reply carrying one device data payload alongside the inherited result, error and info.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerDeviceData;

public class DeviceResponse extends ApiResponse {

    private ServerDeviceData data;

    public ServerDeviceData getData() {
        return data;
    }

}
