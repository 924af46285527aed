/*
 * Handles a competitor save or update reply, which carries its status in resultForJson with
 * resultKey and resultValue instead of result_info. On resultKey "0" it toasts success and
 * finishes the activity when the owner was in add mode. It then copies every field of the returned
 * competitorForJson into owner.params, so a later submit sends the saved values.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class CompetitorSaveCallback implements ResponseCallback {

    final CompetitorDetailPresenter owner;

    CompetitorSaveCallback(CompetitorDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String content) {
        JSONObject json = JSON.parseObject(content);

        JSONObject resultInfo = json.getJSONObject("resultForJson");
        String respCode = resultInfo.getString("resultKey");
        String respDesc = resultInfo.getString("resultValue");
        if (!"0".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, respDesc).show();
        } else {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "保存成功！").show();
            // In add mode the activity is finished first, but params are still updated afterwards.
            if ("add".equalsIgnoreCase(owner.actState)) {
                owner.activity.finish();
            }

            JSONObject jsonRow = json.getJSONObject("competitorForJson");

            for (String key : jsonRow.keySet()) {
                String value = jsonRow.getString(key);

                owner.params.put(key, value);
            }
        }
    }
}
