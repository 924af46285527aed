/*
 * Long-press handler for DevicePanelDetailActivity items that passes the pressed position to the
 * presenter's onPageScrolled.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

class DetailItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final DevicePanelDetailActivity activity;

    DetailItemLongClickListener(DevicePanelDetailActivity devicePanelDetailActivity) {
        this.activity = devicePanelDetailActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mPresenter
                .onPageScrolled(position);
        // Returning false tells the AdapterView that the long press was not consumed, so the
        // framework's default handling continues.
        return false;

    }
}
