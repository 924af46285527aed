/*
 * Caches the views of one left-list row, stored as the row's tag for reuse.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.TextView;

class DeviceTypeLeftHolder {

    final DeviceTypeActivity activity;

    TextView text;

    View content;

    DeviceTypeLeftHolder(DeviceTypeActivity deviceTypeActivity) {
        this.activity = deviceTypeActivity;
    }
    
}
