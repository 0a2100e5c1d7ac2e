/*
 * Calls the step fragments make on their host activity, namely passing the entered serial and
 * logging out, on top of the base registration calls.
 */
package com.evmeza.cool.ui.registration.gateway;

import com.evmeza.cool.ui.registration.RegistrationController;

public interface GatewayRegistrationController extends RegistrationController {

    void logout();

    void setGatewaySerialNumber(String code);

}
