/*
 * Load-more callback that asks for the next page with the same search type, but only while
 * rowCount exceeds pageNo × pageSize (for example 25 rows at page 2 with size 10).
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class LoadMoreListener implements OnLoadCompleteListener
{
	
	final GeneralDeviceQueryActivity activity;
	
	LoadMoreListener(GeneralDeviceQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void complete(final int state, Object data)
	{
		if (activity.rowCount > activity.pageNo * activity.pageSize)
		{
			activity.pageNo++;
			activity.query(activity.searchType);
		}
	}
}
