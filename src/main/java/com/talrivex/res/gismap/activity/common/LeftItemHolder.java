/*
 * Caches a left row's name text and background views, kept as the row's tag.
 */
package com.talrivex.res.gismap.activity.common;

import android.view.View;
import android.widget.TextView;

class LeftItemHolder {
    TextView nameView;// 资源名称
    View contentView;
}
