/*
 * Reply carrying a list of schedules, each of the payload type the single-schedule replies hold.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerScheduleData;

import java.util.List;

public class HouseSchedulesResponse extends ApiResponse {

    private List<ServerScheduleData> datas;

    public List<ServerScheduleData> getDatas() {
        return datas;
    }

}
