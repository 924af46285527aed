/*
 * Fills the cable fragment's root view from the JSON text of a cable-detail query reply.
 */
package com.talrivex.res.check.activity;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

class CableDetailCompleteListener implements ResponseCallback {
    final OCableFragment fragment;

    CableDetailCompleteListener(OCableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String responseStr) {
        // A null or empty reply shows an info toast but does not return, so the fill below still
        // runs with that value.
        if (responseStr == null || responseStr.isEmpty()) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "查询光缆详情返回信息为空").show();
        }

        PageBuilder.fillFromJsonString(fragment.rootView, responseStr);
    }
}
