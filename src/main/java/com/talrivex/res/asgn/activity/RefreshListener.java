/*
 * Connects the pull-to-refresh callback to the fragment by calling its refresh on every onRefresh,
 * leaving the current filters unchanged.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final WorkOrderList4NMFragment fragment;

	RefreshListener(WorkOrderList4NMFragment workOrderList4NMFragment) {
		this.fragment = workOrderList4NMFragment;
	}

	@Override
	public void onRefresh() {
		fragment.refresh();
	}

}
