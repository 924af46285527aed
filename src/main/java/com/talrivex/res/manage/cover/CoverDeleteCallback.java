/*
 * Handles the reply to the delete request sent by DeviceCoverPage.showDetail. It reads the result
 * code and message from resultInfo and toasts the message. On success it asks the page to query
 * its cover list again.
 */
package com.talrivex.res.manage.cover;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * 删除覆盖关系回调
 */
class CoverDeleteCallback
  implements ResponseCallback
{
  final DeviceCoverPage owner;

  CoverDeleteCallback(DeviceCoverPage owner)
  {
    this.owner = owner;
  }

  //删除成功后刷新列表:loadData()
  @Override
  public void onComplete(String response) {
	  JSONObject result = JSONObject.parseObject(response);
	  result= result.getJSONObject("resultInfo");
	  String resultKey="";
	  String resultValue="";
	  if(result.containsKey("resultKey")){
		  resultKey=result.getString("resultKey");
		}
	  if(result.containsKey("resultValue")){
		  resultValue = result.getString("resultValue");
		}
	  
	  // A resultKey other than "1" or "0", including a missing one left as the empty string, shows
	  // nothing and skips the refresh.
	  if ("1".equalsIgnoreCase(resultKey)){
		  	AlertDialog.makeToast(this.owner.activity,AlertDialog.MsgType.ERROR,resultValue).show();
	  }else if("0".equalsIgnoreCase(resultKey)){
		    AlertDialog.makeToast(this.owner.activity,AlertDialog.MsgType.INFO,resultValue).show();
		    this.owner.loadData();
	   }
  }
}
