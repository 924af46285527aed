/*
 * Forwards list item clicks to the presenter by position only; the clicked view and the row id are
 * not used.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceListCommonActivity activity;

    ListItemClickListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mPresenter.onItemClick(position);
    }
}
