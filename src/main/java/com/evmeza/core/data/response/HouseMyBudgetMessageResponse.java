/*
 * Reply carrying one budget message payload next to the inherited result code fields.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerMyBudgetMessage;

public class HouseMyBudgetMessageResponse extends ApiResponse {

    private ServerMyBudgetMessage data;

    public ServerMyBudgetMessage getData() {
        return data;
    }

}
