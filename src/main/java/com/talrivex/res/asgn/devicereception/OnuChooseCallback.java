/*
 * Parses an onuChoose response for its OnuChoosePresenter. When the result key is "0", each
 * terminal object becomes a string map appended to the owner's items, then the footer is hidden
 * and terminalAdapter is refreshed. A non-zero key shows resultValue as a toast, and an empty
 * terminal list shows a warning.
 */
package com.talrivex.res.asgn.devicereception;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class OnuChooseCallback implements ResponseCallback
{

	/**
	 * 所属的 OnuChoosePresenter
	 */
	final OnuChoosePresenter owner;

	OnuChooseCallback(OnuChoosePresenter frag)
	{
		owner = frag;
	}

	@Override
	public void onComplete(String ret)
	{
		JSONObject reqJson = JSONObject.parseObject(ret);
		JSONObject result = reqJson.getJSONObject("result");
		// A response with no "result" object is dropped silently: no toast and no list change.
		if (result != null)
		{
			// The default of "1" makes a response without resultInfo count as a failure, and its
			// toast then shows empty text.
			String resultKey = "1";
			String resultValue = "";
			JSONObject resultInfo = result.getJSONObject("resultInfo");
			if (resultInfo != null)
			{
				resultKey = resultInfo.getString("resultKey");
				resultValue = resultInfo.getString("resultValue");

			}

			if (!"0".equalsIgnoreCase(resultKey))
			{
				Toast.makeText(owner.activity.getApplicationContext(), resultValue, Toast.LENGTH_SHORT).show();
			}
			else
			{
				JSONArray lists = result.getJSONArray("terminalList");
				if (lists == null || lists.size() == 0)
				{
					AlertDialog.makeToast(owner.activity.getApplicationContext(), MsgType.WARN, "查询的信息为空！").show();
				}
				else
				{
					// Rows are appended, not replaced, so each further page adds to the earlier
					// ones. The presenter clears items before a new search.
					for (int i = 0; i < lists.size(); i++)
					{
						JSONObject list = lists.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						for (String key : list.keySet())
						{
							// Each value is stored in its getString form, so the adapter and
							// onProgress see only strings.
							map.put(key, list.getString(key));
						}
						owner.items.add(map);
					}
					owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
					owner.terminalAdapter.notifyDataSetChanged();
				}

			}
		}
	}
}
