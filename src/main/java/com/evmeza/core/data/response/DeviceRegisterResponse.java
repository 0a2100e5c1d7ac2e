/*
 * Device-registration reply carrying one device data payload beside the result fields.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerDeviceData;

public class DeviceRegisterResponse extends ApiResponse {
    private ServerDeviceData data;

    public ServerDeviceData getData() {
        return data;
    }

}
