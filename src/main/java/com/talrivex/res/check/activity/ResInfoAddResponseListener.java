/*
 * Handles the query response for DeviceResInfoAddFragment, which is an array of named nodes.
 * result_info carries a status code and description. The node named by select_operation_list
 * carries rows, and each name-value pair in a row is written into the field of that name in the
 * fragment's root view. Nodes are handled in array order.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

class ResInfoAddResponseListener implements ResponseCallback {
    final DeviceResInfoAddFragment activity;

    ResInfoAddResponseListener(DeviceResInfoAddFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        // Any parse error or missing node ends handling with a warning. Fields already filled stay
        // as they are.
        try {
            String respCode = "";
            String respDesc = "";
            JSONArray array = JSONObject.parseArray(response);
            if(array!=null && array.size()>0) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // resp_code and resp_desc can come in any order. If a name repeats, its last
                    // value wins.
                    if("result_info".equals(jsonObject.getString("nodeName"))){
                        JSONArray nodes = jsonObject.getJSONArray("nodes");
                        for (int j = 0; j < nodes.size(); j++) {
                            JSONObject temp = nodes.getJSONObject(j);
                            if("resp_code".equals(temp.getString("nodeName"))){
                                respCode= temp.getString("value");
                            }
                            if("resp_desc".equals(temp.getString("nodeName"))){
                                respDesc= temp.getString("value");
                            }
                        }
                        // Code 1 shows resp_desc and stops, so later nodes are skipped. A
                        // result_info that comes after the data node cannot undo fields already
                        // written.
                        if("1".equals(respCode)){
                            AlertDialog.makeToast(activity.getActivity(), AlertDialog.MsgType.WARN, respDesc).show();
                            return;
                        }
                    }else if(activity.select_operation_list.equals(jsonObject.getString("nodeName"))){
                        JSONArray nodes = jsonObject.getJSONArray("nodes");
                        // An empty row list shows a warning and stops before any field is touched.
                        if (nodes.size()==0) {
                            AlertDialog.makeToast(activity.getActivity(), AlertDialog.MsgType.WARN,
                                    "查询的信息为空！").show();
                            return;
                        }
                        for (int j = 0; j < nodes.size(); j++) {
                            // Each row holds its own nested nodes. With several rows, a later row
                            // overwrites an earlier one's value for the same field name.
                            JSONArray nodes1 = nodes.getJSONObject(j).getJSONArray("nodes");
                            for (int k = 0; k < nodes1.size(); k++) {
                                JSONObject temp = nodes1.getJSONObject(k);
                                String nodeName = temp.getString("nodeName");
                                String value = temp.getString("value");
                                PageBuilder.setValueByName(activity.rootView,nodeName,value);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Text that is not JSON, or a matched node with no nodes array, ends here with a
            // warning.
            e.printStackTrace();
            AlertDialog.makeToast(activity.getActivity(), AlertDialog.MsgType.WARN,
                    "返回数据解析失败！").show();
        }
    }

}
