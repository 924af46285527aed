/*
 * Shows the activity's popup window as a drop-down under the given text view.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.TextView;

class TerminalReceivePopWindowClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;
    final TextView textView;

    TerminalReceivePopWindowClickListener(TerminalReceiveActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The width is set on every tap because the popup belongs to the activity and may have
        // been anchored to a view of another width.
        activity.mPopWindow.setWidth(textView.getWidth());
        activity.mPopWindow.showAsDropDown(textView);
    }
}
