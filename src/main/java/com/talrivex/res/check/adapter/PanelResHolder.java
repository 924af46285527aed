/*
 * Caches the name, status, right image and check box of a panel resource row between binds.
 */
package com.talrivex.res.check.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class PanelResHolder {
    public TextView nameView;
    public TextView statusView;
    public ImageView rightImage;
    public CheckBox checkBox;
}
