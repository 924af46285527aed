/*
 * Sends a tap on a list row to the presenter's openDetail, by position only; the view and id are
 * not used.
 */
package com.talrivex.res.grid.activity;

import android.view.View;
import android.widget.AdapterView;

class Addr6BDItemClickListener implements AdapterView.OnItemClickListener {

	final Addr6BDActivity activity;

	Addr6BDItemClickListener(Addr6BDActivity addr6BDActivity) {
		this.activity = addr6BDActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.mAddr6BDPresenter.openDetail(position);
	}

}
