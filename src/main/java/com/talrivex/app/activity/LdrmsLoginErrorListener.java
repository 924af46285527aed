/*
 * Reports a failed login step to LDRMSMInterfaceActivity by showing its fixed login-information
 * error message; the int value received is ignored.
 */
package com.talrivex.app.activity;

import com.talrivex.ui.listener.IntChangeListener;

class LdrmsLoginErrorListener implements IntChangeListener {

    final LDRMSMInterfaceActivity activity;

    LdrmsLoginErrorListener(LDRMSMInterfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int value) {
        activity.showError("登录信息异常！");
    }
}
