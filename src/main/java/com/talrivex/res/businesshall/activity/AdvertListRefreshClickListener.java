package com.talrivex.res.businesshall.activity;

import android.view.View;

/**
 * A click asks the advert list screen's presenter to refresh its data.
 */
class AdvertListRefreshClickListener implements View.OnClickListener {
    final AdvertListActivity activity;

    AdvertListRefreshClickListener(final AdvertListActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        activity.mPresenter.refresh();
    }
}
