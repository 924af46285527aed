/*
 * Handles a save reply. Any returned advert id is recorded in the edit presenter's params and in
 * the detail presenter, and the server message is shown. On success it moves the save presenter's
 * mode on: modify becomes show, with the form made read-only and the detail list refreshed, and
 * any other action becomes modify.
 */
package com.talrivex.res.businesshall.advert.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class AdvertSaveCallback implements ResponseCallback {
    final AdvertSavePresenter presenter;
    final String action;
    AdvertSaveCallback(AdvertSavePresenter presenter,String action){
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void onComplete(String response) {
        JSONObject rootJson = JSON.parseObject(response);
        JSONObject heardJson = rootJson.getJSONObject("advertisement");
        // The id is stored even when the result key reports failure, because it is read before the
        // key is checked.
        if (heardJson != null) {
            presenter.editPresenter.getParams().put("id", heardJson.getString("id"));
            presenter.detailPresenter.setDeviceId(heardJson.getString("id"));
        }
        JSONObject resultInfo = rootJson.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");

        if (!"0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(presenter.activity, MsgType.INFO, resultValue).show();
            return;
        }else{
            AlertDialog.makeToast(presenter.activity, MsgType.INFO, resultValue).show();
            if("modify".equalsIgnoreCase(action)) {
                //保存后转视图
                presenter.params.put("action", "show");
                presenter.view.setEditable(false);
                presenter.detailPresenter.setOperationType("show");
                presenter.detailPresenter.refreshList();
            } else {
                // After an add the stored id exists, so a further save updates it.
                presenter.params.put("action", "modify");
            }
        }

    }
}
