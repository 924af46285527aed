/*
 * Holds the address text and checkbox image views of one cover-address row; the adapter keeps it
 * in the row view's tag.
 */
package com.talrivex.res.businesshall.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CoverAddressViewHolder {
    TextView textView;
    ImageView imageView;
}
