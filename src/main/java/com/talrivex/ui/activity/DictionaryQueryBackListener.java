/*
 * Routes a click on the attached view through the activity's onBackPressed, so the click behaves
 * exactly like the back key.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DictionaryQueryBackListener implements OnClickListener {

	final DictionaryQueryActivity activity;

	DictionaryQueryBackListener(DictionaryQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}

}
