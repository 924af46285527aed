/*
 * Handles the unLockResWorkItem reply sent by ResCoverAsgnPresenter.unlockWorkItem, reading
 * resp_code and resp_desc from result_info. A code of "0" shows a fixed success toast, and any
 * other code shows the server's description.
 */
package com.talrivex.res.asgn.devicereception;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class UnlockCallback implements ResponseCallback {

    final ResCoverAsgnPresenter presenter;

    UnlockCallback(ResCoverAsgnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonResult = JSON.parseObject(result);
        // This reply uses snake_case keys, unlike the resultInfo and resultForJson shapes read by
        // the other callbacks.
        JSONObject resultInfo = jsonResult.getJSONObject("result_info");
        String respCode = resultInfo.getString("resp_code");
        String respDesc = resultInfo.getString("resp_desc");
        if ("0".equalsIgnoreCase(respCode)) {
            Toast.makeText(presenter.activity, "解锁成功!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(presenter.activity, respDesc, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
