/*
 * Holds the three TextViews of one pending order row so PendingOrderAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.talrivex.res.asgn.activity;

import android.widget.TextView;

class PendingOrderViewHolder {

    final PendingOrderAdapter adapter;
    PendingOrderViewHolder(PendingOrderAdapter adapter) {
        this.adapter = adapter;
    }

    TextView deviceNameView;
    TextView updateRangeView;
    TextView reqTimeView;
}
