/*
 * Parses the same nested JSON layout as ListLoadCallback into TitleActivity's listdatas. It builds
 * one map per row from the innermost nodeName/value pairs and skips the top-level "result_info"
 * entry.
 */
package com.talrivex.res.report.report.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

class TitleLoadCallback implements ResponseCallback {

	final TitleActivity activity;
	
	TitleLoadCallback(TitleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String response) {
		JSONArray jsonarray = JSONArray.parseArray(response);
		for (int i = 0; i < jsonarray.size(); i++) {

			JSONObject jsonobject = jsonarray.getJSONObject(i);
			// 列名
			String nodeName = jsonobject.getString("nodeName");

			if (!"result_info".equals(nodeName)) {
				JSONArray nodesArray = jsonobject.getJSONArray("nodes");

				for (int j = 0; j < nodesArray.size(); j++) {
					JSONObject nodesJson = nodesArray.getJSONObject(j);
					HashMap<String, String> map = new HashMap<String, String>();
					JSONArray nodesNodesJsonArray = nodesJson.getJSONArray("nodes");

					for (int k = 0; k < nodesNodesJsonArray.size(); k++) {
						JSONObject nodesNodesJson = nodesNodesJsonArray.getJSONObject(k);
						String itemName = nodesNodesJson.getString("nodeName");
						String itemValue = nodesNodesJson.getString("value");
						// Within one row, a repeated nodeName keeps only its last value.
						map.put(itemName, itemValue);
					}

					activity.listdatas.add(map);
				}
			}
		}

		// Pager and image setup wait until parsing finishes, so they run once per response with
		// listdatas already holding all rows; the adapter is notified last.
		activity.initViewPager();
		activity.initImage();
		activity.mReportAdapter.notifyDataSetChanged();
	}

}
