/*
 * View contract for forgot-password: BaseView plus a success signal.
 */
package com.evmeza.cool.ui.auth.forgot;

import com.evmeza.cool.ui.common.BaseView;

public interface ForgotPwdView extends BaseView {

	void onPwdSent();
}
