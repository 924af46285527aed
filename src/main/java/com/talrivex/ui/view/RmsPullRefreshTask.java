/*
 * Slides the pull-to-refresh header up to a top margin of 0, then asks the owner's handler to
 * start the refresh. The background loop steps a copy of headerParams.topMargin down by 20 every
 * 10 ms and publishes each step; onProgressUpdate applies it on the UI thread.
 */
package com.talrivex.ui.view;

import android.os.AsyncTask;

class RmsPullRefreshTask extends AsyncTask<Void, Integer, Void>  {
    final RmsPullToRefreshView owner;
    
    RmsPullRefreshTask(RmsPullToRefreshView refreshView) {
        super();
        owner = refreshView;
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        int topMargin = owner.headerParams.topMargin;
        // 逐步上移头部，直到顶部边距为0
        while (true) {
            topMargin = topMargin - 20;
            // Example: from 70 it publishes 50, 30 and 10; the next step, -10, is clamped to 0 and
            // ends the loop.
            if (topMargin <= 0) {
                topMargin = 0;
                break;
            }
            publishProgress(topMargin);  
            try {
                Thread.sleep(10);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
        
        // State 2 is set on the UI thread when the final position is published.
        // Publishes 0 explicitly, because the loop breaks without publishing the snapped value.
        publishProgress(0);        
        if (owner.refreshListener != null) {
            owner.handler.sendEmptyMessage(1);
        }
        
        return null;
    }
    
    @Override
    protected void onProgressUpdate(Integer... topMargin) {
        if (topMargin[0] == 0) {
            owner.state = 2;
        }
        // updateHeader runs before the margin is set, so on the final step it already sees state
        // 2.
        owner.updateHeader();
        owner.headerParams.topMargin = topMargin[0];
        owner.headerView.setLayoutParams(owner.headerParams);
    }
}
