/*
 * Flips the fragment's current view on each click. VISIBLE becomes GONE, and GONE or INVISIBLE
 * becomes VISIBLE. When there is no current view, the click does nothing.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;

class ResInfoToggleListener implements View.OnClickListener {
    private final ResInfoFragment fragment;

    ResInfoToggleListener(ResInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mCurrentView != null) {
            if (fragment.mCurrentView.getVisibility() == View.VISIBLE) {
                fragment.mCurrentView.setVisibility(View.GONE);
            } else {
                fragment.mCurrentView.setVisibility(View.VISIBLE);
            }
        }
    }
}
