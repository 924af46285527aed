/*
 * Clears the search box and opens the scanner for a result.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class Addr6ListManagerScanClickListener implements View.OnClickListener {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerScanClickListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onClick(View v) {
		//执行扫描动作
		activity.mEditSearchView.setText("");
		Intent intent = new Intent(activity, CaptureActivity.class);
		// Passing false for isFirstRun tells the scanner this is not a first launch.
		intent.putExtra("isFirstRun", false);
		// The result comes back to the activity's onActivityResult under request code 1.
		activity.startActivityForResult(intent, 1);
	}

}
