/*
 * Passes a fetch-button click to FetchWoListAdapter's fetch listener along with the row position
 * the adapter bound it to.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class FetchClickListener implements View.OnClickListener{

	final FetchWoListAdapter adapter;
	final int position;
	
	FetchClickListener(FetchWoListAdapter adapter , int i ){
		this.adapter = adapter;
		this.position = i;
		
	}
	
	@Override
	public void onClick(View v) {
		adapter.fetchListener.onFetch(position);
	}

}
