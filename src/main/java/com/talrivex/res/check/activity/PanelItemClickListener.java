/*
 * Item click handler on DevicePanel4BigResActivity that passes the tapped position, unchanged, to
 * the presenter's setTab, so position 2 selects tab index 2.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

class PanelItemClickListener implements AdapterView.OnItemClickListener {

    final DevicePanel4BigResActivity activity;

    PanelItemClickListener(DevicePanel4BigResActivity devicePanel4BigResActivity) {
        this.activity = devicePanel4BigResActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        activity.mPresenter
                .setTab(position);

    }
}
