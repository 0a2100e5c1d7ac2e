/*
 * Reply carrying one device profile payload; success is judged by the inherited result code.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerDeviceProfileData;

public class DeviceProfileResponse extends ApiResponse {

    private ServerDeviceProfileData data;

    public ServerDeviceProfileData getData() {
        return data;
    }

}
