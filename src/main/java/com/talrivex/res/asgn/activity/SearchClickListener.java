/*
 * Search button handler that starts a fresh query. It resets paging, empties the loaded rows,
 * stores the search box text in mText and calls queryDate.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class SearchClickListener implements View.OnClickListener {
    private final WorkOrderListActivity activity;

    SearchClickListener(WorkOrderListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Paging and rows are reset before queryDate, so the result handler appends to an empty
        // list.
        this.activity.mPageInfo.reset();
        this.activity.mLstData.clear();
        this.activity.mText = StringUtil.asString(this.activity.mQrSearchView.getText());
        this.activity.queryDate();
    }
}
