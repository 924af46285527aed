/*
 * Receives the result of registering with the Tencent XG push service and logs it under the
 * HomeActivity tag, adding the error code and message on failure.
 */
package com.talrivex.ui.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {

    final HomeActivity activity;

    PushRegisterCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object token, int errCode, String msg) {
        Log.i("HomeActivity", "+++ register push fail. token:" + token + ", errCode:"
                + errCode + ",msg:" + msg);
    }

    @Override
    public void onSuccess(Object token, int errCode) {
        Log.i("HomeActivity", "+++ register push sucess. token:" + token);
    }

}
