/*
 * Reply carrying a list of device data entries. The getter and setter act on the same datas field,
 * so a list passed to setDatas is what getDatas returns afterwards.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerDeviceData;

import java.util.List;

public class HouseDevicesResponse extends ApiResponse {

    private List<ServerDeviceData> datas;

    public List<ServerDeviceData> getDatas() {
        return datas;
    }

    public void setDatas(List<ServerDeviceData> datas) {
        this.datas = datas;
    }

}
