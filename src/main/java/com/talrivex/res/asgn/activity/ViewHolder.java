package com.talrivex.res.asgn.activity;

import android.widget.TextView;

/**
 * 
 * 模糊查询厂商ID和名称ViewHolder类
 *
 */
final class ViewHolder {
    /**
     * Cached in the row view's tag by FactoryHBAdapter.
     */
    TextView textView;

    /**
     * Cached in the row view's tag by ModuleQryAdapter, so recycled rows skip lookups.
     */
    TextView label;
}
