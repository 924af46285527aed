/*
 * Option handler for the 转重配线 choice. It stores that label in activity.click for
 * ActionClickListener and toggles the shared isSelected flag. While selecting, it highlights the
 * activity's textView and resets tvWithDraw and its own view to the label colour.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivex.res.asgn.R;

/**
 * 点击转重配线
 */
class ReAsgnLineClickListener implements View.OnClickListener{
    final ObdAsgnFragmentActivity activity;
    final TextView view;
    ReAsgnLineClickListener(ObdAsgnFragmentActivity activity,TextView view){
        this.activity=activity;
        this.view=view;
    }
    @Override
    public void onClick(View v) {
        // Set on every tap, even when this tap deselects, so a later confirm still performs 转重配线.
        activity.click = "转重配线";
        if(!activity.isSelected){
            activity.textView.setTextColor(activity.getResources().getColor(R.color.default_btn_bg_color));
            activity.tvWithDraw.setTextColor(activity.getResources().getColor(R.color.label_color));
            view.setTextColor(activity.getResources().getColor(R.color.label_color));
        }else{
            // On the deselect branch only textView reverts; the other labels keep whatever colours
            // they had.
            activity.textView.setTextColor(activity.getResources().getColor(R.color.label_color));
        }
        // The flag is shared with the other option listeners, so tapping a different option next
        // can take the deselect branch.
        activity.isSelected = !activity.isSelected;
    }
}
