/*
 * Handles a server reply shaped as a JSON array of named nodes, taking a result key and message
 * from the node named "allDeviceResultForJson" and reacting on the owning fragment. A key of "0"
 * shows the message and locks the fragment's form with setEditable(false). A key of "1" only shows
 * the message. Any other key, or a null or empty array, does nothing.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class AllDeviceResultCallback implements ResponseCallback{
	
	final ModifyDeviceFragment fragment;
	
	AllDeviceResultCallback(ModifyDeviceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONArray arrays = JSONObject.parseArray(result);
		if ((arrays != null) && (arrays.size() > 0)) {
			// Both values start empty, so a reply with no result node falls through both checks
			// below and shows nothing.
			String resultKey = "";
			String resultValue = "";
			int i = 0;
			for (int size = arrays.size(); i < size; i++) {
				JSONObject object = arrays.getJSONObject(i);
				// If several nodes share this name, later ones overwrite the key and message read
				// from earlier ones.
				if (object.get("nodeName").equals("allDeviceResultForJson")) {
					JSONArray rs = object.getJSONArray("nodes");
					int k = 0;
					for (int len = rs.size(); k < len; k++) {
						JSONObject resultJson = rs.getJSONObject(k);
						if (resultJson.get("nodeName")
								.equals("resultKey")) {
							resultKey = resultJson.getString("value");
						} else if (resultJson.get("nodeName").equals(
								"resultValue")) {
							resultValue = resultJson.getString("value");
						}
					}
				}
			}
			// Example: children resultKey="0" and resultValue="Saved" show "Saved" and then
			// disable editing.
			if ("0".equalsIgnoreCase(resultKey)) {
				Toast.makeText(fragment.getActivity().getApplicationContext(), resultValue,
						Toast.LENGTH_SHORT).show();
				fragment.setEditable(false);
			} else if ("1".equalsIgnoreCase(resultKey)) {
				Toast.makeText(fragment.getActivity().getApplicationContext(), resultValue,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
