/*
 * Loads further pages for the list screen. When scrolling stops with the last item visible and
 * more records remain, it advances the activity's pageNo, rebuilds its params and sends a request
 * without a progress indicator.
 */
package com.talrivex.framework.template;

import android.widget.AbsListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.LoginRequest;

/**
 * 模版演示功能节点，模版列表更多滚动时的回调监听类
 */
class ListMoreScrollListener implements AbsListView.OnScrollListener {
    final ListMoreActivity activity;

    ListMoreScrollListener(ListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example with pageSize 10: at pageNo 2 and totalCount 25, 25 > 20, so page 3 is
        // requested; at totalCount 20 nothing more loads.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && activity.totalCount > activity.pageSize * activity.pageNo) {
            // 如果是最后一行，并且总条数大于已查询的条数，继续查询下一页，条目追加
            activity.pageNo++;
            // pageNo is increased before params are built, so the request carries the new page
            // number.
            activity.params = new JSONObject();
            activity.params.put("pageNo", activity.pageNo);
            activity.params.put("pageSize", activity.pageSize);
            LoginRequest request = new LoginRequest(activity.params, "feedbackService",
                    "feedback", "updateUI", activity);
            request.setShowProgress(false);
            request.execute();
        }
    }
}
