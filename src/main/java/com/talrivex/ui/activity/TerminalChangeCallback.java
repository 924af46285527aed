/*
 * Handles the reply to a terminal change for the row at index. It reads key and value from the
 * children of the first top-level node. On key 0, it returns that row as the selection and shows a
 * success dialog.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

class TerminalChangeCallback implements ResponseCallback {
	final NMTermUsedQryActivity activity;
	final int index;

	TerminalChangeCallback(NMTermUsedQryActivity activity, int pos) {
		this.activity = activity;
		this.index = pos;
	}

	@Override
	public void onComplete(String content) {
		String code, desc;
		code = null;
		desc = null;
		try {
			JSONObject jo = JSONObject.parseObject(content);
			JSONObject node = null ;

			JSONArray nodes = jo.getJSONArray("nodes");
			if(nodes.size() > 0) {
				JSONArray nodes2 = nodes.getJSONObject(0).getJSONArray("nodes");

				for (int i = 0; i < nodes2.size(); i++) {
					node = nodes2.getJSONObject(i);
					if("key".equalsIgnoreCase(node.getString("nodeName"))) {
						code = node.getString("value");
					}else if("value".equalsIgnoreCase(node.getString("nodeName"))){
						desc = node.getString("value");
					}
				}
			}
			// Any other code, including null when there are no nodes, shows value as the failure
			// text, or a fixed message when value is empty.
			if("0".equalsIgnoreCase(code)){
				activity.returnSelectedResult(index);
				activity.showConfirmDialog("终端更换成功!", true);
			}else{
				activity.showConfirmDialog(StringUtil.isEmpty(desc) ? "终端更换失败!" : desc, false);
			}
		} catch (NullPointerException e) {
			activity.showConfirmDialog("终端更换失败!", false);
		}
	}
	
}
