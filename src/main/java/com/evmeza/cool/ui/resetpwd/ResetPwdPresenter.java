package com.evmeza.cool.ui.resetpwd;

public interface ResetPwdPresenter {

    /**
     * Sets the new password of the account the reset token belongs to; the result is reported
     * through ResetPwdView.
     */
    void resetPwd(String resetToken, String pwd, String pwdRepeat);
}
