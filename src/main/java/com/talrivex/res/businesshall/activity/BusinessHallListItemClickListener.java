/*
 * Opens the business hall editor in show mode for a tapped row of the list screen, passing that
 * row's stored bundle as the intent's extras.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class BusinessHallListItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessHallListActivity activity;

    BusinessHallListItemClickListener(final BusinessHallListActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long) */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty or missing list means there is no row to open, so the tap does nothing.
        if (activity.mLstData == null || activity.mLstData.size() < 1) {
            return;
        } else {
            Intent intent = new Intent(
                    "com.talrivex.res.businesshall.activity.AddBusinessHallFragmentActivity");
            // The state key is written into the row's stored bundle itself, and only then are the
            // bundle's entries copied into the intent.
            Bundle params = activity.mLstData.get(position);
            params.putString("state", "show");
            intent.putExtras(params);
            activity.startActivity(intent);
        }
    }
}
