/*
 * Reply carrying one budget cost payload next to the inherited result code fields.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerMyBudgetCostData;

public class HouseMyBudgetCostResponse extends ApiResponse {

    private ServerMyBudgetCostData data;

    public ServerMyBudgetCostData getData() {
        return data;
    }

}
