/*
 * Passes a detail-button click to FetchWoListAdapter's detail listener along with the row position
 * the adapter bound it to.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class DetailClickListener implements View.OnClickListener{


	final FetchWoListAdapter adapter;
	final int position;
	
	DetailClickListener(FetchWoListAdapter adapter , int i ){
		this.adapter = adapter;
		this.position = i;
		
	}
	
	@Override
	public void onClick(View v) {
		adapter.detailListener.onDetail(position);
	}

}
