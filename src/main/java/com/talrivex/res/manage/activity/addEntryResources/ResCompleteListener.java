/*
 * Load-complete callback for the details list that ignores the index and return value and asks the
 * presenter to reload.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import com.talrivex.ui.view.OnLoadCompleteListener;

class ResCompleteListener implements OnLoadCompleteListener{
	final ResDetailsActivity activity ;
	ResCompleteListener(ResDetailsActivity act ){
		activity=act;
	}

	@Override
	public void complete(int index, Object returnValue) {
		activity.mPresenter.reload ();
	}
	
}
