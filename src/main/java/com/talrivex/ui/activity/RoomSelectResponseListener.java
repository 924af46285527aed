/*
 * Parses a room-search response, shows errors, updates paging state and the footer bar, and
 * appends the returned rooms to the activity's result list before refreshing the adapter. It works
 * with the search listener, which clears results before loading, and with the load-complete
 * listener, which loads more pages.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class RoomSelectResponseListener implements ResponseCallback {

    final RoomSelectActivity activity;

     RoomSelectResponseListener(RoomSelectActivity roomselectactivity)
     {
         activity=roomselectactivity;


     }


	@Override
	public void onComplete(String response) {
        JSONObject jsonObject = JSONObject.parseObject(response);
        // Status is read from the resultForJson object; a resultKey of "0" means success.
        JSONObject resultJSONObject = jsonObject.getJSONObject("resultForJson");
        // Both default to empty, so a missing resultKey counts as failure and a missing
        // resultValue gives an empty toast.
        String resultItem = "" ;
        String resultValue = "" ;
        if(resultJSONObject.containsKey("resultKey")) {
            resultItem = resultJSONObject.getString("resultKey");
        }
        if(resultJSONObject.containsKey("resultValue")) {
            resultValue = resultJSONObject.getString("resultValue") ;
        }
        // On failure, the server's resultValue is shown and the footer is hidden so no further
        // page can be requested.
        if(!"0".equalsIgnoreCase(resultItem)) {
            AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.ERROR,resultValue).show();
            //隐藏数据加载按钮
            activity.resultList.setFooterBarState(FooterBarState.GONE_STATE);
        }else {
            JSONObject pageInfo = jsonObject.getJSONObject("pageInfoForJson") ;
            // When pageInfoForJson or one of its keys is missing, pageNo and totalCount keep their
            // earlier values.
            if(pageInfo != null) {
                if(pageInfo.containsKey("pageNo")) {
                    activity.pageNo = Integer.valueOf(pageInfo.getString("pageNo")) ;
                }
                if(pageInfo.containsKey("rowCount")) {
                    activity.totalCount = Integer.valueOf(pageInfo.getString("rowCount")) ;
                }
                // The footer is hidden once all rows are covered; for example, with pageNo 2 and
                // pageSize 10, a rowCount of 20 hides it, while 25 resets it for another load.
                if(activity.totalCount <= (activity.pageNo * activity.pageSize)) {
                    activity.resultList.setFooterBarState(FooterBarState.GONE_STATE);

                }else {
                    //重置数据加载按钮
                    activity.resultList.setFooterBarState(FooterBarState.RESET_STATE);
                }
                // A zero total still reaches the room parsing below, which then has nothing to
                // add.
                if(activity.totalCount == 0) {
                    AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.INFO,"没有对应的记录").show();
                }
            }
            // Rooms are appended, not replaced; clearing the list for a new search is done by the
            // search listener before loading.
            JSONArray roomInfo  = jsonObject.getJSONArray("roomForJson");
            if(roomInfo != null && roomInfo.size() >= 1){
                for(int i = 0 ; i < roomInfo.size() ;i++) {
                    JSONObject roomJSONObject = roomInfo.getJSONObject(i);
                    // Each room object is copied field by field into a HashMap, which the item
                    // click listener later reads by key.
                    HashMap rmMap = new HashMap();
                    Set<Map.Entry<String,Object>> entrys = roomJSONObject.entrySet();
                    for (Map.Entry<String, Object> entry : entrys) {
                        rmMap.put(entry.getKey(),entry.getValue());
                    }
                    // Empty room objects are skipped so they do not become blank rows.
                    if(rmMap.size() > 0) {
                        activity.results.add(rmMap);
                    }
                }
                //刷新列表
                activity.resultAdapter.notifyDataSetChanged();
            }


        }


	}

}
