/*
 * Caches the floor label and the cell container of one FloorGridAdapter row, whose cells are
 * rebuilt on every bind.
 */
package com.talrivex.res.grid.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class FloorViewHolder {
    TextView floorLabel;
    LinearLayout rowLayout;
    final FloorGridAdapter adapter;

    FloorViewHolder(FloorGridAdapter floorGridAdapter) {
        this.adapter = floorGridAdapter;
    }
}
