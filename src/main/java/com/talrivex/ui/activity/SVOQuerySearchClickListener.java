/*
 * Starts a fresh search: it resets paging and the total count, clears the rows, attaches a new
 * adapter to the result list and queries with the search view's text.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class SVOQuerySearchClickListener implements View.OnClickListener {

    final SVOQueryActivity activity;

     SVOQuerySearchClickListener(SVOQueryActivity svoqueryactivity)

     {
         activity=svoqueryactivity;

     }


    @Override
    public void onClick(View view) {
        // Paging restarts at 1; each later load-more increments it before querying.
        activity.pageNo = 1 ;
        // Clearing the total hides the footer until the new response sets the count.
        activity.unusedCount = 0 ;
        activity.dataList.clear();
        // A new adapter is set before querying so the list shows no stale rows while the request
        // runs.
        activity.resultAdapter = new SVOQueryAdapter(activity, activity.getApplicationContext());
        activity.resultList.setAdapter(activity.resultAdapter);
    	//请求查询结果
        activity.queryResources(StringUtil.toText(activity.searchView.getText()));

    }
}
