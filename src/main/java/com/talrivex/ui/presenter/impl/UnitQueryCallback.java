/*
 * Handles the cpnCommonQuery response for UnitListPresenter. A resp_code of "1" shows resp_desc as
 * a toast. Otherwise each result_data object is turned into a string map and appended to the
 * presenter's items, the page count updates the list footer, and the adapter is notified.
 * Responses arriving after detachView are dropped.
 */
package com.talrivex.ui.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class UnitQueryCallback implements ResponseCallback {
	final UnitListPresenter presenter;

	UnitQueryCallback(UnitListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(String result) {
		if (presenter.activity == null) {
			return;
		}
		JSONObject root = JSONObject.parseObject(result);
		if (root != null) {
			// Starts as "1", so a response without result_info takes the toast branch with an
			// empty message.
			String resp_code = "1";
			String resp_desc = "";
			JSONObject resultInfo = root.getJSONObject("result_info");
			if (resultInfo != null) {
				resp_code = resultInfo.getString("resp_code");
				resp_desc = resultInfo.getString("resp_desc");
			}
			if ("1".equalsIgnoreCase(resp_code)) {
				Toast.makeText(presenter.activity.getApplicationContext(),
						resp_desc, Toast.LENGTH_SHORT).show();
			} else {
				JSONArray array = root.getJSONArray("result_data");
				if (null != array && array.size() != 0) {
					for (int i = 0; i < array.size(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						Set<?> set = jsonObject.keySet();
						for (Iterator<?> it = set.iterator(); it.hasNext();) {
							String key = it.next().toString();
							// Every value is read with getString, so nested objects and numbers
							// are stored as their string form.
							String val = jsonObject.getString(key);
							map.put(key, val);
						}
						presenter.items.add(map);
					}
					JSONObject pageInfoJson = root.getJSONObject("page_info");
					if (null != pageInfoJson) {
						// The footer stays active while pageInfo reports a next page and is hidden
						// on the last one.
						int pageCount = pageInfoJson.getIntValue("page_count");
						presenter.pageInfo.setPageCount(pageCount);
						if (presenter.pageInfo.hasNextPage()) {
							presenter.listView
									.setFooterBarState(FooterBarState.RESET_STATE);
						} else {
							presenter.listView
									.setFooterBarState(FooterBarState.GONE_STATE);
						}
					}
					presenter.adapter.notifyDataSetChanged();
				} else {
					// An empty or missing result_data only raises a warning, leaving items and the
					// footer unchanged.
					AlertDialog.makeToast(
							presenter.activity.getApplicationContext(),
							AlertDialog.MsgType.WARN, "查询的信息为空！").show();
				}
			}
		}
	}
}
