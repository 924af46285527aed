/*
 * Closes the activity's dialog, then clears the ONT layout's fields except the MAC field, the eid
 * label and the info text.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * ONT清空按钮
 */
class TerminalReceiveOntClearClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveOntClearClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mDialogView.dismiss();
        // The excluded views keep their content, so the entered MAC survives the clear.
        List<View> excludeViewTags = new ArrayList<View>();
        excludeViewTags.add(activity.mOntQrMacSpinner);
        excludeViewTags.add(activity.mOntEidLabel);
        excludeViewTags.add(activity.mOntInfoTv);
        activity.clearViewData(activity.mOntLayout, excludeViewTags);
    }
}
