/*
 * Fetches more data for the current search type when a load completes: device reloads data, addr
 * queries by address and location queries the range.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class TypeRefreshCallback implements OnLoadCompleteListener {
    final DeviceListCommonActivity activity;

    TypeRefreshCallback(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int arg0, Object arg1) {
        // An sn type, or any other type, matches no branch and loads nothing.
        if (activity.mType.equalsIgnoreCase("device")) {
            activity.mPresenter.loadData();
        } else if (activity.mType.equalsIgnoreCase("addr")) {
            activity.mPresenter.queryByAddress();
        } else if ("location".equalsIgnoreCase(activity.mType)) {
            activity.mPresenter.queryRange();
        }
    }
}
