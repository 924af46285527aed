/*
 * Passes a process-button click to SoListAdapter's process listener with the row position captured
 * at bind time.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class ProcessClickListener implements View.OnClickListener{
	final SoListAdapter adapter;
	final int position;
	
	ProcessClickListener(SoListAdapter adapter, int i){
		
		this.adapter = adapter;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		adapter.processListener.onProcess(position);
	}

}
