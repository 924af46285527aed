/*
 * Back button handler for RangeSearchView: calls onBackPressed on the view's context when that
 * context is an Activity, and otherwise does nothing.
 */
package com.talrivex.res.gismap.view;

import android.app.Activity;
import android.view.View;

class RangeBackListener implements View.OnClickListener{
	final RangeSearchView view;
	
	RangeBackListener(RangeSearchView view){
		super();
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (view.context instanceof Activity) {
			((Activity) view.context).onBackPressed();
		}
	}
}
