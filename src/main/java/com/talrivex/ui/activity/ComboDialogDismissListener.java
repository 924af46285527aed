/*
 * Dismisses the given MessageDialog on click; the activity reference is stored but onClick does
 * not use it.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ComboDialogDismissListener implements View.OnClickListener {
    final ComboByTableQueryActivity activity;
    /**
     * The dialog to close is fixed at construction, so each listener instance serves one dialog.
     */
    final MessageDialog         dialog;

    ComboDialogDismissListener(final ComboByTableQueryActivity activity, final MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
