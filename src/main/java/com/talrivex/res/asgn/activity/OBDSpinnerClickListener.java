/*
 * Click handler that sizes the fragment's OBD dropdown to the given layout's width and then shows
 * it anchored below that layout.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.RelativeLayout;

class OBDSpinnerClickListener implements View.OnClickListener {

    OBDSpinnerClickListener(WoList4HBFragment woList4HBFragment, RelativeLayout relativeLayout) {
        this.fragment = woList4HBFragment;
        this.layout = relativeLayout;
    }

    @Override
    public void onClick(View view) {
        // Width is read on each click, so the dropdown follows the layout's current measured
        // width.
        this.fragment.mSpinnerOBD.setWidth(this.layout.getWidth());
        this.fragment.mSpinnerOBD.showAsDropDown(this.layout);
    }
    
    final WoList4HBFragment fragment;
    final RelativeLayout layout;
}
