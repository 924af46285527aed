/*
 * On tap, sends the key tag of the activity's spNum view to the presenter's onMessage, converted
 * to a string.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class TerminalOutNumClickListener implements View.OnClickListener {

    final TerminalOutActivity activity;

    TerminalOutNumClickListener(TerminalOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.onMessage(StringUtil.asString(activity.spNum.getKeyTag()));
    }
}
