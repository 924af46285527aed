/*
 * Parses a route response for DeviceRouterInfoFragment. result_info gives the status code and
 * description. Each entry under deviceRouteSegList becomes a map of trimmed values keyed by
 * lower-cased node names and is appended to segLst. The list view is bound to segLst only when the
 * status is 0.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;
import java.util.Map;

class RouterInfoResponseListener implements ResponseCallback {
    final DeviceRouterInfoFragment fragment;

    RouterInfoResponseListener(DeviceRouterInfoFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onComplete(String response) {
		String respDesc = "";
		// Defaults to 0, so a response with no resp_code is treated as success and the list is
		// bound.
		String respCode = "0";
		JSONArray array = JSONObject.parseArray(response);
		if(array!=null && array.size()>0) {
			int size = array.size();
			for (int i = 0; i < size; i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				String nodeName = jsonObject.getString("nodeName");
				// Node names are matched ignoring case, unlike the add and modify listeners.
				if("result_info".equalsIgnoreCase(nodeName)){//获取返回结果状态码和描述
					JSONArray nodes = jsonObject.getJSONArray("nodes");
					if(nodes!=null && nodes.size()>0){
						for (int j = 0; j < nodes.size(); j++) {
							JSONObject temp = nodes.getJSONObject(j);
							if("resp_desc".equalsIgnoreCase(temp.getString("nodeName"))){
								respDesc = temp.getString("value");
							}else if("resp_code".equalsIgnoreCase(temp.getString("nodeName"))){
								respCode = temp.getString("value");
							}
						}
					}
				}else if("deviceRouteSegList".equalsIgnoreCase(nodeName)){
					JSONArray nodes = jsonObject.getJSONArray("nodes");
					if(nodes!=null && nodes.size()>0){
						int subsize = nodes.size();
						for (int j = 0; j < subsize; j++) {//可能会返回多个list
							JSONArray nodes1 = nodes.getJSONObject(j).getJSONArray("nodes");
							Map<String,Object> valueMap = new HashMap<>();
							for (int k = 0; k < nodes1.size(); k++) {
								JSONObject temp = nodes1.getJSONObject(k);
								String nodeName1 = ValueConverter.toTrimmedString(temp.get("nodeName"));
								String value = ValueConverter.toTrimmedString(temp.get("value"));
								// Keys are lower-cased so lookups can use one casing. For example,
								// SegName is stored as segname.
								valueMap.put(nodeName1.toLowerCase(), value);
							}
							// This method only ever appends to segLst and never clears it.
							fragment.segLst.add(valueMap);
						}
					}
				}
			}

		}
		// With a non-zero code only respDesc is shown. Rows already added to segLst stay there but
		// are not bound.
		if(!"0".equalsIgnoreCase(respCode)){
			Toast.makeText(fragment.getActivity(), respDesc, Toast.LENGTH_SHORT).show();
		}else{
			PageBuilder.setListData(fragment.listView, fragment.segLst);
		}
	}

}
