/*
 * Click handler for the customer-information save control: each click calls the fragment's
 * saveCircuitCust and does nothing else.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 电路客户化信息，保存事件监听器。
 *
 */
class CircuitCustomSaveClickListener implements View.OnClickListener {
    private final CircuitCustomFragment fragment;

    CircuitCustomSaveClickListener(CircuitCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveCircuitCust();
    }

}
