/*
 * Click listener that keeps the Fragment1Activity whose button it is attached to.
 */
package com.talrivex.ui.test;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {

	final Fragment1Activity fragment;
	
	FragmentClickListener(Fragment1Activity fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
	}

}
