/*
 * Parses the reply to the resource query and copies its values into the shared FttbAsgnPresenter.
 * The reply is a JSON array of nodes, each with a "nodeName" and either a "value" or child
 * "nodes". The "resourceInfo" node sets the IPTV and old-resource flags and the terminal and ONT
 * device fields. The "resultInfo4ResAsgn" node decides the outcome. A resultKey of "1" shows its
 * resultValue as a warning. Any other key writes the presenter's device, port and VLAN fields into
 * the page, passes the old-resource flag to the view and calls loadData. Page filling reads the
 * presenter's fields, so it sees this reply's values only when resourceInfo comes before
 * resultInfo4ResAsgn in the array.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class ResourceQueryCallback implements ResponseCallback {

    final FttbAsgnPresenter context;

    ResourceQueryCallback(FttbAsgnPresenter context) {
        this.context = context;
    }

    @Override
    public void onComplete(String result) {
        JSONArray queryResult = JSONArray.parseArray(result);
        HashMap<String,String> params = new HashMap<String, String>();
        // A null or empty reply shows one warning and changes no presenter field.
        if (queryResult == null || queryResult.size() < 1) {
            AlertDialog.makeToast(context.activity, AlertDialog.MsgType.WARN, "查询信息为空!").show();
        } else {
            JSONObject jsonObj;
            // These stay "" unless a resultInfo4ResAsgn node sets them. A reply without that node
            // only updates presenter fields: the page is left alone and loadData is not called.
            String resultKey="";
            String resultValue="";
            for (int i = 0; i < queryResult.size(); i++) {
                jsonObj = queryResult.getJSONObject(i);
                if ("resourceInfo".equalsIgnoreCase(jsonObj.getString("nodeName"))) {
                    // 获取资源信息
                    JSONArray resource = jsonObj.getJSONArray("nodes");
                    // An empty resourceInfo warns but the outer loop continues. A later
                    // resultInfo4ResAsgn node then fills the page with whatever the presenter held
                    // before.
                    if (resource == null || resource.size() == 0) {
                        AlertDialog.makeToast(context.activity, AlertDialog.MsgType.WARN, "查询的信息为空！").show();
                    } else {
                        for (int j = 0; j < resource.size(); j++) {
                            JSONObject jsonObj2 = resource.getJSONObject(j);
                            // These tests are separate ifs rather than else-if, so every child is
                            // checked against each name. Only a child named terminalInfo or
                            // ontDeviceInfo is descended into.
                            if ("isIPTV".equalsIgnoreCase(jsonObj2.getString("nodeName"))) {
                                // IPTV标识
                                context.iptvFlag = jsonObj2.getString("value");
                            }
                            if ("useOldResources"
                                    .equalsIgnoreCase(jsonObj2.getString("nodeName"))) {
                                // 是否使用旧资源
                                context.purchaseFlag = jsonObj2.getString("value");
                            }
                            if ("terminalInfo"
                                    .equalsIgnoreCase(jsonObj2.getString("nodeName"))) {
                                // 获取终端信息
                                JSONArray terminalInfo = jsonObj2.getJSONArray("nodes");
                                // The terminal children are read only when StringUtil.isEmpty
                                // reports the array as non-empty.
                                if (!StringUtil.isEmpty(terminalInfo)) {
                                    for (int k = 0; k < terminalInfo.size(); k++) {
                                        JSONObject termObj = terminalInfo.getJSONObject(k);
                                        // Names match ignoring case. If a name repeats, the last
                                        // value overwrites the presenter field. A name that is
                                        // missing leaves the earlier value in place.
                                        if ("isSelfPurchasing"
                                                .equalsIgnoreCase(termObj.getString("nodeName"))) {
                                            context.selfPurchasing = termObj
                                                    .getString("value");
                                        } else if ("machineCode"
                                                .equalsIgnoreCase(termObj.getString("nodeName"))) {
                                            context.machineCode = termObj
                                                    .getString("value");
                                        } else if ("mac"
                                                .equalsIgnoreCase(termObj.getString("nodeName"))) {
                                            context.macAddress = termObj
                                                    .getString("value");
                                        }
                                    }
                                }
                            } else if ("ontDeviceInfo".equalsIgnoreCase(jsonObj2
                                    .getString("nodeName"))) {
                                // 获取设备信息
                                JSONArray ontDeviceInfo = jsonObj2
                                        .getJSONArray("nodes");
                                if (!StringUtil.isEmpty(ontDeviceInfo)) {
                                    for (int k = 0; k < ontDeviceInfo.size(); k++) {
                                        // Names other than the six handled here are ignored.
                                        // Device fields absent from this reply keep what the
                                        // presenter held before.
                                        JSONObject nodeObj = ontDeviceInfo
                                                .getJSONObject(k);
                                        if ("ontName".equalsIgnoreCase(nodeObj
                                                .getString("nodeName"))) {
                                            context.deviceName = nodeObj.getString("value");
                                        } else if ("ontId"
                                                .equalsIgnoreCase(nodeObj.getString("nodeName"))) {
                                            context.deviceId = nodeObj.getString("value");
                                        } else if ("portName"
                                                .equalsIgnoreCase(nodeObj.getString("nodeName"))) {
                                            context.portName = nodeObj.getString("value");
                                        } else if ("portId"
                                                .equalsIgnoreCase(nodeObj.getString("nodeName"))) {
                                            context.portId = nodeObj.getString("value");
                                        } else if ("vlanId"
                                                .equalsIgnoreCase(nodeObj.getString("nodeName"))) {
                                            context.vlanId = nodeObj.getString("value");
                                        } else if ("smallVlan"
                                                .equalsIgnoreCase(nodeObj.getString("nodeName"))) {
                                            context.smallVlan = nodeObj.getString("value");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if ("resultInfo4ResAsgn".equalsIgnoreCase(jsonObj
                        .getString("nodeName"))) {
                    // 获取结果信息
                    JSONArray array = jsonObj.getJSONArray("nodes");
                    // A missing resultKey stays "", which is not "1", so such a reply takes the
                    // page-fill path.
                    for (int j = 0; j < array.size(); j++) {
                        JSONObject jsonObj2 = array.getJSONObject(j);
                        if ("resultKey"
                                .equalsIgnoreCase(jsonObj2.getString("nodeName"))) {
                            resultKey = jsonObj2.getString("value");
                        } else if ("resultValue"
                                .equalsIgnoreCase(jsonObj2.getString("nodeName"))) {
                            resultValue = jsonObj2.getString("value");
                        }
                    }
                    // For example, resultKey "1" with resultValue "no port" shows a "no port"
                    // warning, fills nothing and skips loadData. Key "0" takes the else branch.
                    if ("1".equals(resultKey)) {
                        AlertDialog.makeToast(context.activity, AlertDialog.MsgType.WARN,
                                resultValue).show();
                    } else {
                        // refreshView runs only when iptvFlag equals "Y" ignoring case, so "y"
                        // counts too. With "N" or no flag it is skipped, but the device fields
                        // below are still written.
                        if (!StringUtil.isEmpty(context.iptvFlag)
                                & "Y".equalsIgnoreCase(context.iptvFlag)) {
                            // IPTV信息刷新界面
                            context.resView.refreshView(context.macAddress,
                                    context.machineCode, context.selfPurchasing);
                        }
                        // The page widgets are addressed by the lowercase names "deviceid",
                        // "devicename" and so on. Each gets the matching presenter field as it
                        // stands after the resourceInfo node.
                        PageBuilder.setValueByName(context.resView.getView(), "deviceid",
                                context.deviceId);
                        PageBuilder.setValueByName(context.resView.getView(), "devicename",
                                context.deviceName);
                        PageBuilder.setValueByName(context.resView.getView(), "portid",
                                context.portId);
                        PageBuilder.setValueByName(context.resView.getView(), "portname",
                                context.portName);
                        PageBuilder.setValueByName(context.resView.getView(), "vlanid",
                                context.vlanId);
                        PageBuilder.setValueByName(context.resView.getView(), "smallvlan",
                                context.smallVlan);
                        // The old-resource flag goes to the view before loadData, so loadData runs
                        // only after the page holds the device, port and VLAN values and the flag.
                        context.resView.setUseOldResources(context.purchaseFlag);
                        context.loadData();
                    }
                }
            }
        }
    }
}
