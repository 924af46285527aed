/*
 * Shows or hides a collapsible section of the circuit-resource page. The clicked view's parent is
 * searched for a child tagged expand_content, and that child toggles between GONE and VISIBLE on
 * every click.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * 电路资源展开监听器。
 *
 */
class CircuitResExpandClickListener implements View.OnClickListener {
    private final CircuitResFragment fragment;

    CircuitResExpandClickListener(CircuitResFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ViewGroup titleLayout = (ViewGroup) view.getParent();
        View content = titleLayout.findViewWithTag("expand_content");
        // Without a tagged child under the parent, the click has no effect. An INVISIBLE section
        // is treated as shown, so it becomes GONE.
        if (content != null) {
            if (content.getVisibility() == View.GONE) {
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);
            }
        }
    }

}
