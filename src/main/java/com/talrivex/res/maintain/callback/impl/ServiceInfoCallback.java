/*
 * Handles a query reply for ResourceQueryPresenter. A nonzero resultForJson.resultKey shows
 * resultValue as a short toast and nothing more. On success, each resInfo record becomes an info
 * panel filled from its fields, and its values are also merged into the presenter's params and
 * handed to its callback. Each voiceInfo, servInfo and iptvInfo record is added as a map to
 * voiceList, broadbandList and iptvList. The presenter then runs refreshInfoPanels and
 * showResults.
 */
package com.talrivex.res.maintain.callback.impl;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Parses the resource, voice, service and IPTV info of a query response into the presenter.
 */
class ServiceInfoCallback implements ResponseCallback{
	final ResourceQueryPresenter fragment;
	ServiceInfoCallback(ResourceQueryPresenter fragment){
		this.fragment = fragment;
	}
	@Override
	public void onComplete(String response) {
		JSONObject responserObject = JSONObject.parseObject(response);
		JSONObject resultForJson = responserObject.getJSONObject("resultForJson");
		if(!"0".equalsIgnoreCase(resultForJson.getString("resultKey"))){
			Toast.makeText(fragment.context, resultForJson.getString("resultValue"), Toast.LENGTH_SHORT).show();
		}else{
			//资源信息
			
			JSONArray servInfoJsonArray = responserObject.getJSONArray("resInfo");
			// The success reply must hold all four arrays, even if empty, because size() is called
			// on each without a null check.
			if( servInfoJsonArray.size() != 0) { 
				for(int i =0;i<servInfoJsonArray.size();i++){
					JSONObject object = servInfoJsonArray.getJSONObject(i);
					Iterator<String> keys = object.keySet().iterator();
					HashMap<String,Object> map =new HashMap();
					while(keys.hasNext()){
						String key = keys.next();
						if(object!=null){
							map.put(key, object.getString(key));
							// Values are merged into the shared params, so a key seen in a later
							// record overwrites the same key from an earlier one.
							fragment.params.put(key, object.getString(key));
						}else{
							map.put(key, "");
						}						
						// The callback gets the whole params map after each key is added, so it
						// sees the map grow one entry at a time.
						if(fragment.params.size() > 0 && fragment.callback != null){
							fragment.callback.applyParams(fragment.params);
						}
					}					
					// The change-terminal flag is read from the merged params, so an
					// isChangeTerminal of "y" or "Y" from this record or any earlier one makes it
					// true.
					View view = fragment.view.createInfoPanel(0, "资源信息", "Y".equalsIgnoreCase(fragment.params.get("isChangeTerminal")), 0);
					// The panel shows only this record's values, while params holds values from
					// every record so far.
					PageBuilder.fillFromMap(view, map);
					fragment.view.loadMore(true);
				}
			}
			//语音信息
			JSONArray rsInfoJsonArray = responserObject.getJSONArray("voiceInfo");
			if( rsInfoJsonArray.size() != 0) { 
				int rscnt = 1;
				for(int i=0;i<rsInfoJsonArray.size();i++){
					JSONObject object = rsInfoJsonArray.getJSONObject(i);
					Iterator<String> keys = object.keySet().iterator();
					HashMap map =new HashMap();
					while(keys.hasNext()){
						String key = keys.next();
						if(object!=null){
							map.put(key, object.getString(key));
						}else{
							map.put(key, "");
						}
					}
					// This callback only appends to the presenter's lists, so a second reply adds
					// its records after the ones already there.
					fragment.voiceList.add(map);
					rscnt++;
				}				
			}
			
			//宽带信息
			JSONArray braInfoJsonArray = responserObject.getJSONArray("servInfo");
			if( braInfoJsonArray.size() != 0) { 
				int brcnt = 1;
				for(int i=0;i<braInfoJsonArray.size();i++){
					JSONObject object = braInfoJsonArray.getJSONObject(i);
					Iterator<String> keys = object.keySet().iterator();					
					HashMap map =new HashMap();
					while(keys.hasNext()){
						String key = keys.next();
						if(object!=null){
							map.put(key, object.getString(key));
						}else{
							map.put(key, "");
						}
					}
					fragment.broadbandList.add(map);
					brcnt++;
				}				
			}
			
			//IPTV信息
			JSONArray iptInfoJsonArray = responserObject.getJSONArray("iptvInfo");
			if( iptInfoJsonArray.size() != 0) { 
				int iptcnt = 1;
				for(int i=0;i<iptInfoJsonArray.size();i++){
					JSONObject object = iptInfoJsonArray.getJSONObject(i);
					Iterator<String> keys = object.keySet().iterator();					
					HashMap map =new HashMap();
					while(keys.hasNext()){
						String key = keys.next();
						if(object!=null){
							map.put(key, object.getString(key));
						}else{
							map.put(key, "");
						}
					}		
					fragment.iptvList.add(map);
					iptcnt++;
				}				
			}
			// Panels are refreshed only after all three lists are filled, and only on the success
			// path.
			fragment.refreshInfoPanels();
			fragment.showResults();
		}
		


	}
}
