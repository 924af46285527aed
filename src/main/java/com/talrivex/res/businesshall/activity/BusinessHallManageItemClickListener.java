/*
 * Opens the business hall editor in show mode for a tapped row of the manage list, copying every
 * field of that row's map into the intent as a string extra.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Set;

class BusinessHallManageItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessHallManageActivity activity;

    BusinessHallManageItemClickListener(final BusinessHallManageActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.widget.AdapterView.OnItemClickListener#onItemClick
     * (android.widget.AdapterView, android.view.View, int, long) */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the list size lies just past the last data row, so it opens nothing.
        if (activity.mLstData == null || position == activity.mLstData.size()) {
            return;
        }
        Intent intent = new Intent(activity,AddBusinessHallFragmentActivity.class);
        intent.putExtra("state", "show");
        HashMap<String, String> data = activity.mLstData.get(position);
        Set<String> keys = data.keySet();
        for (String k : keys) {
            intent.putExtra(k, data.get(k));
        }
        // Request code 999 marks this screen's result when it comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 999);
    }
}
