/*
 * Forwards a click to the modify activity's presenter, which opens the status picker, so all the
 * logic lives in the presenter.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PortStsModifySelectListener implements View.OnClickListener {
    final PortStsModifyActivity activity;
    PortStsModifySelectListener(PortStsModifyActivity portStsModifyActivity) {
        this.activity = portStsModifyActivity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.mPortStsModifyPresenter.showStsPicker();
    }
}
