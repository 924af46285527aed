/*
 * Item click handler for DevicePanelDetailActivity that passes the tapped adapter position,
 * unchanged, to the presenter's onPageSelected.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

class DetailItemClickListener implements AdapterView.OnItemClickListener {

    final DevicePanelDetailActivity activity;

    DetailItemClickListener(DevicePanelDetailActivity devicePanelDetailActivity) {
        this.activity = devicePanelDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mPresenter
                .onPageSelected(position);
    }
}
