/*
 * Handles the server reply to an advert delete request, removing the deleted row from the list
 * presenter on success or showing the server's message otherwise.
 */
package com.talrivex.res.businesshall.advert.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class AdvertDeleteCallback implements ResponseCallback {

    /**
     * Row index captured when the delete was sent and reused when the reply arrives, so the items
     * list must not have shifted in between.
     */
    final  int position;
    final AdvertListPresenter presenter;
    AdvertDeleteCallback(AdvertListPresenter presenter,int position){
        this.position = position;
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String response) {
        JSONObject rootJson = JSON.parseObject(response);
        JSONObject resultInfo = rootJson.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        // Result key "0" marks success; only then is the row removed and the shared adapter told
        // to redraw.
        if ("0".equalsIgnoreCase(resultKey)) {
            presenter.items.remove(position);
            presenter.adapter.notifyDataSetChanged();
        } else {
            AlertDialog.makeToast(presenter.activity, MsgType.INFO, resultValue).show();
        }

    }
}
