/*
 * Turns a topology reply into grid data. The reply's status is checked first. Each entry's hang
 * and lie give its row and column. The entries are stored as string maps in a two-dimensional
 * array on the activity, which the grid adapter then shows. A failure or an empty list only shows
 * a toast and leaves the previous grid data untouched.
 */
package com.talrivex.res.check.activity;

import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;

import java.lang.reflect.Array;
import java.util.HashMap;

class QuerySuccessListener implements ResponseCallback {

	final PipePoreActivity activity;

	QuerySuccessListener(PipePoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		String resp_code;
		String resp_desc;
		JSONObject pipeHoleTopo = JSON.parseObject(result).getJSONObject(
				"pipeHoleTopo");
		JSONObject resultForJson = pipeHoleTopo.getJSONObject("resultForJson");
		resp_code = resultForJson.getString("resp_code");
		resp_desc = resultForJson.getString("resp_desc");
		// Any resp_code other than "0" (case ignored) counts as a failure, and resp_desc becomes
		// the toast text.
		if (!"0".equalsIgnoreCase(resp_code)) {

			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
					resp_desc).show();
		} else {
			int i;
			JSONArray pipeHoleList = pipeHoleTopo.getJSONArray("pipeHoleList");
			if (pipeHoleList == null || pipeHoleList.size() == 0) {
				AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
						"查询信息为空！").show();
			} else {
				// hang starts at 1, so the array has at least one row. maxCol is compared with its
				// current value and is not reset here, so it keeps the widest column seen in
				// earlier replies too.
				int hang = 1;
				JSONObject json_obj;
				for (i = 0; i < pipeHoleList.size(); i++) {
					json_obj = pipeHoleList.getJSONObject(i);
					int row = json_obj.getIntValue("hang");
					if (hang < row) {
						hang = row;
					}
					int lie = json_obj.getIntValue("lie");
					activity.maxCol = activity.maxCol < lie ? lie
							: activity.maxCol;
				}
				activity.mDatas = (HashMap<String, String>[][]) Array
						.newInstance(HashMap.class, hang, activity.maxCol);
				for (i = 0; i < pipeHoleList.size(); i++) {
					json_obj = pipeHoleList.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					for (String key : json_obj.keySet()) {
						map.put(key, json_obj.getString(key));
					}
					int row = json_obj.getIntValue("hang");
					int lie = json_obj.getIntValue("lie");
					// Positions are 1-based, so an entry with hang 2 and lie 3 lands in
					// mDatas[1][2]. Cells with no entry stay null.
					activity.mDatas[row - 1][lie - 1] = map;
				}
				// Each column is 63 dp wide, so three columns give a grid 189 dp wide.
				activity.mGridView
						.setLayoutParams(new LinearLayout.LayoutParams(
								ViewUtils.dpToPx(activity, 63.0F) * activity.maxCol,
								LinearLayout.LayoutParams.WRAP_CONTENT));
				activity.mGridView.setNumColumns(activity.maxCol);
				activity.mGridView.setColumnWidth(ViewUtils.dpToPx(activity, 63.0F));
				activity.mGridAdapter.notifyDataSetChanged();
			}
		}
	}

}
