/*
 * Re-runs the activity's combo query whenever the list reports a completed load. loadType and
 * result are ignored, so every load type triggers the same queryComboByTable call.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class ComboQueryRefreshCallback implements OnLoadCompleteListener {
    final ComboByTableQueryActivity activity;

    ComboQueryRefreshCallback(final ComboByTableQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(final int loadType, final Object result) {
        this.activity.queryComboByTable();
    }
}
