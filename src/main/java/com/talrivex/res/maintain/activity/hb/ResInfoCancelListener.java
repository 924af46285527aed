/*
 * Dismisses the MessageDialog that was passed to its constructor when the view is clicked, and
 * does nothing else.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ResInfoCancelListener implements View.OnClickListener {
    private final ResInfoFragment fragment;
    private final MessageDialog dialog;

    ResInfoCancelListener(ResInfoFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
