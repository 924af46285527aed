/*
 * Passes the tapped list position to the presenter's confirmCalc. The clicked view and the row id
 * are not used.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.AdapterView;

class CalcItemClickListener implements AdapterView.OnItemClickListener {
	final WoResCalcActivity activity;

	CalcItemClickListener(WoResCalcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		activity.mWoResCalcPresenter.confirmCalc(position);
	}

}
