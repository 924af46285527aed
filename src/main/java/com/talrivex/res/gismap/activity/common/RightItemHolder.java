/*
 * Caches a right row's name text and content views, kept as the row's tag.
 */
package com.talrivex.res.gismap.activity.common;

import android.view.View;
import android.widget.TextView;

class RightItemHolder {
    TextView nameView;// 资源名称
    View contentView;
}
