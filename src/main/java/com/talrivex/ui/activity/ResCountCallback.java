/*
 * Reads a count node from a JSON array response and shows resCount plus that count as the badge on
 * every function page holding a view tagged rms_res_asgn.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ResCountCallback implements ResponseCallback {

	final HomeFragment fragment;

	ResCountCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONArray obj = JSONArray.parseArray(result);
		if(obj == null || obj.size() <= 0){
			return;
		}
		int size = obj.size();
		for(int i=0;i<size;i++){
			JSONObject valueJson = obj.getJSONObject(i);
			if(valueJson != null){
				String nodeName = valueJson.getString("nodeName");
				if("count".equalsIgnoreCase(nodeName)){
					// getIntValue gives 0 for a missing value, so the badge then shows resCount
					// alone.
					int count = valueJson.getIntValue("value");
					for (int j = 0; j < fragment.funcNavPageList.size(); j++) {
						TextView tv = (TextView) fragment.funcNavPageList.get(j).findViewWithTag("rms_res_asgn");
						if (tv == null) {
							continue;
						}
						// With resCount 3 and count 2 the badge shows 5; a sum of zero or less
						// clears and hides it.
						int c = fragment.resCount + count;
						if (c > 0) {
							String text = c + "";
							tv.setText(text);
							tv.setVisibility(View.VISIBLE);
						} else {
							tv.setText("");
							tv.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	}
}
