/*
 * Fills the shelf edit form from the queryShelf response. After clearing the pending flag it
 * checks resultInfo and shows the server message on failure. On success it merges the first
 * ShelfRsp record into the presenter's params and pushes params into the form view.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

import java.util.HashMap;

class QueryShelfCallback implements ResponseCallback {

    final ShelfEditPresenter presenter;

    QueryShelfCallback(ShelfEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {

        presenter.pending = false;

        JSONObject rst = JSON.parseObject(result);
        JSONObject resultInfo = rst.getJSONObject("resultInfo");

        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");

        if (!"0".equalsIgnoreCase(resultKey)) {
            presenter.view.showAlertDialog(resultValue);
        } else {
            JSONArray shelf = rst.getJSONArray("ShelfRsp");
            if (null != shelf
                    && !shelf.isEmpty()) {
                // Only the first record is read; its fields overwrite same-named params entries,
                // which submit later copies into ShelfReq.
                JSONObject jo = shelf.getJSONObject(0);
                HashMap<String, String> map = new HashMap<>();
                for (String key : jo.keySet()) {
                    presenter.params.put(key, jo.getString(key));
                }
                PageBuilder.fillFromStringMap(presenter.viewController.getView(), presenter.params, 0);
            }

        }
    }
}
