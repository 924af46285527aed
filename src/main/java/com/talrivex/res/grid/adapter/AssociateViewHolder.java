/*
 * Caches the name TextView of an AddressAssociateAdapter row, stored in the row's tag, plus the
 * owning adapter.
 */
package com.talrivex.res.grid.adapter;

import android.widget.TextView;

class AssociateViewHolder {
    public TextView nameView;
    final AddressAssociateAdapter adapter;

    AssociateViewHolder(AddressAssociateAdapter addressAssociateAdapter) {
        this.adapter = addressAssociateAdapter;
    }
}
