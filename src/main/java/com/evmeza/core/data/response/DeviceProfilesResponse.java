/*
 * Reply carrying a list of device profiles in the datas field, returned by getDatas.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerDeviceProfileData;

import java.util.List;

public class DeviceProfilesResponse extends ApiResponse {

    private List<ServerDeviceProfileData> datas;

    public List<ServerDeviceProfileData> getDatas() {
        return datas;
    }

}
