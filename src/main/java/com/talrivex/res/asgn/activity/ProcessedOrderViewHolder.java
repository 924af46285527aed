/*
 * View holder that caches the four text views of one processed-order row, so
 * UpdateOrderProcessedAdapter.getView can reuse them.
 */
package com.talrivex.res.asgn.activity;

import android.widget.TextView;

class ProcessedOrderViewHolder {

    ProcessedOrderViewHolder(
            UpdateOrderProcessedAdapter adapter) {
        this.adapter = adapter;
    }

    final UpdateOrderProcessedAdapter adapter;
    TextView deviceNameView;
    TextView reqTimeView;
    TextView resultView;
    TextView updateRangeView;
}
