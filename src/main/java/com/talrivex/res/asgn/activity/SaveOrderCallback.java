/*
 * Handles the reply to saving a work order and reports the outcome in the activity's dialog. The
 * reply array is walked element by element. The first element whose result key is not "0" shows
 * its message, releases isBackOrderLock so the order can be sent again, and stops the walk. An
 * empty or unparsed reply shows a "保存失败" toast and also releases the lock.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class SaveOrderCallback implements ResponseCallback {
    final ResAsgn4NMActivity activity;

    SaveOrderCallback(ResAsgn4NMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String json) {
        JSONArray array = JSONArray.parseArray(json);
        if (array != null && array.size() >= 1) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                // These are reset for each element, so an element not named ResultInfo4ResAsgn
                // keeps an empty key and takes the failure branch.
                String resultKey1 = "";
                String resultValue1 = "";
                if ("ResultInfo4ResAsgn".equalsIgnoreCase(object.getString("nodeName"))) {
                    JSONArray resultNodes = object.getJSONArray("nodes");
                    for (int k = 0; k < resultNodes.size(); k++) {
                        JSONObject resultInfo = resultNodes.getJSONObject(k);
                        if ("resultKey".equalsIgnoreCase(resultInfo.getString("nodeName"))) {
                            resultKey1 = resultInfo.getString("value");
                        } else if ("resultValue".equalsIgnoreCase(resultInfo.getString("nodeName"))) {
                            resultValue1 = resultInfo.getString("value");
                        }
                    }
                }
                if (!"0".equals(resultKey1)) {
                    activity.isBackOrderLock = false;
                    activity.mDialogView.setMessage(resultValue1);
                    activity.mDialogView.show();
                    break;
                } else {
                    // On success the lock stays set, and RESULT_OK is set for the caller before
                    // the success text is shown.
                    activity.setResult(Activity.RESULT_OK);
                    activity.mDialogView.setMessage("回单成功!");
                    activity.mDialogView.show();
                }
            }
        } else {
            AlertDialog.makeToast(activity, MsgType.WARN, "保存失败").show();
            activity.isBackOrderLock = false;
        }
    }

}
