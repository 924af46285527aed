package com.talrivex.res.report.report.activity;

import android.view.View;

/**
 * Click handler that returns from the owning ListActivity by calling its onBackPressed.
 */
class BackClickListener  implements View.OnClickListener{
	final ListActivity activity;
	BackClickListener(ListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
