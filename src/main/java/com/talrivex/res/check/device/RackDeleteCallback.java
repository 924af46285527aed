/*
 * Handles the server reply to the rack release request sent by RackListPresenter.deleteDeviceRack.
 * It reads resultInfo and shows resultValue as a toast whatever the outcome.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class RackDeleteCallback implements ResponseCallback {

  final RackListPresenter presenter;

  RackDeleteCallback(RackListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onComplete(String response) {
    JSONObject obj = JSON.parseObject(response);

    JSONObject res = obj.getJSONObject("resultInfo");
    String code = res.getString("resultKey");
    String msg = res.getString("resultValue");

    AlertDialog.makeToast(presenter.activity, MsgType.INFO, msg).show();

    // The list reloads only when resultKey is "0". Comparing from the literal means a null
    // resultKey counts as failure and skips the reload.
    if ("0".equalsIgnoreCase(code))
      presenter.loadData();
  }
}
