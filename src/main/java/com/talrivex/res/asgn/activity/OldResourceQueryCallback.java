/*
 * Turns an old-resource query reply into screen content. One pass over the top-level nodes array
 * reads Return_Code and Return_Msg from a nested RESPONSE node. The same pass appends voice fields
 * (EID, VOIPVLAN, TID) and data fields (VLAN and BAS details) to the activity's text buffers, and
 * stores tele_type in extraInfo. After the pass, return code "0" fills the content view and shows
 * the voice panel for "pstn" or the data panel for "xdsl". Any other code shows a toast.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;

class OldResourceQueryCallback implements ResponseCallback {

    final OldResourceActivity activity;

    OldResourceQueryCallback(OldResourceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(final String data) {
        int index = 0;
        String returnCode = "";
        String returnMsg = "";
        // Counts the data fields appended so far, so a line break can follow every second one.
        int fieldIndex = 0;
        JSONObject object = JSONObject.parseObject(data);
        // The reply is expected to carry a top-level nodes array, because its size is read without
        // a null check.
        JSONArray allNodes = object.getJSONArray("nodes");
        for (index = 0; index < allNodes.size(); index++) {
            JSONObject node = allNodes.getJSONObject(index);
            String nodeName = node.getString("nodeName");
            if (StringUtil.isBlank(nodeName)) {
                continue;
            }
            // The children of RESPONSE are scanned for the return code and message; a later child
            // with the same name overwrites an earlier one. The outer continue keeps RESPONSE
            // itself out of the field chains below.
            if ("RESPONSE".equalsIgnoreCase(nodeName)) {
                JSONArray nodes = node.getJSONArray("nodes");
                if (nodes != null)
                    for (int i = 0; i < nodes.size(); i++) {
                        node = nodes.getJSONObject(i);
                        nodeName = node.getString("nodeName");
                        if ("Return_Code".equalsIgnoreCase(nodeName)) {
                            returnCode = node.getString("value");
                            continue;
                        }

                        if ("Return_Msg".equalsIgnoreCase(nodeName)) {
                            returnMsg = node.getString("value");
                            continue;
                        }
                    }
                continue;
            }

            // Voice fields go to the voice buffer and do not advance fieldIndex, so they never
            // trigger the line breaks added for data fields.
            if ("old_eid_detail_name".equalsIgnoreCase(nodeName)) {
                String oldEID = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendVoiceInfo(this.activity, "【EID: " + oldEID + "】");
                continue;
            }
            if ("voipvlan".equalsIgnoreCase(nodeName)) {
                String voipVlan = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendVoiceInfo(this.activity, "【VOIPVLAN: " + voipVlan + "】");
                continue;
            }
            if ("tid".equalsIgnoreCase(nodeName)) {
                String tid = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendVoiceInfo(this.activity, "【TID: " + tid + "】");
                continue;
            }
            if ("tele_type".equalsIgnoreCase(nodeName)) {
                // Only recorded here; after the loop it decides which panel is shown, and a later
                // tele_type node replaces an earlier one.
                this.activity.extraInfo = StringUtil.toText(node.getString("value"));
                continue;
            }
            // Each recognised data field advances fieldIndex and appends a bracketed label to the
            // data buffer. Unrecognised names continue before the line-break check, so they never
            // add a break.
            if ("VLAN".equalsIgnoreCase(nodeName)) {
                String vlan = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【大VLAN: " + vlan + "】");
                fieldIndex++;
            } else if ("SMALL_VLAN".equalsIgnoreCase(nodeName)) {
                fieldIndex++;
                String smallVlan = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【小VLAN: " + smallVlan + "】");
            } else if ("bas_device_name".equalsIgnoreCase(nodeName)) {
                fieldIndex++;
                String bas_device_name = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【BAS设备: " + bas_device_name + "】");
            } else if ("BAS_TYPE_NAME".equalsIgnoreCase(nodeName)) {
                fieldIndex++;
                String bas_type_name = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【BAS类型: " + bas_type_name + "】");
            } else if ("bas_ip".equalsIgnoreCase(nodeName)) {
                fieldIndex++;
                String bas_ip = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【BAS IP: " + bas_ip + "】");
            } else if ("bas_slot".equalsIgnoreCase(nodeName)) {
                fieldIndex++;
                String bas_slot = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【BAS槽位: " + bas_slot + "】");
            } else if ("bas_sub_slot".equalsIgnoreCase(nodeName)) {
                fieldIndex++;
                String bas_sub_slot = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【BAS子槽位: " + bas_sub_slot + "】");
            } else if ("bas_port".equalsIgnoreCase(nodeName)) {
                fieldIndex++;
                String bas_port = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【BAS端口: " + bas_port + "】");
            } else if ("bind_type_name".equalsIgnoreCase(nodeName)) {
                fieldIndex++;
                String bind_type_name = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【绑定类型: " + bind_type_name + "】");
            } else if ("bas_vpi".equalsIgnoreCase(nodeName)) {
                fieldIndex++;
                String bas_vpi = StringUtil.toText(node.getString("value"));
                OldResourceActivity.appendDataInfo(this.activity, "【BASVPI: " + bas_vpi + "】");
            } else {
                continue;
            }
            // start a new line after every two detail items
            if (fieldIndex % 2 == 0 && fieldIndex != 0) {
                // Example: VLAN then SMALL_VLAN bring fieldIndex to 2, so a newline follows; a
                // third field makes it 3 and adds no break until a fourth arrives.
                OldResourceActivity.appendDataInfo(this.activity, "\n");
            }
        }
        // Only the code taken from RESPONSE decides success; a missing Return_Code stays "" and
        // leads to the failure toast. The buffers are filled either way, but they are displayed
        // only on success.
        if ("0".equalsIgnoreCase(returnCode)) {
            // The whole top-level array is handed over, including the RESPONSE node.
            PageBuilder.fillFromJsonArray((View) this.activity.contentView, allNodes);
            // If tele_type is neither pstn nor xdsl, both panels stay as they were.
            if ("pstn".equalsIgnoreCase(this.activity.extraInfo)) {
                this.activity.voiceInfoPanel.setVisibility(View.VISIBLE);
                this.activity.voiceInfoTextView.setText(this.activity.voiceInfoText);
            } else if ("xdsl".equalsIgnoreCase(this.activity.extraInfo)) {
                this.activity.dataInfoTextView.setText(this.activity.dataInfoText);
                this.activity.dataInfoPanel.setVisibility(View.VISIBLE);
            }
        } else {
            // A blank server message is replaced with a fixed "query failed" text, so the toast is
            // never empty.
            if (StringUtil.isBlank(returnMsg)) {
                returnMsg = "查询失败";
            }
            Toast.makeText(this.activity.getApplicationContext(), returnMsg, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
