/*
 * Caches a row's value TextView so that DnNodeAdapter can refill a reused row without searching it
 * again.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class DnNodeViewHolder {
    public DnNodeViewHolder(DnNodeQueryActivity activity) {
        super();
        this.activity = activity;
        valueView = null;
    }

    final private DnNodeQueryActivity activity;
    public TextView valueView;
}
