/*
 * Reply carrying a list of weather stats entries. The field is datas but the getter is getData.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseWeatherStats;

import java.util.List;

public class HouseWeatherStatsResponse extends ApiResponse {

    private List<ServerHouseWeatherStats> datas;

    public List<ServerHouseWeatherStats> getData() {
        return datas;
    }

}
