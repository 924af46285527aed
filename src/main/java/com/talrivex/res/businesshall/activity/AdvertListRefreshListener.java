/*
 * Click handler that has the advert list presenter run loadData, whereas load-more goes through
 * reload.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AdvertListRefreshListener implements View.OnClickListener {
    final AdvertListActivity activity;

    AdvertListRefreshListener(AdvertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.loadData();
    }
}
