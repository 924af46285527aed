/*
 * Fills CpnWorkItemPresenter's work-order list from the query reply, which uses result_info with
 * resp_code and resp_desc instead of resultInfo. A resp_code other than "0" toasts resp_desc, and
 * an empty or missing cpn_work_item_list toasts a notice. Otherwise each item becomes a HashMap of
 * string values appended to the presenter's items, and the adapter is then refreshed.
 */
package com.talrivex.res.manage.cover;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;

class CpnListCallback
  implements ResponseCallback
{
  final CpnWorkItemPresenter owner;

  CpnListCallback(CpnWorkItemPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(String response)
  {
    JSONArray workItems;
    JSONObject result = JSONObject.parseObject(response);
    JSONObject resultInfo = result.getJSONObject("result_info");
    if (!"0".equalsIgnoreCase(resultInfo.getString("resp_code")))
    {
        Toast.makeText(this.owner.activity, resultInfo.getString("resp_desc"), Toast.LENGTH_SHORT).show();
    }
    else {
    	 workItems = result.getJSONArray("cpn_work_item_list");
    	 if ((workItems == null) || (workItems.size() == 0)){
    		 Toast.makeText(this.owner.activity, "查询信息为空！", Toast.LENGTH_SHORT).show();
    	 }
    	 else 
    	 {
    		 HashMap row;
    	     for (int i = 0; i < workItems.size(); i++) {
	    	        	row = new HashMap();
	    	        	JSONObject workItem = workItems.getJSONObject(i);
	    	        	Iterator keys = workItem.keySet().iterator();
	    	        	while (keys.hasNext()) {
	    	        		String key = (String)keys.next();
	    	        		row.put(key, workItem.getString(key));
	    	        	}
	    	        	// The presenter clears items in loadData, so appending here leaves only
	    	        	// the rows of this reply.
	    	        	this.owner.items.add(row);
	    	        	
    	     }
    	     this.owner.orderAdapter.setItems(this.owner.items);
    	 }
    }  
  }
}
