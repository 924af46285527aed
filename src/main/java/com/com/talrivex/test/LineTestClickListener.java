package com.com.talrivex.test;

import android.view.View;

/**
 * Click handler for the line test page's button, holding the fragment it was created for.
 */
class LineTestClickListener implements View.OnClickListener {
	final LineTestFragment fragment;
	
	LineTestClickListener(LineTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
