/*
 * Starts a fresh model search. It clears dataList and refreshes the adapter so old rows vanish at
 * once, resets pageNo to 1, then queries with the search box text.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ModuleQrySearchClickListener implements View.OnClickListener {

    final ModuleQryHBActivity activity;

    ModuleQrySearchClickListener(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dataList.clear();
        this.activity.listAdapter.notifyDataSetChanged();
        this.activity.pageNo = 1;
        String moduleValue = this.activity.searchView.getText().toString();
        this.activity.queryModels(moduleValue);
    }
}
