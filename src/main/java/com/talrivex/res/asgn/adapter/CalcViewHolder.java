/*
 * Caches the two text views of a device row so getView need not search the layout again.
 */
package com.talrivex.res.asgn.adapter;

import android.widget.TextView;

public final class CalcViewHolder {
    public TextView deviceNameView; // 设备名称
    public TextView deviceSubTypeView; // 设备类型
    final CalcListAdapter adapter;

    public CalcViewHolder(CalcListAdapter adapter) {
        this.adapter = adapter;
    }
}
