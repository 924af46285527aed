/*
 * Parses the layer-list response. On resp_code "0", each gisLayer entry becomes a string map in
 * activity.resultList and its name is added to activity.resTypes, and then the tool dialog opens;
 * any other code shows resp_desc as a toast. Location and the map-type button start only when the
 * map is not shown inside a resource.
 */
package com.talrivex.res.gismap.arcgis.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * 根据返回结果，加载图层配置信息及默认显示图层
 *
 */
class LayerListCallback implements ResponseCallback{
	final ArcgisActivity activity;
	
	LayerListCallback(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void onComplete(String response) {
			JSONObject objRoot = JSON.parseObject(response); 
			JSONObject result = objRoot.getJSONObject("result_info");
			final String RESP_CODE = result.getString("resp_code");
		  	// 返回描述
		  	final String RESP_DESC = result.getString("resp_desc");
		  	if(!"0".equalsIgnoreCase(RESP_CODE)){
				AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, RESP_DESC).show();
			}else{
				JSONArray jsonArray=objRoot.getJSONArray("gisLayer");
				// A missing or empty array leaves both lists untouched and opens no dialog.
				if(null != jsonArray && 0 < jsonArray.size()){
					for(int i=0;i<jsonArray.size();i++){
						JSONObject obj=jsonArray.getJSONObject(i);
						Set<String> set =obj.keySet();
						Iterator<String> it=set.iterator();
						HashMap<String ,Object> temp=new HashMap<String,Object>();
						while(it.hasNext()){
							String key=it.next();
							// Names are appended in array order, so resTypes index i matches
							// resultList index i only while every entry carries exactly one name
							// key; LayerToggleListener and MapRefreshListener rely on that match.
							if("name".equalsIgnoreCase(key)){
								activity.resTypes.add(obj.getString(key));
							}
							temp.put(key, obj.getString(key));
						}
						activity.resultList.add(temp);
					}
					activity.showToolDialog();
					if(!activity.showInRes){
						activity.sendLocationStart();
						activity.addMapTypeButton();
					}
				}
			}
	}
	
}
