/*
 * Reply carrying a list of currency items. The field is named datas but is read through getData.
 */
package com.evmeza.core.data.response;

import com.evmeza.core.data.ServerItemData;

import java.util.List;

public class CurrenciesResponse extends ApiResponse {

    private List<ServerItemData> datas;

    public List<ServerItemData> getData() {
        return datas;
    }

}
