/*
 * Routes a click on the back button to the factory query activity's onBackPressed, matching the
 * system back key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class QueryFactoryBackListener implements View.OnClickListener {
    final QueryFactoryHBActivity activity;
    QueryFactoryBackListener(QueryFactoryHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.onBackPressed();
    }
}
