/*
 * Forwards a click on the cover address screen's search control to the activity's searchAddrLevel
 * method.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class CoverAddressSearchClickListener implements View.OnClickListener {
    final CoverAddressActivity activity;
    CoverAddressSearchClickListener(final CoverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchAddrLevel();
    }
}
