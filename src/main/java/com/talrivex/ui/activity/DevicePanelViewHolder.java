/*
 * Row holder for DevicePanelListAdapter, kept in a row's tag so its value TextView is found once.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class DevicePanelViewHolder
{
    final DevicePanelQueryActivity activity;
    
    DevicePanelViewHolder(DevicePanelQueryActivity activity)
    {
        super();
        this.activity = activity;
    }

    public TextView valueView;
}
