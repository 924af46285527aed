/*
 * Starts a new search. It empties the item list and redraws it, goes back to page one, and queries
 * with the text in the search box.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ModuleQrySearchClickListener implements View.OnClickListener {
    ModuleQrySearchClickListener(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.items.clear();
        // Query results are appended to items, so clearing first keeps earlier results out of the
        // new search.
        activity.adapter.notifyDataSetChanged();
        activity.pageNo = 1;// 每次进行查询，均为第一页
        activity.queryModelList(activity.searchView.getText().toString());
    }

    final ModuleQryHBActivity activity;
}
