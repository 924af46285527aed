/*
 * Holds the name, address and icon views of one list row so a recycled row skips the view lookups.
 */
package com.talrivex.res.businesshall.activity;

import android.widget.ImageView;
import android.widget.TextView;

class BusinessHallListViewHolder {
    public TextView nameView = null;
    public TextView addressView = null;
    public ImageView iconView = null;
}
