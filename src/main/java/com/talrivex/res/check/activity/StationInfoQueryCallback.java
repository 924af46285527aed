/*
 * Completes SpinnerClickListener.queryStations. The JSON array response is scanned for
 * result_info, where resp_code 1 shows resp_desc as a warning and stops. It is also scanned for
 * jz_list, whose children become StationInfoItemBeans from their id0, bm and mc fields. The beans
 * are saved through CacheHelper.saveList. Only a return of 1 opens DialogResInfo with the
 * listener's array id, title and node names, after clickId is copied into the fragment's
 * spinnerClickID.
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

class StationInfoQueryCallback implements ResponseCallback {
    final SpinnerClickListener holder;
    StationInfoQueryCallback(SpinnerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(String response) {
        // Beans collect here across the whole array and are saved in one call after the loop, so
        // an early return discards them.
        List<StationInfoItemBean> stationList = new ArrayList<>();
        String respDesc = "";
        String respCode = "";
        // Any exception, including a null activity from a detached fragment, ends the callback;
        // it is logged, and a warning is shown while the fragment still has an activity.
        try {
            JSONArray nodeArray = JSONObject.parseArray(response);
            // A null or empty top-level array falls through to saving an empty list, which can
            // still open the picker if saveList returns 1.
            if ((nodeArray != null) && (nodeArray.size() > 0)) {
                for(int j=0; j < nodeArray.size(); j++) {
                    JSONObject nodeObj = nodeArray.getJSONObject(j);
                    String resultInfoName = "result_info";
                    boolean isresultInfo = resultInfoName.equals(nodeObj.getString("nodeName"));
                    if (isresultInfo) {
                        JSONArray array = nodeObj.getJSONArray("nodes");
                        // Within result_info the code and description are picked by nodeName in
                        // any order, with the last duplicate winning.
                        for(int i2=0; i2 < array.size(); i2++) {
                            JSONObject resultObj = array.getJSONObject(i2);
                            String respCodeName = "resp_code";
                            boolean isequals2 = respCodeName.equals(resultObj.getString("nodeName"));
                            if (isequals2) {
                                respCode = resultObj.getString("value");
                            }
                            String respDescName = "resp_desc";
                            boolean b = respDescName.equals(resultObj.getString("nodeName"));
                            if (b) {
                                respDesc = resultObj.getString("value");
                            }
                        }
                        // Only the exact value 1 counts as failure; an empty or other resp_code
                        // lets parsing go on.
                        String failCode = "1";
                        boolean isequalscode = failCode.equals(respCode);
                        if (isequalscode) {
                            AlertDialog.makeToast(holder.fragment.getActivity(), AlertDialog.MsgType.WARN, respDesc).show();
                            return;
                        }
                    }
                    String jzListName = "jz_list";
                    boolean isjzList = jzListName.equals(nodeObj.getString("nodeName"));
                    if (isjzList) {
                        JSONArray stationArray = nodeObj.getJSONArray("nodes");
                        int m = stationArray.size();
                        // An empty jz_list warns and returns before saveList, so nothing is saved
                        // and no picker opens.
                        if (m == 0) {
                            Activity activity = holder.fragment.getActivity();
                            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "查询的信息为空！").show();
                            return;
                        }
                        // Each station contributes one bean, even if its fields contain none of
                        // id0, bm or mc.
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
            CacheHelper cacheHelper = CacheHelper.getInstance(appContext);
            int k = cacheHelper.saveList(StationInfoItemBean.class, stationList, true);
            // A saveList result other than 1 ends without a picker or a toast.
            if (k == 1) {
                // 显示基站信息选择界面
                Bundle extras = new Bundle();
                int extraValue = holder.arrayId;
                extras.putInt("arrayID", extraValue);

                extraValue = holder.clickId;
                holder.fragment.spinnerClickID = extraValue;
                // 100 is both the resultCode extra and the request code, matching the direct path
                // in SpinnerClickListener.onClick.
                extraValue = 100;
                extras.putInt("resultCode", extraValue);
                extras.putString("titleName", holder.title);
                extras.putString("keyNodeName", holder.keyNodeName);
                extras.putString("valueNodeName", holder.valueNodeName);
                Context pickerContext = holder.fragment.getActivity();
                Intent pickerIntent = new Intent(pickerContext, DialogResInfo.class);
                pickerIntent.putExtras(extras);
                holder.fragment.startActivityForResult(pickerIntent, 100);
            }
        } catch (Exception e) {
            Log.e("StationInfoQueryCallback", "station query response not handled", e);
            Activity errActivity = holder.fragment.getActivity();
            if (errActivity != null) {
                AlertDialog.makeToast(errActivity, AlertDialog.MsgType.WARN, "查询失败！").show();
            }
        }
    }
}
