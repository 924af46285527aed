/*
 * Routes a click to the activity's onBackPressed, so the button behaves exactly like the system
 * back key.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class Addr6ListManagerBackClickListener implements View.OnClickListener {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerBackClickListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
