/*
 * Starts a new factory search using the text in the search box.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class QueryFactorySearchListener implements View.OnClickListener {
    final QueryFactoryHBActivity activity;
    QueryFactorySearchListener(QueryFactoryHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        // Clearing pageNo, rowCount and resultList first keeps rows from the previous search from
        // mixing with the new one.
        activity.pageNo = 0;
        activity.rowCount = 0;
        activity.resultList.clear();
        String factoryName = activity.searchView.getText().toString();
        activity.queryFactories(factoryName);
    }
}
