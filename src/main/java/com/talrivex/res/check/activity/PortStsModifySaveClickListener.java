package com.talrivex.res.check.activity;

import android.view.View;

/**
 * Delegates saving entirely to the presenter; this listener does no validation.
 */
class PortStsModifySaveClickListener implements View.OnClickListener {
    final PortStsModifyActivity activity;
    PortStsModifySaveClickListener(PortStsModifyActivity portStsModifyActivity) {
        this.activity = portStsModifyActivity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.mPortStsModifyPresenter.save();
    }
}
