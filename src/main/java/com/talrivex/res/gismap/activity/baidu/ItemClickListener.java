/*
 * A tap on a list row shows the same position in the info pager and scrolls expandView back to 0.
 * It then calls expandPanel and clears panelExpanded, the same state the slide panel sets when it
 * snaps to scroll 0.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener
{
    final NearbyMapBaseActivity activity;

    ItemClickListener(NearbyMapBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        activity.infoPager.setCurrentItem(position);
        activity.expandView.scrollTo(0, 0);
        activity.expandPanel();
        activity.panelExpanded = false;
    }
}
