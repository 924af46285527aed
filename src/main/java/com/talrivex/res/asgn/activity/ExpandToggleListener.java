/*
 * Toggles the view tagged "expand_content" among the clicked view's siblings between GONE and
 * VISIBLE. Any state other than GONE, including INVISIBLE, becomes GONE, and nothing happens when
 * no tagged view is found.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.ViewGroup;

class ExpandToggleListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    ExpandToggleListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View viewWithTag = ((ViewGroup)v.getParent()).findViewWithTag("expand_content");
        if(viewWithTag != null) {
            if (viewWithTag.getVisibility() == View.GONE) {
                viewWithTag.setVisibility(View.VISIBLE);
            } else {
                viewWithTag.setVisibility(View.GONE);
            }
        }
    }
}
