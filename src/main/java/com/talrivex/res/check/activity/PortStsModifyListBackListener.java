/*
 * Makes a button click call the list activity's onBackPressed, so it acts exactly like the system
 * back key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * Back button that defers to PortStsModifyListActivity's normal back handling.
 */
class PortStsModifyListBackListener implements View.OnClickListener {
    final PortStsModifyListActivity activity;
    PortStsModifyListBackListener(PortStsModifyListActivity portStsModifyListActivity) {
        this.activity = portStsModifyListActivity;
    }

    @Override
    public void onClick(View clickedView) {
        // Any overrides of onBackPressed apply here too.
        activity.onBackPressed();
    }
}
