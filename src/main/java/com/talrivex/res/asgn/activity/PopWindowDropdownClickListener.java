/*
 * Shows the fragment's mPopWindow as a dropdown under the anchor text view, first setting the
 * popup to the anchor's current width so the two line up.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.TextView;

class PopWindowDropdownClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;
    final TextView anchorView;

    PopWindowDropdownClickListener(WoList4HBFragment fragment, TextView anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        this.fragment.mPopWindow.setWidth(this.anchorView.getWidth());
        this.fragment.mPopWindow.showAsDropDown(this.anchorView);
    }
}
