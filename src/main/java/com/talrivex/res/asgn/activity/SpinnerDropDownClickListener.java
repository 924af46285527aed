/*
 * Shows the fragment's mSpinnerApplDate popup anchored below the given layout, after first setting
 * the popup's width to match the layout.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.RelativeLayout;

class SpinnerDropDownClickListener implements View.OnClickListener {
	final WoList4HBFragment fragment;
	final RelativeLayout layout;
	SpinnerDropDownClickListener(WoList4HBFragment fragment,
			RelativeLayout relativeLayout) {
		this.fragment = fragment;
		this.layout = relativeLayout;
	}

	@Override
	public void onClick(View v) {
		// The width is read at click time, so it follows the layout's current size rather than a
		// value fixed when the listener was built.
		fragment.mSpinnerApplDate.setWidth(layout.getWidth());
		fragment.mSpinnerApplDate.showAsDropDown(layout);
	}

}
