package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

/**
 * Decides, for each tapped device row, whether to toggle its selection or open its detail.
 */
class DeviceListItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceListActivity activity;

    DeviceListItemClickListener(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only a tap whose row view is a CheckBox toggles selection at that position; any other
        // row view opens the detail.
        if (view instanceof CheckBox) {
            activity.mPresenter.toggleSelect(position);
        } else {
            activity.mPresenter.showDetail(position);
        }
    }
}
