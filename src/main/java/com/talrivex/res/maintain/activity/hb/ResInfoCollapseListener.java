/*
 * Toggles the visibility of the given group. A GONE group becomes VISIBLE, and a VISIBLE or
 * INVISIBLE group becomes GONE, so repeated clicks alternate between shown and collapsed.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;
import android.view.ViewGroup;

class ResInfoCollapseListener implements View.OnClickListener {
    private final ResInfoFragment fragment;
    private final ViewGroup group;

    ResInfoCollapseListener(ResInfoFragment fragment, ViewGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (group.getVisibility() == View.GONE) {
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }
    }
}
