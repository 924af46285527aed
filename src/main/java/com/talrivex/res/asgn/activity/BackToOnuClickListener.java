/*
 * Option handler for the 退回ONU岗 choice. It records that label in the activity's shared click
 * field, toggles the shared isSelected flag, and recolours its own TextView and the other two
 * option labels.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivex.res.asgn.R;

/**
 * 点击退回ONU岗
 */
class BackToOnuClickListener implements View.OnClickListener{
    final ObdAsgnFragmentActivity activity;
    final TextView view;
    BackToOnuClickListener(ObdAsgnFragmentActivity activity,TextView view){
        this.activity=activity;
        this.view=view;
    }
    @Override
    public void onClick(View v) {
        // The label is written on every tap, including one that turns selection off, so
        // ActionClickListener still acts on it.
        activity.click = "退回ONU岗";
        // While isSelected is false, this view gets the highlight colour and the activity's
        // textView and tvWithDraw go back to the label colour. Otherwise only this view reverts to
        // the label colour.
        if(!activity.isSelected){
            view.setTextColor(activity.getResources().getColor(R.color.default_btn_bg_color));
            activity.textView.setTextColor(activity.getResources().getColor(R.color.label_color));
            activity.tvWithDraw.setTextColor(activity.getResources().getColor(R.color.label_color));
        }else{
            view.setTextColor(activity.getResources().getColor(R.color.label_color));
        }
        // All three option listeners share one isSelected flag, so it flips on every tap no matter
        // which option was tapped.
        activity.isSelected = !activity.isSelected;
    }
}
