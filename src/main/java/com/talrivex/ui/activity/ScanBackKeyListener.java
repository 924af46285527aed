/*
 * Key listener for a scan dialog that finishes the activity when Back is pressed.
 */
package com.talrivex.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ScanBackKeyListener implements DialogInterface.OnKeyListener {
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK==keyCode){
			activity.finish();
			// True consumes Back; false lets the dialog handle any other key.
			return true;
		}
		return false;
	}
	
	final ScanActivity activity;
	ScanBackKeyListener(final ScanActivity aThis) {
		this.activity = aThis;
	}
}
