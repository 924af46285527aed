package com.talrivex.ui.adapter;

import android.widget.TextView;

/**
 * 端子查询信息ViewHolder.
 *         <p>
 * 供{@link SvoQueryAdapter}使用.
 */
class SvoQueryHolder {
    /**
     * 端子名称.
     */
    TextView svoText;

    /**
     * @param svoQueryAdapter
     *            {@link #owner Owner}
     */
    SvoQueryHolder(SvoQueryAdapter svoQueryAdapter) {
        // Stores the adapter that created this holder.
        super();
        owner = svoQueryAdapter;
    }

    /**
     * Holder装载数据的Adapter.
     */
    final SvoQueryAdapter owner;
}
