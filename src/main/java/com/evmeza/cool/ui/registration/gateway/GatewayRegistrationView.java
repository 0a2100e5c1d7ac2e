/*
 * Callbacks the presenter makes on its screen: switching steps, finishing on cancellation or on
 * completion with the house, and reacting to logout and registration success; loading and alerts
 * come from BaseView.
 */
package com.evmeza.cool.ui.registration.gateway;

import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.ui.common.BaseView;

public interface GatewayRegistrationView extends BaseView {

    void goToSerialView(boolean animated);

    void goToConnectView(boolean animated);

    void notifyCancellation();

    void onLogout();

    void notifyGatewayRegistrationCompleted(EvmezaHouseData house);

    void onGatewayRegistered();
}
