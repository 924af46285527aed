/*
 * Closes DictionaryQueryBy90DialogActivity when the attached view is clicked, leaving in place any
 * result that was set before.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DictionaryQueryBy90CloseListener implements OnClickListener {
	
	final DictionaryQueryBy90DialogActivity activity;

	DictionaryQueryBy90CloseListener(DictionaryQueryBy90DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
