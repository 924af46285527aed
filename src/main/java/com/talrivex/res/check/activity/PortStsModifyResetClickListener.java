package com.talrivex.res.check.activity;

import android.view.View;

/**
 * Delegates resetting the form entirely to the presenter; this listener keeps no state.
 */
class PortStsModifyResetClickListener implements View.OnClickListener {
    final PortStsModifyActivity activity;
    PortStsModifyResetClickListener(PortStsModifyActivity portStsModifyActivity) {
        this.activity = portStsModifyActivity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.mPortStsModifyPresenter.reset();
    }
}
