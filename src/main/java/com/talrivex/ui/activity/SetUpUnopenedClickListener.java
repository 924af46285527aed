/*
 * Answers taps on setup activity entries that have no screen yet with a fixed warning toast saying
 * the feature is unavailable.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

class SetUpUnopenedClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    SetUpUnopenedClickListener(SetUpActivity setupactivity) {
        activity = setupactivity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.makeToast(activity,
                AlertDialog.MsgType.WARN, "此功能暂未开放，如有需要请与开发者联系").show();
    }
}
