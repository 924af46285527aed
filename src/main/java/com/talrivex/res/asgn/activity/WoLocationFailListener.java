/*
 * Shows a warning that the order's install coordinates could not be obtained. The error code is
 * ignored, so every code gives the same message.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.listener.IntChangeListener;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class WoLocationFailListener implements IntChangeListener {
    final ResAsgn4NMActivity activity;

    WoLocationFailListener(final ResAsgn4NMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int errorCode) {
        AlertDialog.makeToast(activity, MsgType.WARN, "获取订单装机位置坐标失败！").show();
    }
}
