/*
 * Handles the reply to the resAsgnInit request sent when the presenter attaches. It reads
 * resultForJson, and a resultKey of "2" sets the presenter's orderLocked flag and shows a lock
 * alert; any other reply changes nothing.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class AsgnInitCallback implements ResponseCallback {

    final ResCoverAsgnPresenter presenter;

    AsgnInitCallback(ResCoverAsgnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        // 判断调度单是否被锁定
        JSONObject jsonObj = JSONObject.parseObject(result);
        if (jsonObj == null) {
            return;
        }
        // The default of "1" means a reply without resultForJson is treated as not locked.
        String resultKey = "1";
        String resultValue = "";
        JSONObject resultJson = jsonObj.getJSONObject("resultForJson");
        if (resultJson != null) {
            resultKey = resultJson.getString("resultKey");
            resultValue = resultJson.getString("resultValue");
        }
        if ("2".equalsIgnoreCase(resultKey)) {
            // 调度单被锁定
            presenter.orderLocked = true;
            presenter.view.showAlertDialog("订单已被锁定，请稍后重试！", true);
        }
    }
}
