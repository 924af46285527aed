/*
 * Click listener for a LastAddressAdapter row's choose button; it remembers the row position and
 * passes it to the presenter's selectItem.
 */
package com.talrivex.ui.adapter;

import android.view.View;

class ChooseClickListener implements View.OnClickListener {

    final LastAddressAdapter owner;
    int position;

    ChooseClickListener(LastAddressAdapter lastAddressWdigetAdapter, int position) {
        owner = lastAddressWdigetAdapter;
        this.position = position;
    }

    public void onClick(View arg0) {
        owner.listener.selectItem(this.position);
    }
}
