/*
 * Sets the activity's keyName to the presenter's item id at the tapped position; no search is
 * started here.
 */
package com.talrivex.res.grid.activity;

import android.view.View;
import android.widget.AdapterView;

class Addr6ListManagerKeyItemClickListener implements AdapterView.OnItemClickListener {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerKeyItemClickListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.keyName = activity.mPresenter.getItemId(position);
	}

}
