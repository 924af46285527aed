/*
 * Toggles one row index in the activity's selectedPositions on a checkbox click, then refreshes
 * the adapter so boxes redraw from that collection.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class FrameQueryCheckListener implements View.OnClickListener {

    final FrameQueryAdapter adapter;

    final int position;

    FrameQueryCheckListener(FrameQueryAdapter frameQueryAdapter, int p) {
        this.adapter = frameQueryAdapter;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.selectedPositions.contains(position)) {
            // Boxing with Integer.valueOf passes the value as an object, so a List removes that
            // index value rather than the element at that position.
            adapter.activity.selectedPositions.remove(Integer.valueOf(position));
        } else {
            adapter.activity.selectedPositions.add(Integer.valueOf(position));
        }
        adapter.notifyDataSetChanged();
    }

}
