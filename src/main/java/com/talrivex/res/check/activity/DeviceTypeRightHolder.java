/*
 * Holds the name TextView of one right-list row, reused through the view tag.
 */
package com.talrivex.res.check.activity;

import android.widget.TextView;

class DeviceTypeRightHolder {

    TextView text;
    
}
