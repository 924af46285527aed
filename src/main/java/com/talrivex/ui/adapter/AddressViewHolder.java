/*
 * Caches the name label and three button views of an AddressListAdapter row, kept in the row's tag
 * for reuse.
 */
package com.talrivex.ui.adapter;

import android.widget.TextView;

class AddressViewHolder {
    TextView addrName;
    TextView coverAddrBtn;
    TextView subAddrBtn;
    TextView selectBtn;

    AddressViewHolder(AddressListAdapter addressListWdigetAdapter) {
        super();
        owner = addressListWdigetAdapter;
    }

    final AddressListAdapter owner;
}
