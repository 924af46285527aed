/*
 * Parses the reply to the fragment's terminal query. A result code of "1" shows the reply message
 * in a dialog. Any other code appends each terminal entry and each resource type entry to the
 * fragment's lists as string maps, with each terminal tagged with the order's soNbr and accNbr.
 * The adapter is refreshed only when both lists came back non-empty.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class TerminalOut4HBQueryResponseHandler implements ResponseCallback {

    final TerminalOut4HBFragment fragment;

    TerminalOut4HBQueryResponseHandler(TerminalOut4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        // If the reply parses to null, the handler ends without showing anything.
        JSONObject resultJson = JSONObject.parseObject(response);
        if (null == resultJson) {
            return;
        }
        String rspCode = resultJson.getString("resultCode");
        String rspMsg = resultJson.getString("resultMsg");
        if ("1".equalsIgnoreCase(rspCode)) {
            fragment.genDialog(rspMsg, 1);
        } else {
            String soNbr = StringUtil.asString(resultJson.getString("soNbr"));
            String accNbr = StringUtil.asString(resultJson.getString("accNbr"));
            JSONArray terminalInfoArray = resultJson.getJSONArray("terminalInfoList");
            // An empty terminal list shows a warning and returns before resource types are read,
            // so neither list nor the adapter changes.
            if (null == terminalInfoArray || 0 == terminalInfoArray.size()) {
                AlertDialog.makeToast(fragment.mActivity.getApplicationContext(), AlertDialog.MsgType.WARN, "未查询到终端信息！").show();
                return;
            } else {
                for (int i = 0; i < terminalInfoArray.size(); i++) {
                    JSONObject terminal = terminalInfoArray.getJSONObject(i);
                    HashMap<String, String> terminalMap = new HashMap<String, String>();
                    for (String s : terminal.keySet()) {
                        // Null JSON values are stored as empty strings, so every key present in
                        // the entry maps to a non-null string.
                        if (null != terminal.getString(s)) {
                            terminalMap.put(s, terminal.getString(s));
                        } else {
                            terminalMap.put(s, "");
                        }
                    }
                    // These are put after the entry's own keys, so they overwrite any soNbr or
                    // accNbr field inside the terminal entry.
                    terminalMap.put("soNbr", soNbr);
                    terminalMap.put("accNbr", accNbr);
                    fragment.terminalInfoList.add(terminalMap);
                }
                JSONArray resTypeArray = resultJson.getJSONArray("resTypeList");
                // If resource types are missing, the terminals already added stay in the list, but
                // the adapter is not notified.
                if (null == resTypeArray || 0 == resTypeArray.size()) {
                    AlertDialog.makeToast(fragment.mActivity.getApplicationContext(), AlertDialog.MsgType.WARN, "未查询到资源类型信息！").show();
                    return;
                } else {
                    for (int i = 0; i < resTypeArray.size(); i++) {
                        JSONObject resType = resTypeArray.getJSONObject(i);
                        HashMap<String, String> resTypeMap = new HashMap<String, String>();
                        for (String s : resType.keySet()) {
                            if (null != resType.getString(s)) {
                                resTypeMap.put(s, resType.getString(s));
                            } else {
                                resTypeMap.put(s, "");
                            }
                        }
                        fragment.resTypeList.add(resTypeMap);
                    }
                    // The adapter is notified once, after both lists are filled, rather than once
                    // per row.
                    fragment.mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
