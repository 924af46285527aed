/*
 * Click handler for the add-circuit screen's back control: each click calls the activity's
 * onBackPressed, the same method the system back action runs.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 新增电路界面返回事件监听器。
 *
 */
class AddCircuitBackClickListener implements View.OnClickListener {
    private final AddCircuitActivity activity;

    AddCircuitBackClickListener(AddCircuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
