/*
 * Click listener for a LastAddressAdapter row's cover button; on click it passes its stored row
 * position to the presenter's onItemClick.
 */
package com.talrivex.ui.adapter;

import android.view.View;

class CoverClickListener implements View.OnClickListener {

    final LastAddressAdapter owner;
    int position;

    CoverClickListener(LastAddressAdapter lastAddressWdigetAdapter, int position) {
        owner = lastAddressWdigetAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        owner.listener.onItemClick(this.position);
    }
}
