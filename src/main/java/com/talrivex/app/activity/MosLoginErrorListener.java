/*
 * Reports a failure to MosInterfaceActivity by showing its fixed login-information error message,
 * whatever int value the callback carries.
 */
package com.talrivex.app.activity;

import com.talrivex.ui.listener.IntChangeListener;

class MosLoginErrorListener implements IntChangeListener {

    final MosInterfaceActivity activity;

    MosLoginErrorListener(MosInterfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int value) {
        activity.showError("登录信息异常！");
    }
}
