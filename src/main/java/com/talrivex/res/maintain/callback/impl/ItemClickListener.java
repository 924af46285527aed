/*
 * Passes list item clicks unchanged to PullWirePresenter.onItemClick, so the presenter keeps all
 * click handling and state.
 */
package com.talrivex.res.maintain.callback.impl;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PullWirePresenter controller;

    ItemClickListener(PullWirePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.onItemClick(parent, view, position, id);
    }
}
