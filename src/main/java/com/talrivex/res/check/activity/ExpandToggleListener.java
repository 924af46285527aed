/*
 * Expands or collapses one section of AddDeviceActivity. It flips its own flag, shows or hides the
 * given layout and swaps the arrow icon.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;

/**
 * @Description: 展开收起类型
 */
class ExpandToggleListener implements View.OnClickListener {
    final AddDeviceActivity activity;
    final LinearLayout layout;
    /**
     * Starts true, so the first click collapses the section.
     */
    boolean expanded;

    ExpandToggleListener(AddDeviceActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
        this.expanded = true;
    }

	@Override
	public void onClick(View v) {
		activity.mImageButton = (ImageButton) v.findViewById(R.id.expand_img);
		// The arrow of the last clicked section goes back to tri_r before this one is set, but
		// that section's layout keeps its visibility.
		if(activity.mLastImageButton != null){
			activity.mLastImageButton.setBackgroundResource(R.drawable.tri_r);
		}
		expanded = !expanded;
		// 树节点展开状态标志
		if(expanded){
			activity.mImageButton.setBackgroundResource(R.drawable.tri_d);
			layout.setVisibility(View.VISIBLE);
		}else{
			activity.mImageButton.setBackgroundResource(R.drawable.tri_r);
			layout.setVisibility(View.GONE);
		}
		// Stored so that the next click, on any section, resets this arrow.
		activity.mLastImageButton = activity.mImageButton;
	}
    
}
