/*
 * Handles the resCalcConfirm reply started by ResCoverAsgnPresenter.confirmCalc. A key other than
 * "0" in the result object is shown as a warning toast. On "0", every field of resInfo is copied
 * into a string map, which the presenter's ResCalcView renders through showResCalcResult.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;

class ResCalcConfirmCallback implements ResponseCallback {

    final ResCoverAsgnPresenter presenter;

    ResCalcConfirmCallback(ResCoverAsgnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jobj = JSONObject.parseObject(result);
        JSONObject resultInfo = jobj.getJSONObject("result");
        String key = resultInfo.getString("key");
        String value = resultInfo.getString("value");
        if (!"0".equalsIgnoreCase(key)) {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.WARN,
                    value).show();
        } else {
            resultInfo = jobj.getJSONObject("resInfo");
            // Each resInfo value is read with getString, so numbers arrive in string form; for
            // example, a count of 3 becomes "3".
            Iterator<String> itKeys = resultInfo.keySet().iterator();
            HashMap<String, String> map = new HashMap<String, String>();
            while (itKeys.hasNext()) {
                String key2 = itKeys.next();
                map.put(key2, resultInfo.getString(key2));
            }
            presenter.view.showResCalcResult(map);
        }
    }
}
