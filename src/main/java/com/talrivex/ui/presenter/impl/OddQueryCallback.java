/*
 * Handles the response of an odd list query for a DeviceQueryFragment. Each returned record is
 * appended to the fragment's items list as a string map, and then the paging state and the list
 * footer are updated. It reads and writes the fragment's activity, items, pageInfo, listView and
 * userListAdapter fields directly, so these must be set before the response arrives.
 */
package com.talrivex.ui.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

/**
 * odd_list 查询回调
 */
class OddQueryCallback implements ResponseCallback {
    
    final DeviceQueryFragment fragment;
    
    OddQueryCallback(DeviceQueryFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(String response) {
        // Nothing is done once the fragment has no activity, since every message below needs its
        // application context.
        if (fragment.activity == null) {
            return;
        }
        JSONObject result = JSONObject.parseObject(response);
        if (result != null) {
            // respCode starts as "1", so a response without result_info is handled as a failure
            // and shows a toast with an empty description; a result_info lacking resp_code gives
            // null, which fails the check and goes on to read the list.
            String respCode = "1";
            String respDesc = "";
            
            JSONObject resultInfo = result.getJSONObject("result_info");
            if (resultInfo != null) {
                respCode = resultInfo.getString("resp_code");
                respDesc = resultInfo.getString("resp_desc");
            }
            
            // resp_code "1" is the failure case here: only its description is shown, and items are
            // left unchanged.
            if ("1".equalsIgnoreCase(respCode)) {
                Toast.makeText(fragment.activity.getApplicationContext(), respDesc, Toast.LENGTH_SHORT).show();
            } else {
                JSONArray oddList = result.getJSONArray("odd_list");
                if(oddList != null && oddList.size() != 0) {
                    for(int i=0; i<oddList.size(); i++) {
                        JSONObject obj = oddList.getJSONObject(i);
                        // Every field value is stored in its string form under the same key.
                        HashMap<String, String> map = new HashMap<String, String>();
                        for(String key : obj.keySet()) {
                        	map.put(key, obj.getString(key));
                        }
                        fragment.items.add(map);
                    }
                    // Paging and the adapter refresh happen only when page_info is present;
                    // without it the new rows are in items but notifyDataSetChanged is not called
                    // here.
                    JSONObject pageInfo = result.getJSONObject("page_info");
                    if(pageInfo != null) {
                        int pageCount = pageInfo.getIntValue("page_count");
                        fragment.pageInfo.setPageCount(pageCount);
                        // The footer stays in its reset state while pageInfo reports a next page,
                        // and is hidden once none is left.
                        if(fragment.pageInfo.hasNextPage()) {
                            fragment.listView.setFooterBarState(FooterBarState.RESET_STATE);
                        } else {
                            fragment.listView.setFooterBarState(FooterBarState.GONE_STATE);
                        }
                        fragment.userListAdapter.notifyDataSetChanged();
                    }
                } else {
                    AlertDialog.makeToast(fragment.activity.getApplicationContext(),
                            MsgType.WARN, "查询的信息为空！").show();
                }
            }
        }
    }

}
