/*
 * When the route query dialog finishes loading, ignores the code and data and reloads through the
 * activity's presenter. That presenter must implement ResultListener, or the cast throws.
 */
package com.talrivex.res.check.activity;

import com.talrivex.res.check.presenter.ResultListener;
import com.talrivex.ui.view.OnLoadCompleteListener;

class RouteQueryDialogCompleteListener implements OnLoadCompleteListener {

    final RouteQueryActivity activity;

    RouteQueryDialogCompleteListener(RouteQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int code, Object data) {
        ((ResultListener) activity.mPresenter).reload();
    }
}
