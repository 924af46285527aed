/*
 * Finishes the scan activity on any change, ignoring the value passed in.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.listener.IntChangeListener;

class ScanFinishListener implements IntChangeListener {
	
	@Override
	public void onChanged(int value) {
		activity.finish();
	}
	
	final ScanActivity activity;
	ScanFinishListener(final ScanActivity aThis) {
		this.activity = aThis;
	}
}
