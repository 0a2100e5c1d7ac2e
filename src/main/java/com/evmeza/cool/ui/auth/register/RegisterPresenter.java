/*
 * Entry point the register view uses to start a registration with the four form values.
 */
package com.evmeza.cool.ui.auth.register;

public interface RegisterPresenter {
  void doRegister(final String email, final String pwd, final String pwdBis, final String name);
}
