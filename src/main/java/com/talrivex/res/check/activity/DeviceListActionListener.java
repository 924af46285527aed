/*
 * Fetches more device rows whenever the list asks for them by calling the presenter's loadData;
 * requestCode and result are ignored.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class DeviceListActionListener implements OnLoadMoreListener {
    final DeviceListActivity activity;

    DeviceListActionListener(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    @Override
    public void onLoadMore(int requestCode, Object result) {
        activity.mPresenter.loadData();
    }
}
