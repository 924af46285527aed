/*
 * Handles the queryPort reply for a PortFragment. It clears the owner's loading flag and shows
 * resultValue in an alert when resultKey is not "0". Otherwise it copies the first PortRsp entry's
 * fields into the owner's params and fills the view from them.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

import java.util.HashMap;

class PortCallback implements ResponseCallback{
    final PortFragment owner;
    PortCallback(PortFragment owner){
        this.owner=owner;
    }
	@Override
	public void onComplete(String jsonResult) {
        owner.loading = false;
        JSONObject json = JSON.parseObject(jsonResult);
        JSONObject resultInfo = json.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        if (!"0".equalsIgnoreCase(resultKey)) {
            owner.view.showAlertDialog(resultValue);
        } else {
            JSONArray portRsp = json.getJSONArray("PortRsp");
            if (portRsp != null && portRsp.size() != 0) {
                // Only the first entry is read, which matches the page size of 1 that PortFragment
                // requests.
                JSONObject jo = portRsp.getJSONObject(0);
                HashMap<String, String> map = new HashMap<>();

                for (String key : jo.keySet()) {
                    owner.params.put(key,jo.getString(key));
                }
                // The page is filled from the whole params map, not only from the fields copied
                // out of this reply.
                PageBuilder.fillFromStringMap(owner.viewController.getView(),owner.params,0);
            }
        }
	}
}
