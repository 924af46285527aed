/*
 * Caches the two TextViews of a combo list row so ComboByTableAdapter can rebind recycled views.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class ComboItemHolder {
    /** 查询出来对应的name */
    TextView nameView;

    /** 查询出来对应的code */
    TextView codeView;
}
