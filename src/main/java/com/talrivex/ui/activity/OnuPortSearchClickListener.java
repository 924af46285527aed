/*
 * Passes the current text of the search box to the presenter's setPortName on each search tap. The
 * presenter decides whether a new query follows.
 */
package com.talrivex.ui.activity;

import android.view.View;

class OnuPortSearchClickListener implements View.OnClickListener {
    final OnuPortInfoActivity activity;

    OnuPortSearchClickListener(OnuPortInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.setPortName(activity.mEditSearchView.getText().toString());
    }
}
