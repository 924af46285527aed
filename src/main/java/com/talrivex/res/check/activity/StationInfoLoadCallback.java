/*
 * Handles the station list response for a PlantItemClickListener. The JSON array is scanned for a
 * result_info node, where resp_code 1 shows resp_desc as a warning and stops. It is also scanned
 * for a jz_list node, whose children each become a StationInfoItemBean from their id0, bm and mc
 * fields. The beans are saved through CacheHelper.saveList. Only when that returns 1 does the code
 * set the fragment's spinnerClickID and open DialogResInfo with the holder's array id, title and
 * node names.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.content.Context;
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

class StationInfoLoadCallback implements ResponseCallback {
    final PlantItemClickListener holder;
    StationInfoLoadCallback(PlantItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(String response) {
        // The list stays empty unless a non-empty jz_list is found. An empty list still reaches
        // saveList, so a response with no jz_list can still open the picker when saveList returns
        // 1.
        List<StationInfoItemBean> stationList = new ArrayList<>();
        String respDesc = "";
        String respCode = "";
        // Any exception, including a null activity from a detached fragment, ends the callback;
        // it is logged, and a warning is shown while the fragment still has an activity.
        try {
            JSONArray nodeArray = JSONObject.parseArray(response);
            // A null or empty top-level array skips parsing and goes straight to saving an empty
            // list.
            if ((nodeArray != null) && (nodeArray.size() > 0)) {
                for (int i = 0; i < nodeArray.size(); i++) {
                    JSONObject nodeObj = nodeArray.getJSONObject(i);
                    String resultInfoName = "result_info";
                    boolean isresultInfo = resultInfoName.equals(nodeObj.getString("nodeName"));
                    if (isresultInfo) {
                        JSONArray array = nodeObj.getJSONArray("nodes");
                        // resp_code and resp_desc may appear in any order within result_info; a
                        // repeated name keeps its last value.
                        for(int j2=0; j2 < array.size(); j2++) {
                            JSONObject resultObj = array.getJSONObject(j2);
                            String respCodeName = "resp_code";
                            boolean isequals2 = respCodeName.equals(resultObj.getString("nodeName"));
                            if (isequals2) {
                                respCode = resultObj.getString("value");
                            }
                            String respDescName = "resp_desc";
                            boolean isequals = respDescName.equals(resultObj.getString("nodeName"));
                            if (isequals) {
                                respDesc = resultObj.getString("value");
                            }
                        }
                        // Only code 1 stops; any other code, including an empty one, lets parsing
                        // go on. Because saving happens after the loop, this return also drops
                        // beans already read from a jz_list earlier in the array.
                        String failCode = "1";
                        boolean isequalscode = failCode.equals(respCode);
                        if (isequalscode) {
                            Activity warnActivity = holder.fragment.getActivity();
                            AlertDialog.makeToast(warnActivity, AlertDialog.MsgType.WARN, respDesc).show();
                            return;
                        }
                    }
                    String jzListName = "jz_list";
                    boolean isjzList = jzListName.equals(nodeObj.getString("nodeName"));
                    if (isjzList) {
                        JSONArray stationArray = nodeObj.getJSONArray("nodes");
                        int k = stationArray.size();
                        // An empty jz_list warns and returns without calling saveList, and no
                        // picker opens.
                        if (k == 0) {
                            Activity emptyActivity = holder.fragment.getActivity();
                            AlertDialog.makeToast(emptyActivity, AlertDialog.MsgType.WARN, "查询的信息为空！").show();
                            return;
                        }
                        // Each station child has its own nodes list of nodeName and value fields.
                        // id0, bm and mc fill the bean, other names are ignored, and a missing
                        // field leaves that bean property unset.
                        for(int j3=0; j3 < stationArray.size(); j3++) {
                            JSONArray fieldArray = stationArray.getJSONObject(j3).getJSONArray("nodes");
                            StationInfoItemBean stationItem = new StationInfoItemBean();
                            for(int k2=0; k2 < fieldArray.size(); k2++) {
                                JSONObject fieldObj = fieldArray.getJSONObject(k2);
                                String idName = "id0";
                                boolean isId0 = idName.equals(fieldObj.getString("nodeName"));
                                if(isId0) {
                                    stationItem.setStationId(fieldObj.getString("value"));
                                }
                                String bmName = "bm";
                                boolean isbm = bmName.equals(fieldObj.getString("nodeName"));
                                if(isbm) {
                                    stationItem.setStationBm(fieldObj.getString("value"));
                                }
                                String mcName = "mc";
                                boolean ismc = mcName.equals(fieldObj.getString("nodeName"));
                                if(ismc) {
                                    stationItem.setStationMc(fieldObj.getString("value"));
                                }
                            }
                            stationList.add(stationItem);
                        }
                    }
                }
            }
            Activity cacheActivity = holder.fragment.getActivity();
            Context appContext = cacheActivity.getApplicationContext();
            CacheHelper helper = CacheHelper.getInstance(appContext);
            int batchint = helper.saveList(StationInfoItemBean.class, stationList, true);
            // Any other return value from saveList ends the callback silently, with no picker and
            // no toast.
            if( batchint == 1) {
                // 显示基站信息选择界面
                Bundle extras = new Bundle();
                int extraValue = holder.arrayId;
                extras.putInt("arrayID", extraValue);

                extraValue = holder.spinnerClickId;
                holder.fragment.spinnerClickID = extraValue;
                // The extras use the same keys SpinnerClickListener.onClick builds, and 100 serves
                // both as the resultCode extra and as the request code passed to the fragment.
                extraValue = 100;
                extras.putInt("resultCode", extraValue);
                extras.putString("titleName", holder.titleName);
                extras.putString("keyNodeName", holder.keyNodeName);
                extras.putString("valueNodeName", holder.valueNodeName);
                Context pickerContext = holder.fragment.getActivity();
                Intent pickerIntent = new Intent(pickerContext, DialogResInfo.class);
                pickerIntent.putExtras(extras);
                holder.fragment.startActivityForResult(pickerIntent, 100);
            }
        } catch (Exception e) {
            Log.e("StationInfoLoadCallback", "Failed to handle station list response", e);
            Activity errActivity = holder.fragment.getActivity();
            if (errActivity != null) {
                AlertDialog.makeToast(errActivity, AlertDialog.MsgType.WARN, "查询失败！").show();
            }
        }
    }
}
