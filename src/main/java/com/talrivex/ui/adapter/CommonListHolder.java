/*
 * Caches the type-name and name views of a CommonListAdapter row, with a reference to that
 * adapter.
 */
package com.talrivex.ui.adapter;

import android.widget.TextView;

/**
 * 装载信息的ViewHolder.<br>
 * 只供{@link CommonListAdapter}使用.
 */
class CommonListHolder {
    TextView typeNameView;
    TextView nameView;

    CommonListHolder(CommonListAdapter commonListAdapter) {
        super();
        owner = commonListAdapter;
    }

    final CommonListAdapter owner;
}
