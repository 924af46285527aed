/*
 * Applies the server reply for the CPN work-order screen to CPNOrderItemActivity. The reply is a
 * JSON array of nodes, each identified by nodeName. A resultInfo node whose resultKey is "1" shows
 * resultValue in a toast and stops. An isRoot node shows or hides the sub-grid and grid-person
 * layouts, and a cpnWorkItemType node adds code-to-name pairs to activity.cpnMap. If no error
 * stops it, the activity then copies that map into its list and builds the CPN selector from
 * whatever entries were gathered.
 */
package com.talrivex.res.grid.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class CPNOrderItemCompleteCallback implements ResponseCallback {
    final CPNOrderItemActivity activity;

    CPNOrderItemCompleteCallback(CPNOrderItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        JSONArray respArray = JSONArray.parseArray(result);// 转换为jsonarry
        if (respArray != null && respArray.size() > 0) {
            int len = respArray.size();
            for (int i = 0; i < len; i++) {
                JSONObject obj = respArray.getJSONObject(i);
                if (obj != null) {
                    /*获取错误编号和错误信息*/
                    if ("resultInfo".equalsIgnoreCase(obj.getString("nodeName"))) {
                        // Defaults to "1", so a resultInfo node with no resultKey child is handled
                        // like an explicit "1" and ends processing.
                        String resultKey = "1";
                        String resultValue = "";
                        JSONArray infoArray = obj.getJSONArray("nodes");
                        if (infoArray != null && infoArray.size() > 0) {
                            for (int j = 0; j < infoArray.size(); j++) {
                                JSONObject infoObj = infoArray.getJSONObject(j);
                                if ("resultKey".equalsIgnoreCase(infoObj.getString("nodeName"))) {
                                    resultKey = infoObj.getString("value");
                                    
                                } else if ("resultValue".equalsIgnoreCase(infoObj.getString("nodeName"))) {
                                    resultValue = infoObj.getString("value");
                                }
                            }
                        }
                        // The early return also skips copyMapValuesToList and setupCpnSelector,
                        // and any nodes after this one are never read.
                        if("1".equalsIgnoreCase(resultKey)) {
                            Toast.makeText(activity.getApplicationContext(), resultValue,
                                    Toast.LENGTH_SHORT).show();
                            return;
                                
                        }
                    /* 获取网格派工布局是否显示名二、三网格 */
                    } else if("isRoot".equalsIgnoreCase(obj.getString("nodeName"))){
                        // Any value other than "true" or "false" leaves the visibility of both
                        // layouts unchanged.
                        if("true".equals(obj.getString("value"))) {
                            activity.subGridLayout.setVisibility(View.VISIBLE);
                            activity.gridPersonLayout.setVisibility(View.VISIBLE);
                        } else if("false".equals(obj.getString("value"))) {
                            activity.subGridLayout.setVisibility(View.GONE);
                            activity.gridPersonLayout.setVisibility(View.GONE);
                        }
                     /* 获取网格工单类型 */
                    } else if("cpnWorkItemType".equalsIgnoreCase(obj.getString("nodeName"))){
                        // An entry is read only when both this group node and its child carry
                        // isDisplay "true", compared ignoring case.
                        if("true".equalsIgnoreCase(obj.getString("isDisplay"))) {
                            JSONArray infoArray = obj.getJSONArray("nodes");
                            if (infoArray != null && infoArray.size() > 0) {
                                for (int j = 0; j < infoArray.size(); j++) {
                                    JSONObject infoObj = infoArray.getJSONObject(j);
                                    if (infoObj != null&&"true".equalsIgnoreCase(infoObj.getString("isDisplay"))) {
                                        /*freeworkItemArray 里面存着cpn的类型信息，第一个值为名称、第二个值为编码*/
                                        JSONArray freeworkItemArray = infoObj.getJSONArray("nodes");
                                        // A child must hold exactly two nodes, the name first and
                                        // the code second; any other count is skipped. Example:
                                        // nodes [{value:"Repair"},{value:"R01"}] store
                                        // cpnMap["R01"] = "Repair", and a later child with code
                                        // "R01" overwrites that name.
                                        if(freeworkItemArray.size()==2){
                                            JSONObject obj0=freeworkItemArray.getJSONObject(0);
                                            JSONObject obj1=freeworkItemArray.getJSONObject(1);
                                            activity.cpnMap.put(obj1.getString("value"), obj0.getString("value"));
                                            Log.e("obj1.getString===",obj1.getString("value"));
                                            Log.e("obj0.getString===",obj0.getString("value"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs after every reply that is not stopped by a resultInfo error, including one with no
        // nodes, so the selector is rebuilt even when nothing new was added.
        activity.copyMapValuesToList();
        activity.setupCpnSelector();
    }
}
