/*
 * Parses a node-tree search response, where the top level is an array of nodes each with a
 * nodeName and a nodes list. result_info gives the status, page_info gives page number and total
 * count, and any other node holds records built as name/value maps and appended to dataList. After
 * parsing, the adapter is refreshed and the load-more footer is shown or hidden from the total
 * count.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.R;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class SVOQueryResponseListener implements ResponseCallback {

    final SVOQueryActivity activity;

     SVOQueryResponseListener(SVOQueryActivity svoqueryactivity)
     {

         activity=svoqueryactivity;


     }


	@Override
	public void onComplete(String response) {
        JSONArray resArr = JSONObject.parseArray(response);
        if(resArr!=null&&resArr.size()>0){
            int len = resArr.size() ;
            //业务结果数据
            String respCode = "0";
            String respDesc = "";
            for(int i=0;i<len;i++){
                JSONObject resObj =resArr.getJSONObject(i);
                String nodeName = resObj.getString("nodeName");
                // Top-level nodes are handled in array order, so data nodes before result_info are
                // added even if result_info later reports failure.
                if("result_info".equalsIgnoreCase(nodeName)){
                    JSONArray nodes = resObj.getJSONArray("nodes");
                    if(nodes!=null&& nodes.size() >0){
                        for(int j=0 ;j <nodes.size() ;j++){
                            JSONObject nItem = nodes.getJSONObject(j);
                            if("resp_desc".equalsIgnoreCase(nItem.getString("nodeName"))){
                                respDesc = nItem.getString("value");
                            }else if("resp_code".equalsIgnoreCase(nItem.getString("nodeName"))){
                                respCode = nItem.getString("value");
                            }
                        }
                        // A failure code returns early, skipping the adapter refresh and footer
                        // update below.
                        if("1".equals(respCode)){
                            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,respDesc).show();
                            return;
                        }
                    }
                }else if("page_info".equalsIgnoreCase(nodeName)){
                    JSONArray nodes = resObj.getJSONArray("nodes");
                    if(nodes!=null&& nodes.size() >0){
                        for(int j=0 ;j <nodes.size() ;j++){
                            JSONObject nItem = nodes.getJSONObject(j);
                            if("page_no".equalsIgnoreCase(nItem.getString("nodeName"))){
                                // page_no sets the current page, which the load-more listener
                                // increments for the next request.
                                activity.pageNo = ValueConverter.toInt(nItem.get("value"));
                            }else if(!"page_count".equalsIgnoreCase(nItem.getString("nodeName"))
                                    && "count".equalsIgnoreCase(nItem.getString("nodeName"))){
                                // The total row count is stored in unusedCount, which the footer
                                // check at the end compares against loaded pages.
                                activity.unusedCount= ValueConverter.toInt(nItem.get("value"));
                            }
                        }
                    }

                }else{
                    // Any other nodeName is treated as a list of records.
                    JSONArray nodes = resObj.getJSONArray("nodes");
                    if(nodes==null){
                        AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,"获取信息为空!").show();
                    }else{
                        int nodeLen = nodes.size();
                        for(int j=0 ;j <nodeLen ;j++)	{
                            JSONObject nItem = nodes.getJSONObject(j);
                            JSONArray nNodes  = nItem.getJSONArray("nodes");
                            // Each record's child nodes are flattened into one map keyed by
                            // nodeName, so duplicate names keep the last value.
                            HashMap map = new HashMap();
                            int nLen = nNodes.size();
                            for(int k=0;k<nLen;k++){
                                JSONObject nObj = nNodes.getJSONObject(k);
                                map.put(nObj.getString("nodeName"),nObj.getString("value"));
                            }
                            // Every row starts with the unchecked checkbox drawable under
                            // "select_ck".
                            map.put("select_ck", R.drawable.checkbox_normal);
                            activity.dataList.add(map);
                        }
                    }

                }
            }
        }

        // This also runs for a null or empty response, so the footer is updated from the paging
        // values already held.
        activity.resultAdapter.notifyDataSetChanged();//刷新
        //判断数据加载按钮状态
        if(activity.unusedCount  > activity.pageNo * activity.pageSize){
            //重置加载按钮
            activity.resultList.setFooterBarState(FooterBarState.RESET_STATE);
        }else{
            //隐藏加载按钮
            activity.resultList.setFooterBarState(FooterBarState.GONE_STATE);
        }

	}

}
