/*
 * Reports the outcome of the coverage confirmation sent by CoverListFragment.filterReady. It
 * toasts resultValue as an error on "1" or as info on "0", and refreshes no list.
 */
package com.talrivex.res.manage.cover;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * 装维工单确认覆盖回调
 */
class WorkItemUpdateCallback
  implements ResponseCallback
{
  final CoverListFragment owner;

  WorkItemUpdateCallback(CoverListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(String response)
  {
      JSONObject result = JSONObject.parseObject(response);
      // Unlike the cover callbacks, this reads the key and message from the top level of the
      // reply, not from resultInfo. A missing key or any value other than "1" or "0" shows
      // nothing.
      String resultKey = result.getString("resultKey");
      String resultValue = result.getString("resultValue");
	  
	  if ("1".equalsIgnoreCase(resultKey)){
		  	AlertDialog.makeToast(this.owner.activity,AlertDialog.MsgType.ERROR,resultValue).show();
	  }else if("0".equalsIgnoreCase(resultKey)){
		    AlertDialog.makeToast(this.owner.activity,AlertDialog.MsgType.INFO,resultValue).show();
	   }
  }
}
