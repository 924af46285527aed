/*
 * Handles a PON port query response for a DeviceQueryFragment. A failure code produces a toast.
 * Otherwise each row of ponport_list is added to the fragment's shared items list as a string map,
 * and then the paging state, footer and adapter are updated. Port id and name fields are renamed
 * to generic keys on the way in.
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
 * PON口查询回调
 */
class PonPortQueryCallback implements ResponseCallback {
    
    final DeviceQueryFragment fragment;
    
    PonPortQueryCallback(DeviceQueryFragment fragment) {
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
            // With no result_info, respCode stays "1" and the response is handled as a failure
            // with an empty description; a missing resp_code gives null and the list is read.
            String respCode = "1";
            String respDesc = "";
            
            JSONObject resultInfo = result.getJSONObject("result_info");
            if (resultInfo != null) {
                respCode = resultInfo.getString("resp_code");
                respDesc = resultInfo.getString("resp_desc");
            }
            
            // resp_code "1" means failure: only the description is shown, and items are left
            // unchanged.
            if ("1".equalsIgnoreCase(respCode)) {
                Toast.makeText(fragment.activity.getApplicationContext(), respDesc, Toast.LENGTH_SHORT).show();
            } else {
                JSONArray ponPortList = result.getJSONArray("ponport_list");
                if(ponPortList != null && ponPortList.size() != 0) {
                    for(int i=0; i<ponPortList.size(); i++) {
                        JSONObject obj = ponPortList.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        for(String key : obj.keySet()) {
                            // ponid and ponname, matched ignoring case, are stored as "id" and
                            // "name"; e.g. {"PONID":"12","ponName":"P1"} becomes {id=12, name=P1},
                            // while other keys keep their names.
                            if("ponid".equalsIgnoreCase(key))
                                map.put("id", obj.getString(key));
                            else if("ponname".equalsIgnoreCase(key)) 
                                map.put("name", obj.getString(key));
                            else map.put(key, obj.getString(key));
                        }
                        fragment.items.add(map);
                    }
                    // Page count, footer state and the adapter refresh are updated only when
                    // page_info is present.
                    JSONObject pageInfo = result.getJSONObject("page_info");
                    if(pageInfo != null) {
                        int pageCount = pageInfo.getIntValue("page_count");
                        fragment.pageInfo.setPageCount(pageCount);
                        // The footer stays in its reset state while another page remains, and is
                        // hidden once none is left.
                        if(fragment.pageInfo.hasNextPage()) {
                            fragment.listView.setFooterBarState(FooterBarState.RESET_STATE);
                        } else {
                            fragment.listView.setFooterBarState(FooterBarState.GONE_STATE);
                        }
                        fragment.userListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty or missing ponport_list shows a warning and adds nothing to items.
                    AlertDialog.makeToast(fragment.activity.getApplicationContext(),
                            MsgType.WARN, "查询的信息为空！").show();
                }
            }
        }
    }

}
