/*
 * Loads the next page when the list reports that it has loaded. It moves the activity's page
 * number forward by one and runs the query again with the current search text.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class ModuleQryPageCompleteListener implements OnLoadCompleteListener {
    ModuleQryPageCompleteListener(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    public void complete(int startIndex, Object userData) {
        activity.pageNo++;
        activity.queryModelList(activity.searchView.getText().toString());
    }

    final ModuleQryHBActivity activity;
}
