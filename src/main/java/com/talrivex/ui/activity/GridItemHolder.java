/*
 * Caches the icon and label views of a grid cell for PanelGridAdapter and ConnectorGridAdapter.
 */
package com.talrivex.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder {
    ImageView iconView;

    TextView  labelView;
}
