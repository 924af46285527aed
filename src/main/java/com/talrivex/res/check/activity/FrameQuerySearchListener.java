/*
 * Starts a fresh rack search from the search box text. It resets pageNo to 1 and clears the rows
 * and selected indexes before querying, so old selections do not carry over to the new rows.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 
 * 功能：查询框架设备  <li>文件名：FrameQuerySearchListener.java
 * 
 */
class FrameQuerySearchListener implements View.OnClickListener {

    final FrameQueryActivity activity;

    FrameQuerySearchListener(FrameQueryActivity frameQueryActivity) {
        this.activity = frameQueryActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pageNo = 1;
        activity.rackList.clear();
        activity.selectedPositions.clear();
        // Invalidating drops the old rows from the list before the new results arrive.
        activity.adapter.notifyDataSetInvalidated();
        activity.queryRack(activity.searchView.getText().toString());
    }
    
}
