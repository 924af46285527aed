/*
 * Starts a fresh query on the device query screen, using the given search view's text as the name
 * and an empty search type.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditSearchView;

class SearchViewClickListener implements View.OnClickListener
{
	
	final GeneralDeviceQueryActivity activity;
	final EditSearchView searchView;
	
	SearchViewClickListener(GeneralDeviceQueryActivity activity,
		EditSearchView searchView)
	{
		this.activity = activity;
		this.searchView = searchView;
	}
	
	@Override
	public void onClick(View v)
	{
		// Unlike the name-search button, there is no blank check, so an empty name still runs a
		// query from page 1 with an empty list.
		activity.serialNumber = "";
		activity.queryName = StringUtil.asString(searchView.getText());
		activity.pageNo = 1;
		activity.rowCount = 0;
		activity.results.clear();
		activity.query("");
	}
}
