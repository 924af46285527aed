/*
 * A click on the title behaves like the back key by handing off to the activity's onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

	final OddTerminalDetailFragmentActivity activity;
	TitleClickListener(OddTerminalDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
