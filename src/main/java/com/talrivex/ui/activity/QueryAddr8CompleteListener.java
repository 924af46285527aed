/*
 * Reloads the address query whenever the list signals a load-complete event, asking the activity's
 * presenter to query addresses again; the position and item passed in are ignored.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class QueryAddr8CompleteListener implements OnLoadCompleteListener {
    final QueryAddr8Activity activity;

    QueryAddr8CompleteListener(QueryAddr8Activity queryAddr8Activity) {

        this.activity=queryAddr8Activity;
    }


	@Override
	public void complete(int position, Object item) {
        // Delegates entirely to the presenter, so the activity must have created
        // mQueryAddr8Presenter before this listener can fire.
        activity.mQueryAddr8Presenter.queryAddrs();

	}


}
