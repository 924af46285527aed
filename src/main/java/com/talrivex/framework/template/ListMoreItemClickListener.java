/*
 * Receives item clicks from the list screen; the handler body is empty, so tapping an item does
 * nothing here.
 */
package com.talrivex.framework.template;

import android.view.View;
import android.widget.AdapterView;

/**
 * 模版演示功能节点，模版列表更多的条目的点击监听事件
 */
class ListMoreItemClickListener implements AdapterView.OnItemClickListener {
    final ListMoreActivity activity;

    ListMoreItemClickListener(ListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
