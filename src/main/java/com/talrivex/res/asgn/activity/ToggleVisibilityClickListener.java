/*
 * Shows or hides the given layout on each click and, when showing it, moves focus into its
 * editable area.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.ui.util.ViewUtils;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final ResAsgn4NMActivity activity;

    final LinearLayout layout;

    boolean expanded;

    ToggleVisibilityClickListener(final ResAsgn4NMActivity activity, final LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
        expanded = false;
    }

    @Override
    public void onClick(View v) {
        // A visible layout forces expanded to true, so the flip below hides it. Hiding always
        // leaves expanded false, so from GONE the flip shows the layout and clicks alternate.
        if(layout.getVisibility() == View.VISIBLE){
            expanded = true;
        }
        expanded = expanded ? false : true;
        if (expanded) {
            layout.setVisibility(View.VISIBLE);
            View focusableView = ViewUtils.findEditableParent(layout);
            v.clearFocus();
            if (focusableView != null) {
                // Focus goes to the last child of the editable parent found from the layout, after
                // the clicked view gives up its focus.
                focusableView = ((ViewGroup)focusableView).getChildAt(((ViewGroup)focusableView).getChildCount() - 1);
                focusableView.setFocusableInTouchMode(true);
                focusableView.requestFocus();
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
