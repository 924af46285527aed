/*
 * A click handler that only calls the fragment's save method.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;

class ResInfoSaveListener implements View.OnClickListener {
    private final ResInfoFragment fragment;

    ResInfoSaveListener(ResInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.save();
    }
}
