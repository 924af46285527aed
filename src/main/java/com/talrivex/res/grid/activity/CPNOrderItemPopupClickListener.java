/*
 * Shows the activity's CPN selector popup as a drop-down anchored below the given layout each time
 * the view is clicked.
 */
package com.talrivex.res.grid.activity;

import android.view.View;
import android.widget.RelativeLayout;

class CPNOrderItemPopupClickListener implements View.OnClickListener {
    final CPNOrderItemActivity activity;
    final RelativeLayout layout;
    
    CPNOrderItemPopupClickListener(CPNOrderItemActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The width is read from the anchor at click time, because a view's width is 0 until it
        // has been laid out.
        activity.cpnSelector.setWidth(layout.getWidth());
        activity.cpnSelector.showAsDropDown(layout);
    }
}
