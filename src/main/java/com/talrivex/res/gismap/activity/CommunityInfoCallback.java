/*
 * Handles the response to the community-info query by filling CommunityBaseInfoFragment's layout.
 * The result is parsed as a JSON array of nodes, each with a nodeName. A "result_info" node
 * carries resp_code and resp_desc, and any resp_code other than "0" shows resp_desc and stops. A
 * "community_info_list" node carries one packed string of label/value pairs, and each pair becomes
 * a row. Nodes are processed in array order, so a failing result_info only stops processing when
 * it comes before the list.
 */
package com.talrivex.res.gismap.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class CommunityInfoCallback implements ResponseCallback {
  final CommunityBaseInfoFragment fragment;

  CommunityInfoCallback(CommunityBaseInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(String result) {
    JSONObject subJson;
    String resp_code;
    String resp_desc;
    JSONArray jsonArray;
    String[] communityInfos;
    String[] communityInfo;

    JSONArray jsonArrays = JSONArray.parseArray(result);
    // A null or empty array shows a warning toast and adds no rows.
    if ((jsonArrays == null) || (jsonArrays.size() < 1)) {
      AlertDialog.makeToast(this.fragment.getActivity(), AlertDialog.MsgType.WARN, "查询信息为空！").show();
      return;
    }
    for (int i = 0; i < jsonArrays.size(); i++) {
      JSONObject json = jsonArrays.getJSONObject(i);
      // Node names are compared without regard to case, and nodes with any other name are skipped.
      if ("result_info".equalsIgnoreCase(json.getString("nodeName"))) {
        jsonArray = json.getJSONArray("nodes");
        resp_code = "";
        resp_desc = "";
        for (int j = 0; j < jsonArray.size(); j++) {
          subJson = jsonArray.getJSONObject(j);
          if ("resp_code".equalsIgnoreCase(subJson.getString("nodeName")))
            resp_code = subJson.getString("value");
          else if ("resp_desc".equalsIgnoreCase(subJson.getString("nodeName")))
            resp_desc = subJson.getString("value");
        }
        // resp_code starts as "", so a result_info node with no resp_code child also counts as a
        // failure.
        if (!"0".equals(resp_code)) {
          AlertDialog.makeToast(this.fragment.getActivity(), AlertDialog.MsgType.INFO, resp_desc).show();
          return;
        }
      } else if ("community_info_list".equalsIgnoreCase(json.getString("nodeName"))) {
        String vale = json.getString("value");
        if (!StringUtil.isEmpty(vale)) {
          // Entries are separated by "$$$" and each entry splits on "@@@" into a label and a
          // value. For example, "Name@@@A$$$Size@@@B" gives two rows, Name=A and Size=B.
          communityInfos = vale.split("\\$\\$\\$");
          for (int k = 0; k < communityInfos.length; k++) {
            communityInfo = communityInfos[k].split("\\@\\@\\@");
            LabelText4C labelText4C = null;
            // Every entry needs at least two parts, because index 1 is read. The loop builds the
            // same row once per part and keeps only the last one, so each entry adds one row.
            for (int l = 0; l < communityInfo.length; l++) {
              labelText4C = this.fragment.initLabelText(communityInfo[0], communityInfo[1]);
            }
            if (labelText4C != null) {
              this.fragment.layout.addView(labelText4C);
            }
          }
        }
        this.fragment.layout.invalidate();
      }
    }
  }
}
