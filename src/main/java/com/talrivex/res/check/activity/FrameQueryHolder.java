/*
 * Caches one rack row's name text and checkbox, kept as the row's view tag.
 */
package com.talrivex.res.check.activity;

import android.widget.CheckBox;
import android.widget.TextView;

final class FrameQueryHolder {
    
    TextView text;

    CheckBox checkBox;
    
}
