/*
 * Hands the tapped row's position to the presenter's returnSelection. The presenter decides what
 * is returned and when the screen closes.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class OnuPortItemClickListener implements AdapterView.OnItemClickListener {
    final OnuPortInfoActivity activity;

    OnuPortItemClickListener(OnuPortInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mPresenter.returnSelection(position);
    }
}
