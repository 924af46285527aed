/*
 * Loads the next page when the result list reports its end: it increments the activity's pageNo,
 * then repeats the address query when queryFlag is "1" and the map-info query otherwise.
 */
package com.talrivex.res.gismap.activity.base;

import com.talrivex.ui.view.OnLoadCompleteListener;

/**
 * @ClassName: LoadMoreListener
 * @Description: 展示组件标注线ListView的滚动事件
*/
class LoadMoreListener implements OnLoadCompleteListener {
    final MapBaseActivity activity;

    @Override
    public void complete(int i, Object obj) {
        // Must run before the query, because both query methods copy pageNo into the request's
        // paging info.
        activity.pageNo++;
        if ("1".equalsIgnoreCase(activity.queryFlag)) {
            activity.queryAddress();
        } else {
            activity.queryMapInfo();
        }

    }

    LoadMoreListener(MapBaseActivity mapbaseactivity) {
        super();
        activity = mapbaseactivity;
    }
}
