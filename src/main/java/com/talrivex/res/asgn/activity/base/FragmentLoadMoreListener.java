/*
 * Load-more callback for BaseListFragment that advances the fragment's page counter and re-runs
 * its query.
 */
package com.talrivex.res.asgn.activity.base;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class FragmentLoadMoreListener implements OnLoadMoreListener {
    final BaseListFragment fragment;

    FragmentLoadMoreListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onLoadMore(int pageSize, Object o) {

		// The arguments are ignored; the next page comes from mPageNo alone.
		fragment.mPageNo++;
        fragment.queryData();
    }
}
