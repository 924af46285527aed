/*
 * Parses the old-resource query response, a JSON object whose "nodes" array holds named entries,
 * and builds the activity's display text from them. Voice fields (EID, VOIPVLAN, TID) go through
 * appendVoiceInfo, and data fields such as the VLANs and BAS details go through appendDataInfo.
 * tele_type is kept in activity.extraInfo, and a nested RESPONSE node supplies the return code and
 * message. Only after the whole array is walked does the code decide the outcome: a code other
 * than "0" shows a toast, while "0" fills the page and shows the voice or data panel that
 * extraInfo selects.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;

/**
 * 旧资源查询结果回调
 */
class OldResourceQueryResultCallback implements ResponseCallback{
    final OldResourceActivity activity;
    OldResourceQueryResultCallback(OldResourceActivity activity){
        this.activity=activity;
    }
    @Override
    public void onComplete(String resp) {
        // Both start empty, so a response without a Return_Code node fails the final check. An
        // empty message falls back to the generic "查询失败" toast text.
        String resultCode = "";
        String resultMsg = "";
        // The response is expected to be a JSON object carrying a top-level "nodes" array of
        // objects with nodeName and value.
        JSONObject json = JSONObject.parseObject(resp);
        JSONArray array = json.getJSONArray("nodes");
        // Counts the data-info items appended so far, and drives the line break after every second
        // one.
        int index = 0;
        for(int i = 0;i<array.size();i++){
            JSONObject pojo = array.getJSONObject(i);
            String name = pojo.getString("nodeName");
            // Entries without a nodeName are skipped. All name matching below ignores case.
            if(StringUtil.isEmpty(name)){
                continue;
            }
            String value = pojo.getString("value");
            if("RESPONSE".equalsIgnoreCase(name)){
                // RESPONSE carries its own nodes list, from which only Return_Code and Return_Msg
                // are read. If either repeats, the later one wins.
                JSONArray nodes = pojo.getJSONArray("nodes");
                if(nodes == null){
                    continue;
                }
                for(int j = 0;j<nodes.size();j++){
                    JSONObject jsons = nodes.getJSONObject(j);
                    String nodeName = jsons.getString("nodeName");
                    if("Return_Code".equalsIgnoreCase(nodeName)){
                        resultCode = jsons.getString("value");
                        continue;
                    }
                    if("Return_Msg".equalsIgnoreCase(nodeName)){
                        resultMsg = jsons.getString("value");
                        continue;
                    }
                }
            }else if("old_eid_detail_name".equalsIgnoreCase(name)){
                //EID
                OldResourceActivity.appendVoiceInfo(activity,"【"+"EID: "+ StringUtil.formatValue(value)+"】");
            }else if("voipvlan".equalsIgnoreCase(name)){
                //VOIPVLAN
                OldResourceActivity.appendVoiceInfo(activity,"【"+"VOIPVLAN: "+ StringUtil.formatValue(value)+"】");
            }else if("tid".equalsIgnoreCase(name)){
                //TID
                OldResourceActivity.appendVoiceInfo(activity,"【"+"TID: "+ StringUtil.formatValue(value)+"】");
            }else if("tele_type".equalsIgnoreCase(name)){
                // tele_type is not shown as text. Its formatted value is compared with "pstn" and
                // "xdsl" at the end to pick which panel appears.
                activity.extraInfo = StringUtil.formatValue(value);
            }else{
                // Each recognised data field increments index before or after appending. Any other
                // name reaches the continue below, so it neither counts nor triggers a line break.
                if("VLAN".equalsIgnoreCase(name)){
                    //大VLAN
                    OldResourceActivity.appendDataInfo(activity,"【"+"大VLAN: "+ StringUtil.formatValue(value)+"】");
                    index++;
                }else if("SMALL_VLAN".equalsIgnoreCase(name)){
                    //小VLAN
                    index++;
                    OldResourceActivity.appendDataInfo(activity,"【"+"小VLAN: "+ StringUtil.formatValue(value)+"】");
                }else if("bas_device_name".equalsIgnoreCase(name)){
                    //BAS设备
                    index++;
                    OldResourceActivity.appendDataInfo(activity,"【"+"BAS设备: "+ StringUtil.formatValue(value)+"】");
                }else if("BAS_TYPE_NAME".equalsIgnoreCase(name)){
                    //BAS类型
                    index++;
                    OldResourceActivity.appendDataInfo(activity,"【"+"BAS类型: "+ StringUtil.formatValue(value)+"】");
                }else if("bas_ip".equalsIgnoreCase(name)){
                    //BAS IP
                    index++;
                    OldResourceActivity.appendDataInfo(activity,"【"+"BAS IP: "+ StringUtil.formatValue(value)+"】");
                }else if("bas_slot".equalsIgnoreCase(name)){
                    //BAS槽位
                    index++;
                    OldResourceActivity.appendDataInfo(activity,"【"+"BAS槽位: "+ StringUtil.formatValue(value)+"】");
                }else if("bas_sub_slot".equalsIgnoreCase(name)){
                    //BAS子槽位
                    index++;
                    OldResourceActivity.appendDataInfo(activity,"【"+"BAS子槽位: "+ StringUtil.formatValue(value)+"】");
                }else if("bas_port".equalsIgnoreCase(name)){
                    //BAS端口
                    index++;
                    OldResourceActivity.appendDataInfo(activity,"【"+"BAS端口: "+ StringUtil.formatValue(value)+"】");
                }else if("bind_type_name".equalsIgnoreCase(name)){
                    //绑定类型
                    index++;
                    OldResourceActivity.appendDataInfo(activity,"【"+"绑定类型: "+ StringUtil.formatValue(value)+"】");
                }else if("bas_vpi".equalsIgnoreCase(name)){
                    // bas_vpi is the last recognised data field, and its text has no space between
                    // BAS and VPI.
                    index++;
                    OldResourceActivity.appendDataInfo(activity,"【"+"BASVPI: "+ StringUtil.formatValue(value)+"】");
                }else{
                    // Unrecognised names skip the line-break check, so they cannot shift the
                    // two-per-line layout.
                    continue;
                }
                // 每两项数据信息换一行
                if(index%2==0  && index!=0){
                    // Example: after 大VLAN index is 1 and no break is added. After 小VLAN index is
                    // 2 and a newline is appended, so the data text shows two items per line.
                    OldResourceActivity.appendDataInfo(activity,"\n");
                }
            }
        }
        // This is checked only after the loop, so the voice and data text is built even for a
        // failed query; it is simply not shown.
        if(!"0".equalsIgnoreCase(resultCode)){
            Toast.makeText(activity.getApplicationContext(), StringUtil.isEmpty(resultMsg)?"查询失败":resultMsg, Toast.LENGTH_SHORT).show();
        }else{
            // On success the whole nodes array also fills the generic content view. Then the panel
            // for the service type is shown; any extraInfo other than pstn or xdsl shows neither
            // panel.
            PageBuilder.fillFromJsonArray(activity.contentView, array);
            if("pstn".equalsIgnoreCase(activity.extraInfo)){
                activity.voiceInfoPanel.setVisibility(View.VISIBLE);
                activity.voiceInfoTextView.setText(activity.voiceInfoText);
            }else if("xdsl".equalsIgnoreCase(activity.extraInfo)){
                activity.dataInfoTextView.setText(activity.dataInfoText);
                activity.dataInfoPanel.setVisibility(View.VISIBLE);
            }
        }
    }
}
