/*
 * Caches the text view of one model-list row so a recycled row does not look it up again.
 */
package com.talrivex.res.check.activity;

import android.widget.TextView;

final class ModelItemViewHolder {
    TextView text;
}
