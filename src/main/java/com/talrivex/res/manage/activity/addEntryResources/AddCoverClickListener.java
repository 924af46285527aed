/*
 * Click handler that forwards any click on the details screen to its presenter's filterNotReady
 * method.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

class AddCoverClickListener implements View.OnClickListener{
	final ResDetailsActivity activity;
	AddCoverClickListener(ResDetailsActivity act){
		activity=act;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.filterNotReady();
	}
	
}
