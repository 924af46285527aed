/*
 * Handles the rack detail reply. When resultKey is "0", it copies every field of the first RackRsp
 * entry into the presenter's params as strings and fills the page from that map, so later edits
 * and submit start from the server's values.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class RackEditQueryCallback implements ResponseCallback
{
  final RackEditPresenter presenter;

  RackEditQueryCallback(RackEditPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onComplete(String response) {
    // Cleared before parsing, so the flag resets even when the reply reports an error or holds no
    // rack.
    presenter.pendingLoad = false;

    JSONObject obj = JSON.parseObject(response);

    JSONObject res = obj.getJSONObject("resultInfo");
    String code = res.getString("resultKey");
    String msg = res.getString("resultValue");

    if (!"0".equalsIgnoreCase(code)) {
      presenter.view.showAlertDialog(msg);
      return;
    }

    JSONArray rackRsp = obj.getJSONArray("RackRsp");
    // A missing or empty RackRsp leaves params and the form unchanged and shows no message.
    if ((rackRsp == null) || (rackRsp.size() == 0)) {
      return;
    }

    JSONObject rsp = rackRsp.getJSONObject(0);
    for (String k : rsp.keySet()) {
      presenter.params.put(k, rsp.getString(k));
    }

    PageBuilder.fillFromStringMap(presenter.viewController.getView(), presenter.params, 0);
  }
}
