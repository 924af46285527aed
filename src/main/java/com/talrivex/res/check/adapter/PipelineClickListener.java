/*
 * Applies a click on one pipeline row to PipelineAdapter.selectedPositions. Clicking a selected
 * row removes it. Otherwise mode 1 replaces the selection, so [2] becomes [5], and mode 2 appends
 * the row when isSelectionAllowed agrees. The adapter is then redrawn.
 */
package com.talrivex.res.check.adapter;

import android.view.View;

class PipelineClickListener implements View.OnClickListener {

    PipelineClickListener(PipelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    final PipelineAdapter adapter;
    final int position;

    @Override
    public void onClick(View view) {
        if (adapter.selectedPositions.contains(position)) {
            // Integer.valueOf selects remove(Object); a plain int would remove by index.
            adapter.selectedPositions.remove(Integer.valueOf(position));
        } else {
            if (1 == adapter.selectionMode) {
                adapter.selectedPositions.clear();
                adapter.selectedPositions.add(Integer.valueOf(position));
            } else if (2 == adapter.selectionMode) {
                if (adapter.isSelectionAllowed(position)) {
                    adapter.selectedPositions.add(Integer.valueOf(position));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

}
