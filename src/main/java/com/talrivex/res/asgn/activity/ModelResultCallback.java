/*
 * Parses a JSON response and acts on its "result" object. Code "1" shows resultMsg as a warning
 * and stops. Any other non-null code fills the factory id, factory name and device model fields of
 * resInfoView, after an INFO toast when the code is "0". A missing code shows the text under
 * "value" as a warning instead.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

class ModelResultCallback implements ResponseCallback
{
	final ResConfirm4HBFragment fragment;

	ModelResultCallback(ResConfirm4HBFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String resultInfo)
	{
		JSONObject json = JSONObject.parseObject(resultInfo);
		JSONObject resultObj = json.getJSONObject("result");
		// A response without a "result" object is ignored, with no toast.
		if (resultObj != null)
		{
			String code = resultObj.getString("resultCode");
			String msg = resultObj.getString("resultMsg");
			if (code != null)
			{
				if ("0".equalsIgnoreCase(code))
				{
					AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.INFO, "领用成功!").show();
				}
				else if ("1".equalsIgnoreCase(code))
				{
					AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, msg).show();
					return;
				}
				// A code such as "2" also reaches here, so the fields are filled with no toast.
				PageBuilder.setValueByTag(fragment.resInfoView, "id", resultObj.get("factory"));
				PageBuilder.setValueByTag(fragment.resInfoView, "name", resultObj.get("factoryName"));
				PageBuilder.setValueByTag(fragment.resInfoView, "device_model", resultObj.get("modelName"));
			}
			else
			{
				String key = resultObj.getString("key");
				msg = resultObj.getString("value");
				AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, msg).show();
			}
		}
	}

}
