/*
 * Starts a fresh module search: pageNo2 returns to 0, the search text is captured, and items are
 * cleared before the query so old results don't mix with new ones.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DevicePanelSearchClickListener implements View.OnClickListener
{
    final DevicePanelQueryActivity activity;
    
    DevicePanelSearchClickListener(DevicePanelQueryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.pageNo2 = 0;
        activity.queryName = activity.searchView.getText();
        activity.items.clear();
        activity.queryModuleInfo();
    }
}
