/*
 * Search-button listener that empties the shared results, stores the search box text as
 * searchText, and then calls the query activity's loadData to refill them.
 */
package com.talrivex.ui.base;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class QuerySearchClickListener implements View.OnClickListener {
    final BaseQueryActivity activity;

    QuerySearchClickListener(BaseQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.results.clear();
        activity.searchText = StringUtil.asString(activity.searchView.getText());
        activity.loadData();
    }
}
