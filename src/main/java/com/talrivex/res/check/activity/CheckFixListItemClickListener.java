/*
 * Item-click handler for the hazard-check list: it passes the adapter view, clicked view, position
 * and row id unchanged to the presenter's onItemClick. The listener itself keeps no state and
 * makes no decisions.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 隐患检查项目点击事件监听器。
 *
 */
class CheckFixListItemClickListener implements AdapterView.OnItemClickListener {
    private final CheckFixListActivity activity;

    CheckFixListItemClickListener(CheckFixListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        activity.mPresenter.onItemClick(adapterView, view, index, id);
    }

}
