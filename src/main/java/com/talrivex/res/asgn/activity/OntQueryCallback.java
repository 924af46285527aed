/*
 * Parses the ONT query reply, a JSON array of named nodes, into fields on the activity, and then
 * fills the page from the same array. A resourceInfo element supplies the factory, model,
 * template, IPTV, old-resource and terminal values, the ONT name and id, and portOntId, which is
 * picked from its port list. A resultInfo4ResAsgn element supplies the result code and message,
 * which decide whether the query view gives way to the confirm-ONT dialog. Once every element is
 * read, the footer is built and the port sequence fields are set to "1".
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class OntQueryCallback implements ResponseCallback {
    final ResAsgn4NMActivity activity;

    OntQueryCallback(ResAsgn4NMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String json) {
        JSONArray nodeArray = JSONArray.parseArray(json);
        // The same map serves every port in every resourceInfo element and is not cleared between
        // ports, so after parsing it holds the values last written; the check after the loop reads
        // it.
        HashMap<String, String> portMap = new HashMap<String, String>();
        // An empty or unparsed reply returns before any activity field, footer or page field is
        // touched.
        if (nodeArray == null || nodeArray.size() < 1) {
            AlertDialog.makeToast(activity, MsgType.WARN, "查询信息为空!").show();
            return;
        }
        // Stays empty unless a resultValue node is found.
        String errorMsg = "";
        for (int i = 0; i < nodeArray.size(); i++) {
            JSONObject jsonObject = nodeArray.getJSONObject(i);
            if ("resourceInfo".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
                JSONArray resourceNodes = jsonObject.getJSONArray("nodes");
                if (resourceNodes == null || resourceNodes.size() == 0) {
                    AlertDialog.makeToast(activity, MsgType.WARN, "查询的信息为空！").show();
                    // The continue skips initTag and requestLayout for this element, because they
                    // sit at the end of the loop body.
                    continue;
                }
                // Holds the nodes of the last ontDeviceInfo entry. It is read only after all
                // resource nodes, so its position among them does not matter.
                JSONArray ontDeviceInfoArray = null;
                for (int j = 0; j < resourceNodes.size(); j++) {
                    // activity.object is overwritten with each resource node, so afterwards it
                    // holds the last one, which the result branch tests.
                    activity.object = resourceNodes.getJSONObject(j);

                    if ("factoryName".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        activity.factoryName = activity.object.getString("value");
                    } else if ("factoryId".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        activity.factoryId = activity.object.getString("value");
                    } else if ("ontMac".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        activity.ontMac = activity.object.getString("value");
                    } else if ("model".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        activity.model = activity.object.getString("value");
                    } else if ("templateName".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        activity.templateName = activity.object.getString("value");
                    } else if ("templateId".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        activity.templateId = activity.object.getString("value");
                    }

                    if ("isIPTV".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        activity.isIPTV = activity.object.getString("value");
                    }
                    if ("useOldResources".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        activity.useOldResources = activity.object.getString("value");
                    }

                    if ("ontDeviceInfo".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        ontDeviceInfoArray = activity.object.getJSONArray("nodes");
                    }
                    if ("terminalInfo".equalsIgnoreCase(activity.object.getString("nodeName"))) {
                        JSONArray terminalNodes = activity.object.getJSONArray("nodes");
                        // Terminal values are read only when the terminalInfo node has a non-empty
                        // nodes array; a later terminalInfo node overwrites earlier values.
                        if (!StringUtil.isEmpty(terminalNodes)) {
                            for (int k = 0; k < terminalNodes.size(); k++) {
                                JSONObject terminalInfo = terminalNodes.getJSONObject(k);
                                if ("isSelfPurchasing".equalsIgnoreCase(terminalInfo.getString("nodeName"))) {
                                    activity.isSelfPurchasing = terminalInfo.getString("value");
                                } else if ("machineCode".equalsIgnoreCase(terminalInfo.getString("nodeName"))) {
                                    activity.machineCode = terminalInfo.getString("value");
                                } else if ("mac".equalsIgnoreCase(terminalInfo.getString("nodeName"))) {
                                    activity.mac = terminalInfo.getString("value");
                                }
                            }
                        }
                    }
                }
                if (ontDeviceInfoArray != null && ontDeviceInfoArray.size() >= 0) {
                    for (int s = 0; s < ontDeviceInfoArray.size(); s++) {
                        JSONObject ontName = ontDeviceInfoArray.getJSONObject(s);

                        // Each portList child is a port whose own nodes carry sts, type, name and
                        // id.
                        if ("portList".equalsIgnoreCase(ontName.getString("nodeName"))) {
                            JSONArray portList = ontName.getJSONArray("nodes");
                            for (int f = 0; f < portList.size(); f++) {
                                JSONArray jsonpostn = portList.getJSONObject(f).getJSONArray("nodes");
                                for (int p = 0; p < jsonpostn.size(); p++) {
                                    JSONObject ont = jsonpostn.getJSONObject(p);
                                    if ("sts".equalsIgnoreCase(ont.getString("nodeName"))) {
                                        portMap.put("sts", ont.getString("value"));
                                    } else if ("type".equalsIgnoreCase(ont.getString("nodeName"))) {
                                        portMap.put("type", ont.getString("value"));
                                    } else if ("name".equalsIgnoreCase(ont.getString("nodeName"))) {
                                        portMap.put("name", ont.getString("value"));
                                    } else if ("id".equalsIgnoreCase(ont.getString("nodeName"))) {
                                        portMap.put("id", ont.getString("value"));
                                    }
                                }

                                // Example: with useOldResources "Y", a port with sts "12", type
                                // "6021" and name "1" fails the first rule and matches the second,
                                // so portOntId becomes that port's id. With useOldResources "N"
                                // the same port matches no rule, and portOntId keeps its previous
                                // value.
                                String sts = portMap.get("sts");
                                String type = portMap.get("type");
                                String name = portMap.get("name");
                                // Later matches overwrite earlier ones, so portOntId comes from
                                // the last matching port. The first rule needs productSubType "2", sts
                                // "10", type "3" and name "1". The other rules need type "6021"
                                // and name "1", with sts other than "10" when useOldResources is
                                // "Y", and sts "10" when it is not.
                                if ("2".equalsIgnoreCase(activity.mBaseInfo.macAddr) && "10".equalsIgnoreCase(sts)
                                        && "3".equalsIgnoreCase(type) && "1".equalsIgnoreCase(name)) {
                                    activity.portOntId = portMap.get("id");
                                } else if ("Y".equalsIgnoreCase(activity.useOldResources) && !"10".equalsIgnoreCase(sts)
                                        && "6021".equalsIgnoreCase(type) && "1".equalsIgnoreCase(name)) {
                                    activity.portOntId = portMap.get("id");
                                } else if (!"Y".equalsIgnoreCase(activity.useOldResources) && "10".equalsIgnoreCase(sts)
                                        && "6021".equalsIgnoreCase(type) && "1".equalsIgnoreCase(name)) {
                                    activity.portOntId = portMap.get("id");
                                }
                            }
                        } else if ("ontName".equalsIgnoreCase(ontName.getString("nodeName"))) {
                            // A blank ontName here feeds the confirm-dialog decision in the result
                            // branch.
                            activity.ontName = ontName.getString("value");
                        } else if ("ontId".equalsIgnoreCase(ontName.getString("nodeName"))) {
                            activity.ontId = ontName.getString("value");
                        }
                    }
                }

            } else if ("resultInfo4ResAsgn".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
                // Only assignment writes activity.code, so a code from an earlier reply stays when
                // this element has no resultKey node.
                JSONArray resultNodes = jsonObject.getJSONArray("nodes");
                for (int k = 0; k < resultNodes.size(); k++) {
                    JSONObject resultInfo = resultNodes.getJSONObject(k);
                    if ("resultKey".equalsIgnoreCase(resultInfo.getString("nodeName"))) {
                        activity.code = resultInfo.getString("value");
                    } else if ("resultValue".equalsIgnoreCase(resultInfo.getString("nodeName"))) {
                        errorMsg = resultInfo.getString("value");
                    }
                }
                // Code "1" shows the message as a warning, removes the query view and opens the
                // confirm-ONT dialog.
                if ("1".equals(activity.code)) {
                    AlertDialog.makeToast(activity, MsgType.WARN, errorMsg).show();
                    activity.layout.removeView(activity.mOntQryCtrInfoView);
                    activity.showConfirmOntDialogView();
                } else if (!StringUtil.isEmpty(activity.object)) {
                    if (StringUtil.isBlank(activity.ontName) && StringUtil.isBlank(activity.templateId)) {
                        activity.layout.removeView(activity.mOntQryCtrInfoView);
                        activity.showConfirmOntDialogView();
                    } else {
                        activity.layout.removeView(activity.mOntCtrInfoView);
                    }
                }
            }
            // Runs after every element that reaches the end of the loop body, whatever its name,
            // so tags are rebuilt before the next element is parsed.
            activity.initTag();
            activity.layout.requestLayout();
        }

        // The footer is built and the whole reply is handed to PageBuilder only after every
        // element has been read.
        activity.initFootView();
        PageBuilder.fillFromJsonArray((View) activity.layout, nodeArray);
        // The port tags are set only when some stored value equals "10" and the stored name is
        // "1". containsValue checks every key, so an id of "10" also passes the first test.
        // Example: sts "10", type "3", name "1" and id "77" set the value tag to "77" and the key
        // tag to "1".
        if (portMap.containsValue("10") && "1".equalsIgnoreCase(portMap.get("name"))) {
            PageBuilder.setValueByTag(activity.layout, activity.mOntQryInfo.portValueTag, portMap.get("id"));
            PageBuilder.setValueByTag(activity.layout, activity.mOntQryInfo.portKeyTag, portMap.get("name"));
        }

        // Both port sequence fields get "1" on every non-empty reply, written after the page fill.
        PageBuilder.setValueByName(activity.layout, "ontportseqname", "1");
        PageBuilder.setValueByName(activity.layout, "ontportseq", "1");
    }

}
