/*
 * Confirm-button handler on the terminal receive screen: it closes the current dialog, then either
 * prompts for a missing return reason or hands the chosen cause code and description to the
 * presenter's rollOut.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class ConfirmClickListener implements android.view.View.OnClickListener {

    final TerminalReceiveActivity activity;
    ConfirmClickListener(TerminalReceiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null and isShowing checks let this run whether mDialog was never created or is
        // already closed.
        if (activity.mDialog != null && activity.mDialog.isShowing())
            activity.mDialog.dismiss();
        // A blank code or description ends here with a prompt, so rollOut never gets an
        // unselected reason.
        if (StringUtil.isBlank(activity.causeCode) || StringUtil.isBlank(activity.causeDes)) {
            activity.mDialogView.setMessage("请先选择退单原因!");
            activity.mDialogView.setSingleButton(true);
            activity.mDialogView.setPositiveButton("确定", new ReturnCauseMissingCloseListener(this));
            activity.mDialogView.show();
            return;
        }
        activity.mTerminalReceivePresenter.rollOut(activity.causeCode, activity.causeDes);
    }
}
