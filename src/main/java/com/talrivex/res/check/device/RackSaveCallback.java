/*
 * Handles the reply to saveUpdateRack sent by RackEditPresenter.submit. resultValue is toasted on
 * both success and failure. On failure the page keeps its current mode, so the user can edit and
 * submit again.
 */
package com.talrivex.res.check.device;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class RackSaveCallback implements ResponseCallback
{
  final RackEditPresenter presenter;

  RackSaveCallback(RackEditPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onComplete(String response) {
    JSONObject obj = JSON.parseObject(response);

    JSONObject res = obj.getJSONObject("resultInfo");
    String code = res.getString("resultKey");
    String msg = res.getString("resultValue");

    AlertDialog.makeToast(presenter.activity, MsgType.INFO, msg).show();

    // On success, an added rack closes the page with RESULT_OK so the list reloads. A
    // modified rack returns to read-only "show".
    if ("0".equalsIgnoreCase(code))
      if ("add".equalsIgnoreCase(presenter.action)) {
        // RESULT_OK is the result code that RackListPresenter.onActivityResult checks, along with
        // request 999, before reloading.
        presenter.activity.setResult(Activity.RESULT_OK);
        presenter.activity.finish();
      } else {
        // With action back at show, the next onActionClick switches to modify instead of
        // submitting.
        presenter.action = "show";
        presenter.view.setOperationActionType(presenter.action);
      }
  }
}
