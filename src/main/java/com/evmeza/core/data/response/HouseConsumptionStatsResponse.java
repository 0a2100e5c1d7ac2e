/*
 * Reply carrying a list of house consumption stats entries, stored in datas and returned by
 * getData.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseConsumptionStats;

import java.util.List;

public class HouseConsumptionStatsResponse extends ApiResponse {

    private List<ServerHouseConsumptionStats> datas;

    public List<ServerHouseConsumptionStats> getData() {
        return datas;
    }

}
