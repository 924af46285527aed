/*
 * Caches a panel detail row's name text and status image so recycled rows skip view lookups.
 */
package com.talrivex.res.check.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PanelDetailHolder {
    public TextView nameView;
    public ImageView statusImage;
}
