/*
 * Caches a route row's name text and check box so recycled rows skip view lookups.
 */
package com.talrivex.res.check.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class RouteHolder {
    public TextView nameView;
    public CheckBox checkBox;
}
