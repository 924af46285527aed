/*
 * Fills the core business activity's view from the JSON text of a core-detail query reply.
 */
package com.talrivex.res.check.activity;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

class CoreDetailCompleteListener implements ResponseCallback {
    final OCableCoreBusinessActivity activity;

    CoreDetailCompleteListener(OCableCoreBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String responseStr) {
        // The toast uses the application context, and after a null or empty reply the code still
        // goes on to fill the view below.
        if (responseStr == null || responseStr.isEmpty()) {
            AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.INFO, "查询光缆纤芯返回信息为空").show();
        }

        PageBuilder.fillFromJsonString(activity.getView(), responseStr);
    }
}
