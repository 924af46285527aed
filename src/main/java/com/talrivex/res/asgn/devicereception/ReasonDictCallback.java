/*
 * Fills the presenter's return-reason cache from a dictionary query reply, then shows the reason
 * names for selection. The reply is a node tree: the root's child named Dictionaries holds one
 * node per entry. Each entry's child nodes carry DictionaryName and DictionaryId values.
 * loadReasons reuses these lists on later calls instead of querying again.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.view.ResellView;

import java.util.HashMap;

class ReasonDictCallback implements ResponseCallback {
    final ReverseSaleListPresenter presenter;
    
    ReasonDictCallback(ReverseSaleListPresenter presenter) {
	this.presenter = presenter;
    }

    @Override
    public void onComplete(String resultString) {
	JSONObject jsonObj1 = JSONObject.parseObject(resultString);
	// An unparseable reply or an empty tree returns without showing the reason list.
	if (jsonObj1 == null) {
	    return;
	}
	JSONArray tree = jsonObj1.getJSONArray("nodes"); // root
	JSONObject node;
	if (tree == null || tree.size() < 1) {
	    return;
	}
	
	for (int i=0; i<tree.size(); i++) {
	    node = tree.getJSONObject(i);
	    if (node == null) {
		continue;
	    }
	    if (!"ResultCode".equalsIgnoreCase(node.getString("nodeName")) && !"ResultRemarks".equalsIgnoreCase(node.getString("nodeName"))
		    && "Dictionaries".equalsIgnoreCase(node.getString("nodeName"))) {
		JSONArray dictList = node.getJSONArray("nodes");
		if (dictList != null && dictList.size() > 0) 
                {
		    for (int d=0; d<dictList.size(); d++) {
			node = dictList.getJSONObject(d);
			if (node == null) 
	                {
			    continue;
			}
			JSONArray nodeListR = node.getJSONArray("nodes");
			int sn = 0;
			HashMap<String, String> rowMap = new HashMap<String, String>();
			if (nodeListR == null || nodeListR.size() < 1) 
	                {
			    // Entries with no child nodes add nothing to either list.
			    continue;
			}
			while (nodeListR != null && sn < nodeListR.size()) 
	                {
			    JSONObject obj = nodeListR.getJSONObject(sn);
			    sn++;
			    if (obj == null) 
	                    {
				    continue;
			    }
			    if ("DictionaryName".equalsIgnoreCase(obj.getString("nodeName"))) 
	                    {
				String valueName = obj.getString("value");
				rowMap.put("DictionaryName", valueName);
				// Names go to reasonNames for display while rowMap keeps name and id together;
				// selectReason reads both lists with the same index.
				presenter.reasonNames.add(valueName);		    
			    } else if ("DictionaryId".equalsIgnoreCase(obj.getString("nodeName"))) 
	                    {
				rowMap.put("DictionaryId", obj.getString("value"));
			    }
			}
			presenter.reasonRows.add(rowMap);
		    }
		}
	    }
	}
	ResellView resellView = (ResellView) presenter.viewController;
	resellView.showRetSaleReason(presenter.reasonNames);
    }
}
