/*
 * Holds a panel image row's status image and name text for reuse across binds.
 */
package com.talrivex.res.check.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PanelImageHolder {
    public ImageView statusImage;
    public TextView nameView;
}
