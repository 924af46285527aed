/*
 * Holds a single TextView reference for a row and has no behavior of its own.
 */
package com.talrivex.res.check.activity;

import android.widget.TextView;

final class FactoryItemViewHolder {
    TextView text;
}
