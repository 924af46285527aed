package com.talrivex.ui.view;

import android.view.View;

/**
 * 上拉加载列表视图的脚部项点击监听器。
 * 
 */
class RmsListViewFooterClickListener implements View.OnClickListener {
    /**
     * 要关联的上拉加载列表视图。
     */
    final RmsListView owner;

    /**
     * 唯一的构造函数。
     * @param listView 指定要关联的上拉加载列表。
     */
    RmsListViewFooterClickListener(RmsListView listView) {
        owner = listView;
    }

    @Override
    public void onClick(View v) {
        // A footer click reports completion with 0 rows and null data; nothing happens without a
        // completion listener.
        if (owner.completeListener != null) {
            owner.completeListener.complete(0, null);
        }
    }

}
