/*
 * Passes the tapped row position to the presenter's showDetailAt; the row view and id are ignored.
 */
package com.talrivex.res.grid.activity;

import android.view.View;
import android.widget.AdapterView;

class Addr6ListManagerItemClickListener implements
		AdapterView.OnItemClickListener {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerItemClickListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.mPresenter.showDetailAt(position);
	}

}
