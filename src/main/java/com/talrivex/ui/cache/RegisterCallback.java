/*
 * Push SDK callback that registerPush passes in; it writes the registration outcome into MosApp's
 * pushRegistered flag and logs the token and account.
 */
package com.talrivex.ui.cache;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class RegisterCallback implements XGIOperateCallback {

    final MosApp app;

    RegisterCallback(MosApp app) {
        this.app = app;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
        // A failure clears the flag, even after an earlier success.
        app.pushRegistered = false;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.v("TPush", "注册成功，设备token为：" + data
                + "设备account为：" + app.pushAccount);
        app.pushRegistered = true;
    }
}
