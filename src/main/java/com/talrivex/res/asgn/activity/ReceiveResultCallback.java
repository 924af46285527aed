/*
 * Handles a terminal query response like the model lookup callback, but writes the returned
 * factory and model names into the terminalOutLayout row tagged with fragment.flag. Code "1" warns
 * and returns. Code "0" shows a success toast before filling, and other non-null codes fill
 * silently. A null code warns with the "value" text.
 */
package com.talrivex.res.asgn.activity;

import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.EditLabelText;

class ReceiveResultCallback implements ResponseCallback
{
	final ResConfirm4HBFragment fragment;

	ReceiveResultCallback(ResConfirm4HBFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String resultInfo)
	{
		JSONObject json = JSONObject.parseObject(resultInfo);
		JSONObject resultObj = json.getJSONObject("result");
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
				// fragment.flag must already hold the row's tag, set by SpinnerScanClickListener
				// or TerminalOriginConfirmListener; otherwise findViewWithTag returns null.
				LinearLayout area = (LinearLayout)fragment.terminalOutLayout.findViewWithTag(fragment.flag);
				// StringUtil.toText turns the raw JSON values into the text shown in the row.
				String factoryName = StringUtil.toText(resultObj.get("factoryName"));
				((EditLabelText)area.findViewById(R.id.factory)).setValue(factoryName);
				String modelName = StringUtil.toText(resultObj.get("modelName"));
				((EditLabelText)area.findViewById(R.id.model)).setValue(modelName);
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
