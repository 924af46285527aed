/*
 * Asks the presenter for the next status list query each time loading completes, ignoring both the
 * state code and the result passed in.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class PortStsModifyScrollListener implements OnLoadCompleteListener {
    final PortStsModifyListActivity activity;
    PortStsModifyScrollListener(PortStsModifyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int state, Object result) {
        activity.mPortStsModifyListPresenter.queryStsList();
    }
}
