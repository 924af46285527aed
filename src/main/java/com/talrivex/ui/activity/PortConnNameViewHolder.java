/*
 * Holds one result row's value and type views, which PortConnNameAdapter fills on each bind and
 * stores as the row's tag.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class PortConnNameViewHolder {
    final PortConnNameQueryActivity activity;
    public TextView valueView;
    public TextView typeView;

    PortConnNameViewHolder(PortConnNameQueryActivity activity) {
        this.activity = activity;
        this.valueView = null;
        this.typeView = null;
    }
}
