/*
 * Holds the label and value TextViews for one row of a CommunityInfoPageAdapter, together with
 * that adapter.
 */
package com.talrivex.res.grid.adapter;

import android.widget.TextView;

class CommunityInfoViewHolder {
    public TextView labelView;
    public TextView valueView;
    final CommunityInfoPageAdapter adapter;

    CommunityInfoViewHolder(CommunityInfoPageAdapter communityInfoPageAdapter) {
        this.adapter = communityInfoPageAdapter;
    }
}
