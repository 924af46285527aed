/*
 * Delegates the footer button click to the activity's presenter, which performs the submit, and
 * the listener holds no state besides the activity.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PortStsModifyFooterListener implements View.OnClickListener {
    final PortStsModifyActivity activity;
    PortStsModifyFooterListener(PortStsModifyActivity portStsModifyActivity) {
        this.activity = portStsModifyActivity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.mPortStsModifyPresenter.submit();
    }
}
