/*
 * Toggles one route row in RouteAdapter.selectedPositions. A selected row is removed. Otherwise
 * mode 1 replaces the selection, and mode 2 appends the row with no further check. The adapter is
 * redrawn after each click.
 */
package com.talrivex.res.check.adapter;

import android.view.View;

class RouteClickListener implements View.OnClickListener {

    RouteClickListener(RouteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    final RouteAdapter adapter;
    final int position;

    @Override
    public void onClick(View view) {
        if (adapter.selectedPositions.contains(position)) {
            // Integer.valueOf makes this remove by value; an int argument would remove by index.
            adapter.selectedPositions.remove(Integer.valueOf(position));
        } else {
            if (1 == adapter.selectionMode) {
                adapter.selectedPositions.clear();
                adapter.selectedPositions.add(Integer.valueOf(position));
            } else if (2 == adapter.selectionMode) {
                adapter.selectedPositions.add(Integer.valueOf(position));
            }
        }
        adapter.notifyDataSetChanged();
    }

}
