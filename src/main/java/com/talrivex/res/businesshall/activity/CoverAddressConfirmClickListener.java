/*
 * Returns the rows checked on the cover address screen to the caller and closes the screen. Each
 * checked row becomes a bundle with addrLevel plus every field of that row's map, and the list
 * goes back under addrInfo with result code 2.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

class CoverAddressConfirmClickListener implements View.OnClickListener {
    final CoverAddressActivity activity;

    CoverAddressConfirmClickListener(final CoverAddressActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        ArrayList<Bundle> lstBundle = new ArrayList<Bundle>();
        for (int i = 0; i < activity.mAdapter.getCount(); i++) {
            // With rows 0 and 2 checked out of 4, the result holds two bundles; with none checked
            // it holds an empty list and still returns code 2.
            if (activity.mListView.isItemChecked(i)) {
                Bundle item = new Bundle();
                item.putString("addrLevel", activity.mAddrLevel + "");
                Map<String, String> addrInfo = activity.mLstData.get(i);
                Set<String> keys = addrInfo.keySet();
                for (String key : keys) {
                    // Map fields are written after addrLevel, so a field with that key would
                    // replace it.
                    item.putString(key, addrInfo.get(key));
                }
                lstBundle.add(item);
            }
        }
        data.putParcelableArrayList("addrInfo", lstBundle);
        Intent intent = new Intent();
        intent.putExtras(data);
        activity.setResult(2, intent);
        activity.finish();
    }
}
