/*
 * Reports the devicePositionSave result. resultKey "1" shows an error toast, and "0" shows an info
 * toast and copies the saved latitude and longitude into the owner's location. Any other key does
 * nothing.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class PositionSaveCallback
  implements ResponseCallback
{
  final PortLabelPresenter owner;
  final Double latitude;
  final Double longitude;

  PositionSaveCallback(PortLabelPresenter owner, Double latitude, Double longitude)
  {
    this.owner = owner;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public void onComplete(String content){
	JSONObject jsonObject = JSONObject.parseObject(content);
	String resultKey = jsonObject.getString("resultKey");
	String resultValue = jsonObject.getString("resultValue");
	
	if("1".equalsIgnoreCase(resultKey)){
		//失败
		AlertDialog.makeToast(this.owner.activity, MsgType.ERROR, resultValue).show();
	}else if("0".equalsIgnoreCase(resultKey)){
		//成功
		AlertDialog.makeToast(this.owner.activity, MsgType.INFO, resultValue).show();
		// Only a confirmed save moves location, which is what lets isReady turn true.
		this.owner.location.setLatitude(latitude.doubleValue());
		this.owner.location.setLongitude(longitude.doubleValue());
	}
  }
}
