/*
 * Confirm-button handler that reads the label one of the option listeners stored in activity.click
 * and calls the matching activity action.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 根据选中的操作执行转重配线、退回营业或退回ONU岗
 */
class ActionClickListener implements View.OnClickListener{
    final ObdAsgnFragmentActivity activity;
    ActionClickListener(ObdAsgnFragmentActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // Nothing happens until an option listener has set click, and an unrecognised label also
        // falls through. The labels are matched exactly, so they must stay identical to the
        // strings the option listeners write.
        if(activity.click!=null){
            if(activity.click.equals("转重配线")){
                //转重配线
                activity.reAsgnLine();
            }else if(activity.click.equals("退回营业")){
                //退回营业
                activity.withdrawBusiness();
            }else if(activity.click.equals("退回ONU岗")){
                //退回ONU岗
                activity.backToOnu();
            }
        }
    }
}
