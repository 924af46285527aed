/*
 * Handles the fragment's save reply. Result code "0" blanks the scanned code and resource type in
 * the fragment's data map, writes that map back into the view, reloads the terminal list and
 * resets the confirm button. Code "1" shows the reply message in a dialog.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class TerminalOut4HBSaveResponseHandler implements ResponseCallback {

    final TerminalOut4HBFragment fragment;

    TerminalOut4HBSaveResponseHandler(TerminalOut4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String body) {
        JSONObject result = JSONObject.parseObject(body);
        if (null == result) {
            return;
        }
        String resultCode = result.getString("resultCode");
        String resultMsg = result.getString("resultMsg");
        if ("0".equalsIgnoreCase(resultCode)) {
            fragment.mDatas.put("snOrMac", "");
            fragment.mDatas.put("resTypeId", "");
            fragment.mDatas.put("resTypeName", "");
            PageBuilder.fillFromMap(fragment.view, fragment.mDatas);
            // The list is cleared before the query because the query handler appends rows.
            fragment.terminalInfoList.clear();
            fragment.query();
            fragment.changeBtnState(false);
        } else if ("1".equalsIgnoreCase(resultCode)) {
            fragment.genDialog(resultMsg, 1);
        }
    }
}
