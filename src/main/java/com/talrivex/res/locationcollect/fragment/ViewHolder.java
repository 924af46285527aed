/*
 * Holds a location row's coordinate text and delete icon; it is stored as the row's tag for reuse.
 */
package com.talrivex.res.locationcollect.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView latLngText;
    ImageView deleteButton;

    final LocationCollectFragment fragment;

    ViewHolder(LocationCollectFragment fragment) {
        this.fragment = fragment;
    }
}
