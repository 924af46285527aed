/*
 * Click handler for the circuit-detail screen's back control: each click calls the activity's
 * onBackPressed, like the system back action.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 电路详情界面返回点击事件监听器。
 *
 */
class CircuitDetailBackClickListener implements View.OnClickListener {
    private final CircuitDetailActivity activity;

    CircuitDetailBackClickListener(CircuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View btn) {
        activity.onBackPressed();
    }
}
