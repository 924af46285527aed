/*
 * Shows the fragment's shared pop-up window as a drop-down under the given text view. On every
 * click it is resized to the anchor's current width, so it stays aligned with that view.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.TextView;

class PopWindowClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;
    final TextView anchorView;

    PopWindowClickListener(ResConfirmSXFragment fragment, TextView anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        fragment.mPopWindow.setWidth(this.anchorView.getWidth());
        fragment.mPopWindow.showAsDropDown(this.anchorView);
    }
}
