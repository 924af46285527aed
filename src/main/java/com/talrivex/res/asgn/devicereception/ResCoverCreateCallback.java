/*
 * Handles the createResCoverJl reply from ResCoverAsgnPresenter.createResCover. The resultKey in
 * resultInfo decides between an error toast and an info toast showing resultValue. On "0", the
 * presenter reloads the coverage list so the new record appears.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ResCoverCreateCallback implements ResponseCallback {

    final ResCoverAsgnPresenter presenter;

    ResCoverCreateCallback(ResCoverAsgnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jobj = JSONObject.parseObject(result);
        JSONObject resultInfo = jobj.getJSONObject("resultInfo");
        // A reply lacking resultKey leaves the key empty, which fails the "0" check and produces
        // the error toast.
        String key = "";
        String value = "";
        if (resultInfo.containsKey("resultKey")) {
            key = resultInfo.getString("resultKey");
        }
        if (resultInfo.containsKey("resultValue")) {
            value = resultInfo.getString("resultValue");
        }

        if (!"0".equalsIgnoreCase(key)) {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.ERROR,
                    value).show();
        } else {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO,
                    value).show();
            presenter.loadData();
        }
    }
}
