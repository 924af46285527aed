/*
 * Opens a dictionary picker activity by its action string so the user can choose a maintenance
 * status for the port. It passes a title, the status spinner's key and value tag names, and a
 * fixed parameter id and value.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class MaintainStatusClickListener implements View.OnClickListener {
    MaintainStatusClickListener(final ModifyPortActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "维护状态");
        intent.putExtra("keyNodeName", StringUtil
                .objToString(activity.mMaintainStsSpv.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil
                .objToString(activity.mMaintainStsSpv.getValueTag()));
        intent.putExtra("parameterID", "206001");
        intent.putExtra("parameterValue", "10322");
        // The activity must match request code 615 when the picked status comes back.
        activity.startActivityForResult(intent, 615);
    }

    final ModifyPortActivity activity;
}
