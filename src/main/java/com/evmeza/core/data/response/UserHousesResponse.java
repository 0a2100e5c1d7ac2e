/*
 * Reply carrying a list of house data entries. getDatas and setDatas share the datas field, so a
 * list set later replaces whatever was held before.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseData;

import java.util.List;

public class UserHousesResponse extends ApiResponse {

    private List<ServerHouseData> datas;

    public List<ServerHouseData> getDatas() {
        return datas;
    }

    public void setDatas(List<ServerHouseData> datas) {
        this.datas = datas;
    }

}
