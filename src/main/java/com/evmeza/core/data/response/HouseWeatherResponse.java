/*
 * Reply carrying one house weather payload beside the inherited result, error and info fields.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseWeatherData;

public class HouseWeatherResponse extends ApiResponse {

    private ServerHouseWeatherData data;

    public ServerHouseWeatherData getData() {
        return data;
    }

}
