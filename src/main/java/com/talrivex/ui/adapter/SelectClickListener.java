/*
 * Click listener for the select button of an AddressListAdapter row; it passes the stored position
 * to the SubAddrCallback in the adapter's selectCallback field.
 */
package com.talrivex.ui.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final AddressListAdapter owner;
    int position;

    SelectClickListener(AddressListAdapter addressListWdigetAdapter, int subAddrPosition) {
        owner = addressListWdigetAdapter;
        this.position = subAddrPosition;
    }

    public void onClick(View v) {
        this.owner.selectCallback.onSubAddrClick(this.position);
    }
}
