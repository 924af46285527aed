/*
 * Passes a reverse-button click to SoListAdapter's reverse listener with the row position captured
 * at bind time.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class ReverseClickListener implements View.OnClickListener{

	final SoListAdapter adapter;
	final int position;
	
	ReverseClickListener(SoListAdapter adapter, int i){	
		this.adapter = adapter;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		adapter.reverseListener.onReverse(position);
	}

}
