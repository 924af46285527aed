/*
 * Caches a station row's name text view in the row tag for reuse.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

final class StationViewHolder {

    TextView nameView;
}
