package com.talrivex.ui.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

/**
 * Loads more results by the presenter's current search type. Each type code must match the one its
 * tab or search button sets.
 */
class SearchResultCallback implements OnLoadMoreListener {
    final DeviceListManagerActivity activity;

    SearchResultCallback(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int tag, Object obj) {
        // An unknown type loads nothing.
        if (1 == activity.mPresenter.getSearchType()) { // 扫码来的
            activity.mPresenter.loadMore();
        } else if (3 == activity.mPresenter.getSearchType()) { // 定位来的
            activity.mPresenter.queryNearby();
        } else if (2 == activity.mPresenter.getSearchType()) { // ODP来的
            activity.mPresenter.queryOdp();
        } else if (4 == activity.mPresenter.getSearchType()) {
            // Type 4 pages the list with -1 passed through.
            activity.mPresenter.queryPagedList(-1);
        } else if (5 == activity.mPresenter.getSearchType()) { // OLT
            activity.mPresenter.queryOlt();
        } else if (6 == activity.mPresenter.getSearchType()) { // PON
            activity.mPresenter.queryPon(-1);
        } else if (7 == activity.mPresenter.getSearchType()) {
            // Type 7 pages the children of a PON.
            activity.mPresenter.queryPonChildren(-1);
        } else if (8 == activity.mPresenter.getSearchType()) { // 用户
            // Type 8 pages with activity.barCode as the user key.
            activity.mPresenter.queryByUser(activity.barCode);
        }
    }
}
