/*
 * Click listener for the cover button of an AddressListAdapter row; it keeps the row position and
 * hands it to the adapter's coverCallback.onCoverClick.
 */
package com.talrivex.ui.adapter;

import android.view.View;

class CoverAddrClickListener implements View.OnClickListener {

    final AddressListAdapter owner;
    int position;

    CoverAddrClickListener(AddressListAdapter addressListWdigetAdapter, int subAddrPosition) {
        owner = addressListWdigetAdapter;
        this.position = subAddrPosition;
    }

    public void onClick(View v) {
        this.owner.coverCallback.onCoverClick(this.position);
    }
}
