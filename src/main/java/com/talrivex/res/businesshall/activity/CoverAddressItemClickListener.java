/*
 * Keeps the cover address list's check marks in step with taps.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;
import android.widget.AdapterView;

class CoverAddressItemClickListener implements AdapterView.OnItemClickListener {
    final CoverAddressActivity activity;

    CoverAddressItemClickListener(final CoverAddressActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long) */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's current checked state is read and set again unchanged, then the adapter
        // redraws so each row shows its check mark.
        activity.mListView.setItemChecked(position, activity.mListView.isItemChecked(position));
        activity.mAdapter.notifyDataSetChanged();
    }
}
