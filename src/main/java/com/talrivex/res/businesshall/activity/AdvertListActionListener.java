/*
 * Load-more listener for the advert list that ignores the action type and message and always asks
 * the presenter to reload.
 */
package com.talrivex.res.businesshall.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class AdvertListActionListener implements OnLoadMoreListener {
    final AdvertListActivity activity;

    AdvertListActionListener(AdvertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int actionType, Object msg) {
        activity.mPresenter.reload();
    }
}
