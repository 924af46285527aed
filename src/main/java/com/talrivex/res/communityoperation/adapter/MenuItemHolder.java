/*
 * Holds one grid cell's icon, name and count views for reuse.
 */
package com.talrivex.res.communityoperation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 缓存菜单按钮，优化
 *
 */
class MenuItemHolder {
    ImageView icon;
    TextView title;
    TextView num;
}
