/*
 * Contract the register presenter reports to, adding a success signal and the register action to
 * the shared BaseView calls.
 */
package com.evmeza.cool.ui.auth.register;

import com.evmeza.cool.ui.common.BaseView;

public interface RegisterView extends BaseView {
  void onRegisterSuccess();
  void doRegister(final String email, final String pwd, final String pwdBis, final String name);
}
