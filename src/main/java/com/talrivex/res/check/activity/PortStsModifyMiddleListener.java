/*
 * Forwards a click on the middle button to the list activity's presenter, which runs modifySts,
 * and the clicked view is not inspected.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PortStsModifyMiddleListener implements View.OnClickListener {
    final PortStsModifyListActivity activity;
    PortStsModifyMiddleListener(PortStsModifyListActivity portStsModifyListActivity) {
        this.activity = portStsModifyListActivity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.mPortStsModifyListPresenter.modifySts();
    }
}
