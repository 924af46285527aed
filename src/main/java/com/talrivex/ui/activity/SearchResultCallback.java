/*
 * Loads the next page of results for whichever search the presenter's mode marks as active. Each
 * mode from 1 to 8 maps to its own presenter query.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class SearchResultCallback implements OnLoadMoreListener {
    final DeviceListManagerActivity activity;

    SearchResultCallback(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int tag, Object obj) {
        // getMode is read again for each test; a mode outside 1 to 8 loads nothing.
        if (1 == activity.mPresenter.getMode()) { // 扫码来的
            activity.mPresenter.loadData();
        } else if (3 == activity.mPresenter.getMode()) { // 定位来的
            activity.mPresenter.queryRange();
        } else if (2 == activity.mPresenter.getMode()) { // ODP来的
            activity.mPresenter.loadType6001();
        } else if (4 == activity.mPresenter.getMode()) {
            // Mode 4 pages with showPage(-1).
            activity.mPresenter.showPage(-1);
        } else if (5 == activity.mPresenter.getMode()) { // OLT
            activity.mPresenter.loadType20042();
        } else if (6 == activity.mPresenter.getMode()) { // PON
            activity.mPresenter.queryPons(-1);
        } else if (7 == activity.mPresenter.getMode()) {
            // Mode 7 pages through PON ports with -1, while mode 6 pages through PONs.
            activity.mPresenter.queryPonPorts(-1);
        } else if (8 == activity.mPresenter.getMode()) { // 用户
            // Mode 8 uses the barCode stored on the activity, not the text currently in the user
            // search field.
            activity.mPresenter.queryByBarCode(activity.barCode);
        }
    }
}
