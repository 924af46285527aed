/*
 * Handles the unlabel reply: a non-"0" resultKey shows the server message, and otherwise a success
 * dialog is shown and the device is reloaded.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class UnlabelResultCallback
  implements ResponseCallback
{
  final PortLabelPresenter owner;

  UnlabelResultCallback(PortLabelPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(String content){
	JSONObject jsonObject = JSONObject.parseObject(content);
	JSONObject resultForJson = jsonObject.getJSONObject("resultForJson");
	
	String resultKey = resultForJson.getString("resultKey");
	if(!"0".equalsIgnoreCase(resultKey)){
		this.owner.viewController.showAlertDialog(resultForJson.getString("resultValue"));
	}else{
		this.owner.viewController.showAlertDialog("拆标成功!");
		// Cleared first because ResourceQueryCallback only adds keys, so fields missing from the
		// new reply would otherwise keep their old values.
		this.owner.params.clear();
		this.owner.loadData();
	}
	
  }
}
