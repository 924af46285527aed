package com.talrivex.res.manage.cover;

import android.widget.Toast;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class CoverSaveCallback
  implements ResponseCallback
{
  final DeviceCoverPage owner;

  CoverSaveCallback(DeviceCoverPage paramDeviceCoverPage)
  {
    this.owner = paramDeviceCoverPage;
  }

  @Override
  public void onComplete(String paramString)
  {
    JSONObject localJSONObject = JSONObject.parseObject(paramString);
    localJSONObject = localJSONObject.getJSONObject("resultInfo");
    String str = "";
    // Kept on the page, not locally. A response without resultKey reuses the value from an earlier
    // save.
    if (localJSONObject.containsKey("resultKey")) {
      this.owner.resultKey = localJSONObject.getString("resultKey");
    }
    if (localJSONObject.containsKey("resultValue")) {
      str = localJSONObject.getString("resultValue");
    }
    // "1" is an error. "0" shows info and reloads the list so the new cover appears. Other keys
    // are ignored.
    if ("1".equalsIgnoreCase(this.owner.resultKey))
    {
      Toast localAlertDialog = AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.ERROR, str);
      localAlertDialog.show();
    } else if ("0".equalsIgnoreCase(this.owner.resultKey)) {
      AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.INFO, str).show();
      this.owner.loadData();
    }
  }
}
