/*
 * Holds a row's TextView, kept as the row tag by QueryResultAdapter.
 */
package com.talrivex.ui.base;

import android.widget.TextView;

class ResultViewHolder {
    TextView textView;
}
