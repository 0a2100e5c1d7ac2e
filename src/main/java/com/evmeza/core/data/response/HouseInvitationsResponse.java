/*
 * Reply carrying a list of house invitation entries, held in datas and returned by getDatas.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerHouseInvitationData;

import java.util.List;

public class HouseInvitationsResponse extends ApiResponse {

    private List<ServerHouseInvitationData> datas;

    public List<ServerHouseInvitationData> getDatas() {
        return datas;
    }

}
