/*
 * Returns the tapped connector to the caller. Every entry of the connector's map is copied into a
 * Bundle as a string, "requestClass" is added, and the activity finishes with its own result code
 * and this Intent.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;
import java.util.Set;

class OntPortItemClickListener implements AdapterView.OnItemClickListener {
    final OntPortDialogActivity activity;

    OntPortItemClickListener(OntPortDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        Set<?> sets = activity.connectorItems.get(arg2).keySet();
        Intent itt = new Intent();
        Iterator<?> it = sets.iterator();
        Bundle bundle = new Bundle();
        while (it.hasNext()) {
            Object obj = it.next();
            // Keys are copied as they are stored, so the receiver sees the same key names and case
            // as the connector map.
            String key = obj.toString();
            // Each value goes through toString(); a null value in the connector map is passed on
            // as a null extra.
            Object value = activity.connectorItems.get(arg2).get(key);
            bundle.putString(key, value != null ? value.toString() : null);
        }
        int resultCode = activity.getResultCode();
        // This is put after the loop, so it replaces any "requestClass" entry that came from the
        // connector map.
        bundle.putString("requestClass", activity.getRequestClass());
        itt.putExtras(bundle);
        activity.setResult(resultCode, itt);
        activity.finish();
    }
}
