/*
 * Handles the facility-link lookup reply for a PipePoreListFragment. It clears the owner's loading
 * flag and reads resp_code under findFacilityLinkByResId. When resp_code is not "0" it shows
 * resp_desc in an alert; otherwise it copies each facilityLinkList entry into the owner's shared
 * list and refreshes its adapter.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;

class FacilityLinkCallback implements ResponseCallback{
    final PipePoreListFragment owner;
    FacilityLinkCallback(PipePoreListFragment owner){
        this.owner=owner;
    }
	@Override
	public void onComplete(String jsonResult) {
        // Cleared before parsing, so a later attachView may request again whatever the reply
        // holds.
        owner.loading = false;
        JSONObject json=JSON.parseObject(jsonResult);
        json=json.getJSONObject("findFacilityLinkByResId");
        JSONObject jo=json.getJSONObject("resultForJson");
        String respCode=jo.getString("resp_code");
        String respDesc=jo.getString("resp_desc");
        if(!"0".equalsIgnoreCase(respCode)){
            owner.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            owner.listView.showAlertDialog(respDesc);
        }else{
            JSONArray links=json.getJSONArray("facilityLinkList");
            // A null or empty list only hides the footer bar. Rows already in facilityLinks stay,
            // because the owner clears the list before each request rather than here.
            if(links==null||links.size()==0){
                owner.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            }else{
                for(int i=0;i<links.size();i++){
                    JSONObject job=links.getJSONObject(i);
                    HashMap<String,String> item=new HashMap<>();
                    // Every field is stored in its string form, so the adapter always receives
                    // flat string-to-string maps.
                    for(String key:job.keySet()){
                        item.put(key,job.getString(key));
                    }
                    owner.facilityLinks.add(item);
                }
                owner.adapter.notifyDataSetChanged();
            }
        }
	}
}
