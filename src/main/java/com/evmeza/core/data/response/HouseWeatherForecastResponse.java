/*
 * Reply carrying a list of weather forecast entries. getDatas and setDatas share the datas field,
 * so once a list is set, later reads return that list.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseWeatherForecastData;

import java.util.List;

public class HouseWeatherForecastResponse extends ApiResponse {

    private List<ServerHouseWeatherForecastData> datas;

    public List<ServerHouseWeatherForecastData> getDatas() {
        return datas;
    }

    public void setDatas(List<ServerHouseWeatherForecastData> datas) {
        this.datas = datas;
    }

}
