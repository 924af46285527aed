/*
 * Animates the pull-to-refresh header back to its hidden position. doInBackground lowers a copy of
 * headerParams.topMargin by 20 every 10 ms and publishes each step. onProgressUpdate applies each
 * step to headerView on the UI thread. onPostExecute applies the final margin and sets owner.state
 * to 3.
 */
package com.talrivex.ui.view;

import android.os.AsyncTask;

/**
 * 下拉刷新视图头部的回退任务。
 * 
 */
class RmsPullBackTask extends AsyncTask<Void, Integer, Integer> {
    /**
     * 要关联的视图。
     */
    final RmsPullToRefreshView owner;

    /**
     * 唯一的构造函数。
     * @param refreshView 指定要关联的视图。
     */
    RmsPullBackTask(RmsPullToRefreshView refreshView) {
        super();
        owner = refreshView;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int topMargin = owner.headerParams.topMargin;
        // 循环不断向上滑动，直到头部到达隐藏位置
        while (true) {
            topMargin = topMargin - 20;
            // Example: from 50 with hiddenTopMargin -100, it publishes 30, 10, -10 through -90.
            // The next step, -110, is clamped to -100 and returned without being published, so
            // onPostExecute places that last step.
            if (topMargin <= owner.hiddenTopMargin) {
                topMargin = owner.hiddenTopMargin;
                break;
            }
            publishProgress(topMargin);
            try {
                // 每次循环暂停10毫秒
                Thread.sleep(10);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

        return topMargin;
    }

    @Override
    protected void onPostExecute(Integer topMargin) {
        owner.headerParams.topMargin = topMargin.intValue();
        owner.headerView.setLayoutParams(owner.headerParams);
        owner.state = 3;
    }

    @Override
    protected void onProgressUpdate(Integer... topMargin) {
        owner.headerParams.topMargin = topMargin[0];
        owner.headerView.setLayoutParams(owner.headerParams);
    }

}
