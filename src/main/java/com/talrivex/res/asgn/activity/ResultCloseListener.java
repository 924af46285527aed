/*
 * Closes the result dialog and finishes the activity only when the result code it was built with
 * equals 0; any other code, or null, leaves the screen open.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ResultCloseListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;
    final String resultCode;

    ResultCloseListener(TerminalReceiveActivity activity, String resultCode){
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void onClick(View v) {
        activity.mDialogView.dismiss();
        if ("0".equalsIgnoreCase(resultCode)) {
            activity.finish();
        }
    }
}
