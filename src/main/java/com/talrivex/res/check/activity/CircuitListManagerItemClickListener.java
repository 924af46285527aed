/*
 * Item-click handler for the circuit list. Only the clicked position reaches the presenter's
 * openItem; the clicked view and the row id are dropped.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

class CircuitListManagerItemClickListener implements AdapterView.OnItemClickListener {
    private final CircuitListManagerActivity activity;

    CircuitListManagerItemClickListener(CircuitListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int index, long id) {
        activity.mPresenter.openItem(index);
    }

}
