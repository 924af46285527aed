/*
 * Stores the view reported through the onSelect hook of ResInfoCallBack in the fragment's
 * selectedView, replacing any earlier selection.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;

import com.talrivex.res.maintain.activity.hb.util.ResInfoCallBack;

class ResInfoViewSelectListener implements ResInfoCallBack {
    private final ResInfoFragment fragment;

    ResInfoViewSelectListener(ResInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(View view) {
        fragment.selectedView = view;
    }
}
