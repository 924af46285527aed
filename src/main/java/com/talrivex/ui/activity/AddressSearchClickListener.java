/*
 * Click handler that starts a fresh coordinate-based query, but only when the location search box
 * holds text.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class AddressSearchClickListener implements View.OnClickListener
{
	
	final GeneralDeviceQueryActivity activity;
	
	AddressSearchClickListener(GeneralDeviceQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (!StringUtil.isEmpty(activity.locationSearchView.getText()))
		{
			// Paging goes back to the first page and the results are emptied, so the new query
			// replaces the list instead of adding to it.
			activity.pageNo = 1;
			activity.rowCount = 0;
			activity.results.clear();
			activity.coordinateQuery = true;
			activity.query("");
		}
	}
}
