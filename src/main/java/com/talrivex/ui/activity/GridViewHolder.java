/*
 * Caches one grid cell's icon and title views, so OntPortGridAdapter looks them up only once per
 * inflated cell.
 */
package com.talrivex.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
    ImageView iconView;
    TextView titleView;
}
