/*
 * Caches a row's address text view in the row tag, saving repeated view lookups.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

/**
 * 地址条目缓存容器
 *
 */
class AddrItemHolder {

    public TextView nameView;
}
