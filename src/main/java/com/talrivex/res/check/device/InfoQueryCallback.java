/*
 * Turns a patrol log query reply into form state. Each field of the first result_data row goes
 * into the presenter's params map and, by field name, into the view; result_info is checked only
 * after that.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

/**
 * Fills the patrol log form from the first result_data row; a resp_code other than "0" only shows
 * resp_desc.
 */
class InfoQueryCallback implements ResponseCallback {
    final PatrolLogPresenter owner;

    InfoQueryCallback(PatrolLogPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String data) {
        JSONObject result = JSON.parseObject(data);
        JSONArray array = result.getJSONArray("result_data");
        // When result_data is empty or missing, the method ends here with a toast, before
        // result_info is read, so its message never appears.
        if (array == null || array.isEmpty()) {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
            return;
        }
        JSONObject record = array.getJSONObject(0);
        // Each key goes to params and to the view element of the same name; any rows after the
        // first are ignored.
        for (String key : record.keySet()) {
            owner.params.put(key, record.getString(key));
            PageBuilder.setValueByName(owner.view.getView(), key, record.getString(key));
        }
        JSONObject resultInfo = result.getJSONObject("result_info");
        // The form is already filled at this point; a missing result_info shows nothing, and any
        // code other than "0" shows resp_desc as an info toast.
        if (resultInfo != null && !"0".equalsIgnoreCase(resultInfo.getString("resp_code"))) {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO,
                    resultInfo.getString("resp_desc")).show();
        }
    }
}
