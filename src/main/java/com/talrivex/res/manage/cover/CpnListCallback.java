package com.talrivex.res.manage.cover;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Fills the presenter's items from the work item query response.
 */
class CpnListCallback
  implements ResponseCallback
{
  final CpnWorkItemPresenter owner;

  CpnListCallback(CpnWorkItemPresenter paramCpnWorkItemPresenter)
  {
    this.owner = paramCpnWorkItemPresenter;
  }

  @Override
  public void onComplete(String paramString)
  {
    JSONArray localJSONArray;
    JSONObject localJSONObject2 = JSONObject.parseObject(paramString);
    JSONObject localJSONObject1 = localJSONObject2.getJSONObject("result_info");
    // Only resp_code "0" counts as success. The response must contain result_info.
    if (!"0".equalsIgnoreCase(localJSONObject1.getString("resp_code")))
    {
        // A duration of 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(this.owner.activity, localJSONObject1.getString("resp_desc"), 0).show();
    }
    else {
    	 localJSONArray = localJSONObject2.getJSONArray("cpn_work_item_list");
    	 // An empty or missing list only shows a toast. The adapter is not refreshed, and items
    	 // stay as loadData cleared them.
    	 if ((localJSONArray == null) || (localJSONArray.size() == 0)){
    		 Toast.makeText(this.owner.activity, "查询信息为空！", 0).show();
    	 }
    	 else 
    	 {
    		 HashMap localHashMap;
    	     for (int i = 0; i < localJSONArray.size(); i++) {
	    	        	localHashMap = new HashMap();
	    	        	localJSONObject1 = localJSONArray.getJSONObject(i);
	    	        	Iterator localIterator = localJSONObject1.keySet().iterator();
	    	        	while (localIterator.hasNext()) {
	    	        		String str = (String)localIterator.next();
	    	        		// Every value is stored as a string. Nested JSON becomes its JSON
	    	        		// text.
	    	        		localHashMap.put(str, localJSONObject1.getString(str));
	    	        	}
	    	        	this.owner.items.add(localHashMap);
	    	        	
    	     }
    	     this.owner.adapter15.setItems(this.owner.items);
    	 }
    }  
  }
}
