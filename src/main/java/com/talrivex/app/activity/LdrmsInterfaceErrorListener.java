/*
 * Reports a failure to LDRMSMInterfaceActivity by showing its fixed login-information error
 * message, whatever int value the callback carries.
 */
package com.talrivex.app.activity;

import com.talrivex.ui.listener.IntChangeListener;

class LdrmsInterfaceErrorListener implements IntChangeListener {

    final LDRMSMInterfaceActivity activity;

    LdrmsInterfaceErrorListener(LDRMSMInterfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int value) {
        activity.showError("登录信息异常！");
    }
}
