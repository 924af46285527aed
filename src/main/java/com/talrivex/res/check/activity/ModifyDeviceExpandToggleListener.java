/*
 * Click handler that shows or hides one section layout. It flips its own expanded flag on each
 * click and sets the clicked view's expand_img arrow to tri_d when the section is shown and tri_r
 * when it is hidden. It also stores that arrow in the fragment as both mImageButton and
 * mLastImageButton.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;

class ModifyDeviceExpandToggleListener implements View.OnClickListener {
        ModifyDeviceExpandToggleListener(ModifyDeviceFragment fragment, LinearLayout linearLayout) {
        this.fragment = fragment;
        this.layout = linearLayout;
        // The section counts as expanded at first, so the first click hides it.
        this.expanded = true;
    }

    public void onClick(View v) {
        // The arrow is looked up inside the clicked view, so the listener must be attached to a
        // view that contains R.id.expand_img.
        fragment.mImageButton = (ImageButton) v.findViewById(R.id.expand_img);
        if (this.fragment.mLastImageButton != null) {
        }
        this.expanded = !this.expanded;
        if (this.expanded) {
            fragment.mImageButton.setBackgroundResource(R.drawable.tri_d);
            this.layout.setVisibility(View.VISIBLE);
        } else {
            fragment.mImageButton.setBackgroundResource(R.drawable.tri_r);
            this.layout.setVisibility(View.GONE);
        }
        fragment.mLastImageButton = fragment.mImageButton;
    }

    final ModifyDeviceFragment fragment;
    final LinearLayout layout;
    /**
     * Each listener keeps its own flag, so the state follows clicks on this listener and not the
     * layout's real visibility.
     */
    boolean expanded;
}
