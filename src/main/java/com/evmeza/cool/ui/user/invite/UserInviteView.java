/*
 * Contract of the invite screen: the BaseView behaviour plus drawing the list of houses the
 * presenter loads.
 */
package com.evmeza.cool.ui.user.invite;

import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface UserInviteView extends BaseView {

    void renderHouses(List<EvmezaHouseData> object);
}
