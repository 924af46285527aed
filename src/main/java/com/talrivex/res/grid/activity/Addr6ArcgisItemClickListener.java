/*
 * Forwards a tap on a list row to the presenter's openDetail, passing only the position; the view
 * and id are unused.
 */
package com.talrivex.res.grid.activity;

import android.view.View;
import android.widget.AdapterView;

class Addr6ArcgisItemClickListener implements AdapterView.OnItemClickListener {

	final Addr6ArcgisActivity activity;

	Addr6ArcgisItemClickListener(Addr6ArcgisActivity addr6ArcgisActivity) {
		this.activity = addr6ArcgisActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.mAddr6ArcgisPresenter.openDetail(position);
	}

}
