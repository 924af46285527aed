/*
 * Fills the competitor detail page from a competitor_list_select reply. On resp_code "0", each key
 * of the first result_data row is written as a string into the view element tagged with that key,
 * through PageBuilder.setValueByTag; other codes toast resp_desc.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

class CompetitorDetailCallback implements ResponseCallback {

    final CompetitorDetailPresenter owner;

    CompetitorDetailCallback(CompetitorDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String content) {
        JSONObject json = JSON.parseObject(content);
        JSONObject resultInfo = json.getJSONObject("result_info");
        String respCode = resultInfo.getString("resp_code");
        String respDesc = resultInfo.getString("resp_desc");
        if (!"0".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, respDesc).show();
        } else {
            JSONArray jsonArray = json.getJSONArray("result_data");
            // Only row 0 is used; an empty or absent result_data leaves the page unchanged and
            // shows no message.
            if (jsonArray != null && jsonArray.size() > 0) {
                JSONObject jsonItem = jsonArray.getJSONObject(0);

                for (String key : jsonItem.keySet()) {
                    // getString turns a JSON null into null, which is passed on to setValueByTag
                    // as it is.
                    String value = jsonItem.getString(key);

                    PageBuilder.setValueByTag(owner.getController().getView(), key, value);
                }
            }
        }
    }
}
