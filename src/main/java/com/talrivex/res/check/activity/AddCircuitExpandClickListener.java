/*
 * Toggles a collapsible section: each click searches the clicked view's parent for a view tagged
 * "expand_content" and flips it between VISIBLE and GONE.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.view.ViewGroup;

class AddCircuitExpandClickListener implements View.OnClickListener {
    final AddCircuitActivity activity;

    AddCircuitExpandClickListener(AddCircuitActivity addCircuitActivity) {
        activity = addCircuitActivity;
    }

    @Override
    public void onClick(View v) {
        ViewGroup vg = (ViewGroup) v.getParent();
        // findViewWithTag checks the parent and its descendants, so the section must sit under the
        // clicked view's parent; if none is found the click does nothing.
        View expandContent = vg.findViewWithTag("expand_content");

        if (expandContent != null) {
            if (expandContent.getVisibility() == View.GONE) {
                expandContent.setVisibility(View.VISIBLE);
            } else {
                // Any state other than GONE, INVISIBLE included, becomes GONE.
                expandContent.setVisibility(View.GONE);
            }
        }
    }
}
