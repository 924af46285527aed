/*
 * Refreshes the route list whenever a load-complete event arrives, ignoring the type and object it
 * carries. mPresenter must be a LogicConnListFragment.
 */
package com.talrivex.res.check.activity;

import com.talrivex.res.check.device.LogicConnListFragment;
import com.talrivex.ui.view.OnLoadCompleteListener;

class RouteRefreshCallback implements OnLoadCompleteListener {
    final ORouteManageActivity activity;


    RouteRefreshCallback(ORouteManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int type, Object Object) {
        ((LogicConnListFragment) activity.mPresenter).refresh();
    }
}
