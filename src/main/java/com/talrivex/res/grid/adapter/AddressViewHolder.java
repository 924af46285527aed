/*
 * Caches the title TextView of an AddressListAdapter row, together with a reference to that
 * adapter.
 */
package com.talrivex.res.grid.adapter;

import android.widget.TextView;

class AddressViewHolder {
    TextView titleView;
    final AddressListAdapter adapter;

    AddressViewHolder(AddressListAdapter addressListAdapter) {
        this.adapter = addressListAdapter;
    }
}
