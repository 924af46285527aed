/*
 * Handles a delete reply sent as a JSON array whose first element holds a "nodes" list of
 * nodeName/value pairs. The ResultKey and ResultValue nodes are pulled out. On success the row at
 * position leaves the activity's dataLst, the list is rebound and the selection refreshed.
 * Otherwise resultValue is shown in a short toast.
 */
package com.talrivex.res.check.activity;

import android.widget.AbsListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.List;

class DeleteNodeResultCallback implements ResponseCallback {
	final DeviceCheckActivity activity;
	final int position;

	DeleteNodeResultCallback(DeviceCheckActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onComplete(String result) {
		String resultKey = "";
		String resultValue = "";
		JSONArray jsonArray = JSON.parseArray(result);
		if (jsonArray != null && jsonArray.size() > 0) {
			JSONObject resultObj = jsonArray.getJSONObject(0);
			JSONArray nodesArray = resultObj.getJSONArray("nodes");
			if (nodesArray != null && nodesArray.size() > 0) {
				int asize = nodesArray.size();
				// Node names match case-insensitively and other nodes are ignored; if a name
				// appears twice, the later node's value wins.
				for (int a = 0; a < asize; a++) {
					JSONObject nodesObj = nodesArray.getJSONObject(a);
					String nodeName = nodesObj.getString("nodeName");
					if ("ResultKey".equalsIgnoreCase(nodeName)) {
						resultKey = nodesObj.getString("value");
					} else if ("ResultValue".equalsIgnoreCase(nodeName)) {
						resultValue = nodesObj.getString("value");
					}
				}
			}
		}
		// Success needs a non-empty key whose integer value is zero or below, e.g. "0" deletes the
		// row while "1" shows the message; an empty array or missing ResultKey lands in the toast
		// branch with an empty resultValue.
		if (!StringUtil.isEmpty(resultKey) && ValueConverter.toInteger(resultKey).intValue() <= 0) {
			activity.dataLst.remove(position);
			PageBuilder.setListData((AbsListView) activity.listView, (List) activity.dataLst);
			activity.refreshSelected();
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show();
		}
	}

}
