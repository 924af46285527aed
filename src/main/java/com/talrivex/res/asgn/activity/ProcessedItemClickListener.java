/*
 * Opens AddUpdateOrder4SXFragmentActivity in show mode for a tapped processed order, copying every
 * field of the order map into the intent as a string extra.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.activity.AddUpdateOrder4SXFragmentActivity;

import java.util.Map;
import java.util.Set;

class ProcessedItemClickListener implements AdapterView.OnItemClickListener {

    final UpdateOrderProcessedList4SXFragment fragment;
    ProcessedItemClickListener(final UpdateOrderProcessedList4SXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {

        Map data = fragment.mDataAry.get(position);
        Intent intent = new Intent(AddUpdateOrder4SXFragmentActivity.class.getName());
        // Each value is cast to String; a value of another type would throw ClassCastException
        // before the activity starts.
        for (String key : (Set<String>) data.keySet()) {
            intent.putExtra(key, (String) data.get(key));
        }
        // Added last, so it wins over any action key that came from the order map.
        intent.putExtra("action", "show");
        fragment.startActivity(intent);
    }
}
