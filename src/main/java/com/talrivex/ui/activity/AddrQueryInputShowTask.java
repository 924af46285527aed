/*
 * Timer task that toggles the soft keyboard, but only while the activity's levelPopup exists and
 * is showing.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class AddrQueryInputShowTask extends TimerTask {
	final AddrQueryActivity activity;

	AddrQueryInputShowTask(AddrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The null check comes first because the popup is created lazily, by the text watcher on
		// the first non-empty keyword, and may not exist when the timer fires.
		if(activity.levelPopup!=null && activity.levelPopup.isShowing()) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
