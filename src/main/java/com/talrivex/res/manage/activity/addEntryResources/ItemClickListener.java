/*
 * Hands every tap on a row of the details list to the presenter's onListItemClick, passing the
 * parent, view, position and id unchanged.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ResDetailsActivity activity;
	ItemClickListener(ResDetailsActivity act){
		activity=act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.mPresenter.onListItemClick(parent,view,position,id);
	}
	
}
