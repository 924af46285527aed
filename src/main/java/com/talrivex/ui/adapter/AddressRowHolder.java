/*
 * Caches the two text views of a SelectableAddressAdapter row, stored as the row's tag, along with
 * the adapter that created it.
 */
package com.talrivex.ui.adapter;

import android.widget.TextView;

/**
 * ListView行对应的ViewHolder.
 */
public final class AddressRowHolder {

    /**
     * 地址名称.
     */
    public TextView addrName;
    /**
     * 详细地址名称.
     */
    public TextView detailAddrName;

    public AddressRowHolder(SelectableAddressAdapter selectableAddressAdapter) {
        super();
        owner = selectableAddressAdapter;
    }

    final SelectableAddressAdapter owner;
}
