/*
 * Restarts the device selection search: it clears the loaded items, takes the search text as the
 * name filter, and queries again from page 0.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class SearchClickListener implements View.OnClickListener
{
    
    final GeneralDeviceSelectedActivity activity;
    
    SearchClickListener(GeneralDeviceSelectedActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.items.clear();
        activity.searchName = StringUtil.asString(activity.searchView.getText());
        // Paging on this screen starts at 0, while the query screen's handlers start at 1.
        activity.pageNo = 0;
        activity.queryDevices();
    }
}
