/*
 * Holds the name TextView of one type row. TypeListAdapter caches it in the row's tag.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.widget.TextView;

public class TypeViewHolder {
    final NearbyResourceActivity activity;
    public TextView nameView;

    public TypeViewHolder(NearbyResourceActivity activity) {
        this.activity = activity;
        nameView = null;
    }

}
