/*
 * Parses a paged module query response, appends its modules to DevicePanelQueryActivity's items,
 * then refreshes the list and its footer. The root node must be named rootNode, and its child
 * nodes are read in order. RESPONSE carries Return_Code and Return_Msg, MODULE_LIST holds
 * MODULE_INFO nodes, and PAGE_INFO gives the total Count. A code other than "0" shows the message
 * and returns before any refresh, so modules read earlier stay in items but are not redrawn.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;

class DevicePanelQueryCallback implements ResponseCallback
{
    final DevicePanelQueryActivity activity;
    
    DevicePanelQueryCallback(DevicePanelQueryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(String result)
    {
        JSONObject jsonObj = JSONObject.parseObject(result);
        // Starts at "-1", so a RESPONSE whose nodes lack Return_Code counts as failure; a RESPONSE
        // with no nodes skips the check.
        String respCode = "-1";
        String respMsg = "";
        // Stays 0 when PAGE_INFO or Count is missing, which hides the footer below as long as
        // pageNo2 is not negative.
        int pageCount = 0;
        // Any other root name skips both parsing and refresh.
        if("rootNode".equalsIgnoreCase((String)jsonObj.get("nodeName")))
        {
            JSONArray arrays = jsonObj.getJSONArray("nodes");
            if(arrays != null && arrays.size() > 0)
            {
                int length = arrays.size();
                for(int i = 0; i < length; i++)
                {
                    JSONObject node = (JSONObject)arrays.get(i);
                    if("RESPONSE".equals(node.getString("nodeName")))
                    {
                        JSONArray respArray = node.getJSONArray("nodes");
                        if(respArray != null && respArray.size() > 0)
                        {
                            int length2 = respArray.size();
                            for(int j = 0; j < length2; j++)
                            {
                                JSONObject jsonNode = respArray.getJSONObject(j);
                                if("Return_Code".equals(jsonNode.getString("nodeName")))
                                {
                                    respCode = jsonNode.getString("value");
                                    
                                } else if("Return_Msg".equals(jsonNode.getString("nodeName")))
                                {
                                    respMsg = jsonNode.getString("value");
                                }
                            }
                            if(!"0".equalsIgnoreCase(respCode))
                            {
                                Toast.makeText(activity, respMsg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else if("MODULE_LIST".equals(node.getString("nodeName")))
                    {
                        JSONArray respArray = node.getJSONArray("nodes");
                        if(respArray != null && respArray.size() > 0)
                        {
                            for(int j = 0; j < respArray.size(); j++)
                            {
                                JSONObject node2 = (JSONObject)respArray.get(j);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Only MODULE_INFO children are added. Each becomes a map from
                                // child nodeName to value, so the MODULE_NAME and MODULE_ID read
                                // by the adapter and item listener must arrive as child nodes
                                // here.
                                if("MODULE_INFO".equalsIgnoreCase(node2.getString("nodeName")))
                                {
                                    JSONArray respArray2 = node2.getJSONArray("nodes");
                                    if(respArray2 != null && respArray2.size() > 0)
                                    {
                                        for(int k = 0; k < respArray2.size(); k++)
                                        {
                                            JSONObject node3 = (JSONObject)respArray2.get(k);
                                            map.put(node3.getString("nodeName"), node3.getString("value"));
                                        }
                                    }
                                    // Items are appended, never replaced;
                                    // DevicePanelSearchClickListener clears the list before a new
                                    // search, so pages accumulate only within one search.
                                    activity.items.add(map);
                                }
                            }
                        }
                    } else if("PAGE_INFO".equalsIgnoreCase(node.getString("nodeName")))
                    {
                        JSONArray pageArray = node.getJSONArray("nodes");
                        if(pageArray != null)
                        {
                            for(int k = 0; k < pageArray.size(); k++)
                            {
                                JSONObject pageNode = pageArray.getJSONObject(k);
                                if("Count".equalsIgnoreCase(pageNode.getString("nodeName")))
                                {
                                    // Count must be numeric; otherwise Integer.valueOf throws out
                                    // of onComplete and the refresh below does not run.
                                    pageCount = Integer.valueOf(pageNode.getString("value")) ;
                                }
                            }
                        }
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();
            // pageNo2 * 15 is compared against the total Count. With Count 40, pageNo2 2 gives 30,
            // so the footer resets for more loading; pageNo2 3 gives 45 and hides it.
            if((activity.pageNo2 * 15) >= pageCount)
            {
                activity.resultList.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            } else
            {
                activity.resultList.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            }
        }
    }

}
