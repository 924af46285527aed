/*
 * Picks the save action from the activity's current step id, compared ignoring case. SP0088 calls
 * saveObdInfo, SP0089 calls backWo, SP0000 calls saveRes and SP0001 calls saveIPTV. Any other step
 * id, or a null one, makes the click do nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ObdSaveStepClickListener implements View.OnClickListener {

    final ObdAsgnFragmentActivity activity;

    ObdSaveStepClickListener(final ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 根据不同的步骤调用不同的保存方法
        if ("SP0088".equalsIgnoreCase(this.activity.mStepId)) {
            this.activity.saveObdInfo();
        } else if ("SP0089".equalsIgnoreCase(this.activity.mStepId)) {
            this.activity.backWo();
        } else if ("SP0000".equalsIgnoreCase(this.activity.mStepId)) {
            this.activity.saveRes();
        } else if ("SP0001".equalsIgnoreCase(this.activity.mStepId)) {
            this.activity.saveIPTV();
        }
    }

}
