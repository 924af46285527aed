package com.talrivex.res.businesshall.activity;

import android.view.View;

/**
 * The footer's 新增广告: a click asks the advert list screen's presenter to open the editor for a new advert.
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
        activity.mPresenter.openAddEditor();
    }
}
