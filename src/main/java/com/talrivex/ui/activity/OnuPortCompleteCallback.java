/*
 * Runs the presenter's loadData each time the list reports a load request. The orientation and
 * object arguments are ignored.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class OnuPortCompleteCallback implements OnLoadCompleteListener {
    final OnuPortInfoActivity activity;

    OnuPortCompleteCallback(OnuPortInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int orientation, Object object) {
        activity.mPresenter.loadData();
    }
}
