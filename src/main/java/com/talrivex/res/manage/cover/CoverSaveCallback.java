/*
 * Handles the reply to the save sent by DeviceCoverPage.submitCover. It stores the result code on
 * the page and toasts resultValue, as an error on "1" or as info on "0". On "0" it also reloads
 * the page's cover list.
 */
package com.talrivex.res.manage.cover;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class CoverSaveCallback
  implements ResponseCallback
{
  final DeviceCoverPage owner;

  CoverSaveCallback(DeviceCoverPage owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(String response)
  {
    JSONObject result = JSONObject.parseObject(response);
    result = result.getJSONObject("resultInfo");
    String resultValue = "";
    if (result.containsKey("resultKey")) {
      // The code is kept on the page rather than locally, so when a reply lacks resultKey the
      // value from the previous save decides the branch below.
      this.owner.resultKey = result.getString("resultKey");
    }
    if (result.containsKey("resultValue")) {
      resultValue = result.getString("resultValue");
    }
    if ("1".equalsIgnoreCase(this.owner.resultKey))
    {
      AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.ERROR, resultValue).show();
    } else if ("0".equalsIgnoreCase(this.owner.resultKey)) {
      AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.INFO, resultValue).show();
      this.owner.loadData();
    }
  }
}
