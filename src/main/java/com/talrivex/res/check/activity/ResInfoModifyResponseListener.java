/*
 * Reads the result_info node of a modify response. Code 1 shows the server's description as a
 * warning. Any other code shows the success toast and sets result code 50 on the host activity.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ResInfoModifyResponseListener implements ResponseCallback {
    final DeviceResInfoAddFragment activity;

    ResInfoModifyResponseListener(DeviceResInfoAddFragment activity) {
        this.activity = activity;
    }

	@Override
	public void onComplete(String response) {
		// respCode starts empty, so a result_info without resp_code is treated as success.
		String respCode = "";
		String respDesc = "";
		// Parse errors are not caught here, and a result_info with no nodes array throws out of
		// onComplete. If result_info is absent, nothing is shown.
		JSONArray array = JSONObject.parseArray(response);
		if(array!=null && array.size()>0) {
			for (int i = 0; i < array.size(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				if("result_info".equals(jsonObject.getString("nodeName"))){
					JSONArray nodes = jsonObject.getJSONArray("nodes");
					for (int j = 0; j < nodes.size(); j++) {
						JSONObject temp = nodes.getJSONObject(j);
						if("resp_code".equals(temp.getString("nodeName"))){
							respCode= temp.getString("value");
						}
						if("resp_desc".equals(temp.getString("nodeName"))){
							respDesc= temp.getString("value");
						}
					}
					if("1".equals(respCode)){
						AlertDialog.makeToast(activity.getActivity(), MsgType.WARN, respDesc).show();
						return;
					}else{
						AlertDialog.makeToast(activity.getActivity(), MsgType.WARN, "修改成功！").show();
						activity.getActivity().setResult(50);
					}
				}
			}
		}

	}

}
