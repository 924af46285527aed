/*
 * Runs a search from the title bar button: it stores the bar text as keyword, calls onSearchStart,
 * then sends an address query when queryFlag is "1" and a map-info query otherwise.
 */
package com.talrivex.res.gismap.activity.base;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * @ClassName: SearchClickListener
 * @Description: 标题栏查询按钮的监听函数。读取查询关键字并发送查询地图数据的请求。
*/
class SearchClickListener implements android.view.View.OnClickListener {
    final MapBaseActivity activity;

    @Override
    public void onClick(View view) {
        activity.keyword = StringUtil.toStr(activity.searchBar.getText());
        // The subclass hook runs before the request is built, so any shared fields it changes are
        // included in the request.
        activity.onSearchStart();
        if ("1".equalsIgnoreCase(activity.queryFlag)) {
            activity.queryAddress();
        } else {
            activity.queryMapInfo();
        }
    }

    SearchClickListener(MapBaseActivity mapbaseactivity) {
        super();
        activity = mapbaseactivity;
    }
}
