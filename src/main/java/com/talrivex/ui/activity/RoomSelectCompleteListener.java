/*
 * Reloads the room list when the list view reports a load-complete event, such as a request for
 * the next page, by calling the activity's loadData.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class RoomSelectCompleteListener implements OnLoadCompleteListener {

    final RoomSelectActivity activity;

    RoomSelectCompleteListener(RoomSelectActivity roomselectactivity)

    {
        activity=roomselectactivity;


    }


	@Override
	public void complete(int position, Object item) {
        // Any paging state for the request, such as pageNo, is whatever the activity holds at this
        // point.
        activity.loadData();

	}

}
