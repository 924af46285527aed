/*
 * Click listener for the sub-address button of an AddressListAdapter row; it passes the stored
 * position to the SelectCallback in the adapter's subAddrCallback field.
 */
package com.talrivex.ui.adapter;

import android.view.View;

class SubAddrClickListener implements View.OnClickListener {

    final AddressListAdapter owner;
    int position;

    SubAddrClickListener(AddressListAdapter addressListWdigetAdapter, int selectPosition) {
        owner = addressListWdigetAdapter;
        this.position = selectPosition;
    }

    public void onClick(View v) {
        this.owner.subAddrCallback.onSelectClick(this.position);
    }
}
