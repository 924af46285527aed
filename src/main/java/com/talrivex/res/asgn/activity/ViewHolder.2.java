package com.talrivex.res.asgn.activity;

import android.widget.TextView;

/**
 * Caches a row's text view so recycled rows skip lookups.
 */
final class ViewHolder {

    TextView label;
}
