/*
 * Toggles a collapsible section. On a click, it finds the view tagged "expand_content" among the
 * clicked view's parent's descendants and switches it between visible and gone.
 */
package com.talrivex.res.grid.activity;

import android.view.View;
import android.view.ViewGroup;

class ExpandToggleClickListener implements View.OnClickListener {
    final AddressCollectionActivity activity;

    ExpandToggleClickListener(AddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewGroup pV = (ViewGroup) v.getParent();
        View contentV = pV.findViewWithTag("expand_content");
        // If the parent holds no view with that tag, the click does nothing.
        if (contentV != null) {
            if (View.GONE == contentV.getVisibility()) {
                // 收起状态
                contentV.setVisibility(View.VISIBLE);
                // When a ViewGroup is expanded, its last child is made focusable.
                if (contentV instanceof ViewGroup) {
                    ((ViewGroup) contentV).getChildAt(((ViewGroup) contentV).getChildCount() - 1).setFocusable(true);
                }
            } else {
                contentV.setVisibility(View.GONE);
            }
        }
    }
}
