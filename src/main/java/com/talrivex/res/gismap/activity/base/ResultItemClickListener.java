/*
 * On a row tap, shows the matching pager page, scrolls the panel to 0 and expands the pager. When
 * queryFlag is "1", it also stores the row's "id" as selectedId and queries that resource by id.
 */
package com.talrivex.res.gismap.activity.base;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.ValueConverter;

/**
 * @ClassName: ResultItemClickListener
 * @Description: 展示组件标注线ListView的监听事件
*/
class ResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MapBaseActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {

        activity.viewPager.setCurrentItem(i);
        activity.scrollView.scrollTo(0, 0);
        activity.expandPanel();

        activity.panelExpanded = false;
        if ("1".equalsIgnoreCase(activity.queryFlag)) {
            // Position i indexes dataList directly, so list rows must line up one-to-one with
            // dataList entries.
            activity.selectedId = ValueConverter.toTrimmedString(activity.dataList.get(i).get("id"));
            activity.queryMapResult(false, activity.selectedId);
        }

    }

    ResultItemClickListener(MapBaseActivity mapbaseactivity) {
        super();
        activity = mapbaseactivity;
    }
}
