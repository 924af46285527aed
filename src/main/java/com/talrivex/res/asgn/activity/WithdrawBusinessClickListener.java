/*
 * Option handler for the 退回营业 choice. It records that label in activity.click and toggles the
 * shared isSelected flag. While selecting, it highlights tvWithDraw and resets textView and its
 * own view to the label colour.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivex.res.asgn.R;

/**
 * 点击退回营业
 */
class WithdrawBusinessClickListener implements View.OnClickListener{
    final ObdAsgnFragmentActivity activity;
    final TextView view;
    WithdrawBusinessClickListener(ObdAsgnFragmentActivity activity,TextView view){
        this.activity=activity;
        this.view=view;
    }
    @Override
    public void onClick(View v) {
        // Written unconditionally, so ActionClickListener calls withdrawBusiness even after this
        // tap turned selection off.
        activity.click = "退回营业";
        if(!activity.isSelected){
            activity.tvWithDraw.setTextColor(activity.getResources().getColor(R.color.default_btn_bg_color));
            activity.textView.setTextColor(activity.getResources().getColor(R.color.label_color));
            view.setTextColor(activity.getResources().getColor(R.color.label_color));
        }else{
            // When deselecting, only tvWithDraw goes back to the label colour.
            activity.tvWithDraw.setTextColor(activity.getResources().getColor(R.color.label_color));
        }
        // One flag shared by all three option listeners flips here, whichever option was last
        // tapped.
        activity.isSelected = !activity.isSelected;
    }
}
