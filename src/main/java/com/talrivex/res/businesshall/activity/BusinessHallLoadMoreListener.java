/*
 * Fetches the next page of business halls when the manage list asks for more, but only while rows
 * remain.
 */
package com.talrivex.res.businesshall.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class BusinessHallLoadMoreListener implements OnLoadMoreListener {
    final BusinessHallManageActivity activity;
    BusinessHallLoadMoreListener(final BusinessHallManageActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.talrivex.ui.layout.widget.OnLoadMoreListener#onLoadMore(int, java.lang.Object) */
    @Override
    public void onLoadMore(int arg0, Object arg1) {
        // Rows already covered are mPageNo times mPageSize: 25 halls at page 2 of size 10 gives 25
        // > 20, so it fetches; at page 3, 25 > 30 fails and nothing is requested.
        if (activity.mCount > activity.mPageNo * activity.mPageSize) {
            activity.queryBusinessHall();
        }
    }
}
