/*
 * Opens the resource type dialog through setupListView, which refills typeItems and shows
 * typeDialog.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;

/**
 * 资源类型按钮点击监听
 *
 */
class ShowTypeClickListener implements View.OnClickListener {
    final NearbyResourceActivity activity;

    ShowTypeClickListener(NearbyResourceActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示类型列表.
     */
    @Override
    public void onClick(View view) {
        activity.setupListView();
    }
}
