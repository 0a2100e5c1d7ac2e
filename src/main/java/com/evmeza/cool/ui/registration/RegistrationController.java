/*
 * Lets registration steps move the flow forward or back and set their host's page title and Next
 * button label.
 */
package com.evmeza.cool.ui.registration;

import android.support.annotation.StringRes;

public interface RegistrationController {

    void next();

    void back();

    void setPageTitle(String title);

    void setPageTitle(@StringRes int title);

    void setNextButtonTitle(@StringRes int title);
}
