/*
 * Handles the station query reply started by ResInfoSpinnerClickListener.loadStations. It walks
 * the node tree of the JSON array and stops with a toast when result_info carries resp_code 1 or
 * jz_list is empty. Otherwise it builds one StationInfoItemBean per jz_list entry and saves the
 * list through CacheHelper. When the save returns 1, it opens DialogResInfo with the owner's
 * settings and request code 100.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheHelper;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.bean.StationInfoItemBean;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

class ResInfoStationQueryCallback implements ResponseCallback {
    final ResInfoSpinnerClickListener owner;

    ResInfoStationQueryCallback(ResInfoSpinnerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        List<StationInfoItemBean> list_items = new ArrayList<>();
        try {
            // Expects a top-level array of objects, each carrying a nodeName and, for branch
            // nodes, a nodes array.
            JSONArray jSONArray = JSONObject.parseArray(response);
            // A null or empty array skips parsing, so an empty list still reaches saveList below.
            if (jSONArray != null && jSONArray.size() > 0) {
                String respCode = "";
                String respDesc = "";
                for (int i = 0; i < jSONArray.size(); i++) {
                    JSONObject mJson = jSONArray.getJSONObject(i);
                    if ("result_info".equals(mJson.getString("nodeName"))) {
                        JSONArray result_j = mJson.getJSONArray("nodes");
                        for (int j = 0; j < result_j.size(); j++) {
                            JSONObject mJson1 = result_j.getJSONObject(j);
                            if ("resp_code".equals(mJson1.getString("nodeName"))) {
                                respCode = mJson1.getString("value");
                            }
                            if ("resp_desc".equals(mJson1.getString("nodeName"))) {
                                respDesc = mJson1.getString("value");
                            }
                        }
                        // Only the exact code "1" aborts, and nothing is cached then; any other
                        // code, including a missing one, lets parsing continue.
                        if ("1".equals(respCode)) {
                            AlertDialog.makeToast(owner.fragment.getActivity(),
                                    AlertDialog.MsgType.WARN, respDesc).show();
                            return;
                        }
                    } else if ("jz_list".equals(mJson.getString("nodeName"))) {
                        JSONArray jz_list2 = mJson.getJSONArray("nodes");
                        // A jz_list node without a nodes array throws on size() and is reported by
                        // the catch block.
                        if (jz_list2.size() == 0) {
                            AlertDialog.makeToast(owner.fragment.getActivity(),
                                    AlertDialog.MsgType.WARN, "查询的信息为空！").show();
                            return;
                        }
                        // Example: an entry whose nodes are id0=12, bm=A01 and mc=North becomes
                        // one bean with stationId 12, stationBm A01 and stationMc North. Child
                        // nodes with other names are ignored, and a missing one leaves its setter
                        // uncalled.
                        for (int k = 0; k < jz_list2.size(); k++) {
                            JSONArray jz_item = jz_list2.getJSONObject(k).getJSONArray("nodes");
                            StationInfoItemBean item = new StationInfoItemBean();
                            for (int a = 0; a < jz_item.size(); a++) {
                                JSONObject mjson3 = jz_item.getJSONObject(a);
                                if ("id0".equals(mjson3.getString("nodeName"))) {
                                    item.setStationId(mjson3.getString("value"));
                                } else if ("bm".equals(mjson3.getString("nodeName"))) {
                                    item.setStationBm(mjson3.getString("value"));
                                } else if ("mc".equals(mjson3.getString("nodeName"))) {
                                    item.setStationMc(mjson3.getString("value"));
                                }
                            }
                            // Every entry adds a bean, even when none of its child names matched.
                            list_items.add(item);
                        }
                    }
                }
            }

            CacheHelper cacheHelper = CacheHelper.getInstance(owner.fragment.getActivity().getApplicationContext());
            // The list goes to saveList with the flag true; the dialog opens only when the call
            // returns exactly 1, and any other return ends silently.
            int save = cacheHelper.saveList(StationInfoItemBean.class, list_items, true);
            if (save == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("arrayID", owner.arrayId);
                // Set before the dialog starts, matching the direct path in
                // ResInfoSpinnerClickListener.onClick.
                owner.fragment.spinnerClickID = owner.spinnerId;
                bundle.putInt("resultCode", 100);
                bundle.putString("titleName", owner.titleName);
                bundle.putString("keyNodeName", owner.keyNodeName);
                bundle.putString("valueNodeName",
                        owner.valueNodeName);
                Intent intent = new Intent(owner.fragment.getActivity(),
                        DialogResInfo.class);
                intent.putExtras(bundle);
                owner.fragment.startActivityForResult(intent, 100);
            }
        } catch (Exception e) {
            // Any parsing or cache failure is logged with its stack trace and shown as a
            // query-failed toast.
            Log.e("ResInfoStationQueryCallback", "station query reply could not be handled", e);
            // The toast is skipped when the fragment is no longer attached to an activity.
            if (owner.fragment.getActivity() != null) {
                AlertDialog.makeToast(owner.fragment.getActivity(),
                        AlertDialog.MsgType.WARN, "局站信息查询失败！").show();
            }
        }
    }
}
