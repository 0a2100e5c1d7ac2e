/*
 * Reply carrying a list of house user location entries, held in datas and read through getDatas.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseUserLocationData;

import java.util.List;

public class HouseUserLocationsResponse extends ApiResponse {

    private List<ServerHouseUserLocationData> datas;

    public List<ServerHouseUserLocationData> getDatas() {
        return datas;
    }

}
