/*
 * Caches the detail text and the choose and cover button views of a LastAddressAdapter row.
 */
package com.talrivex.ui.adapter;

import android.widget.TextView;

class LastAddressHolder {
    TextView detailView;
    TextView chooseBtn;
    TextView coverBtn;

    LastAddressHolder(LastAddressAdapter lastAddressWdigetAdapter) {
        super();
        owner = lastAddressWdigetAdapter;
    }

    final LastAddressAdapter owner;
}
