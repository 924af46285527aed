/*
 * Click handler for the iTV quality page's button, holding the fragment it was created for.
 */
package com.com.talrivex.test;

import android.view.View;

class ITVQualityClickListener implements View.OnClickListener {
	final ITVQualityFragment fragment;
	
	ITVQualityClickListener(ITVQualityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
