/*
 * Starts a new room search from the search view's text, resetting paging and clearing earlier
 * results before loading.
 */
package com.talrivex.ui.activity;

import android.view.View;

class RoomSelectSearchClickListener implements View.OnClickListener {

    final RoomSelectActivity activity;

    RoomSelectSearchClickListener(RoomSelectActivity roomselectactivity)

    {
        activity=roomselectactivity;

    }

	@Override
	public void onClick(View v) {

            activity.roomName = activity.searchView.getText();
            // Paging restarts at 0 so the new search begins from its first page.
            activity.pageNo = 0 ;
            //清空原有数据
            activity.results.clear();
            //加载数据
            activity.loadData();

	}

}
