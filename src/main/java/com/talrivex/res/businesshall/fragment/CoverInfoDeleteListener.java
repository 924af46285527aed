/*
 * Removes the list entry at the position captured when the row was bound, then refreshes the
 * fragment's adapter; it does nothing when the list is empty or mAdapter is null.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

class CoverInfoDeleteListener implements View.OnClickListener {
	
	final CoverInfoAdapter adapter;
	final int position;
	
	CoverInfoDeleteListener(CoverInfoAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}


	@Override
	public void onClick(View v) {
		if (adapter.coverInfoFragment.mLstData.size() > 0 &&  adapter.coverInfoFragment.mAdapter != null) {
			adapter.coverInfoFragment.mLstData.remove(position);
			adapter.coverInfoFragment.mAdapter.notifyDataSetChanged();
		}
	}
	
}
