/*
 * Holds a row's text view so that ObdListAdapter can reuse inflated rows.
 */
package com.talrivex.res.check.activity;

import android.widget.TextView;

/**
 * 分光器中用到的视图控件
 */
class ObdListViewHolder {
    final ObdListActivity activity;

    ObdListViewHolder(ObdListActivity activity) {
        this.activity = activity;
    }

    public TextView valueView = null;
}
