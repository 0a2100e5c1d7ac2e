package com.evmeza.cool.ui.resetpwd;

import com.evmeza.cool.ui.common.BaseView;

public interface ResetPwdView extends BaseView {

    /**
     * Called after the new password is stored, once loading is hidden.
     */
    void onPwdReset();
}
