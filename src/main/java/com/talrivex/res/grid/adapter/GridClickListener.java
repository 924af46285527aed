/*
 * Handles a tap on one FloorGridAdapter cell by passing the floor index and item index fixed at
 * creation to the adapter's RangeView presenter through setRange.
 */
package com.talrivex.res.grid.adapter;

import android.view.View;

class GridClickListener implements View.OnClickListener {
    final FloorGridAdapter adapter;
    final int floorIndex;
    final int itemIndex;

    GridClickListener(FloorGridAdapter floorGridAdapter, int floorIndex, int itemIndex) {
        this.adapter = floorGridAdapter;
        this.floorIndex = floorIndex;
        this.itemIndex = itemIndex;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.adapter.presenter.setRange(this.floorIndex, this.itemIndex);
    }
}
