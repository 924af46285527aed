/*
 * Click handler for the basic-information save control: each click calls the fragment's
 * saveCircuitInfo and does nothing else.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 电路基本信息，保存事件监听器。
 *
 */
class CircuitInfoSaveClickListener implements View.OnClickListener {
    private final CircuitInfoFragment fragment;

    CircuitInfoSaveClickListener(CircuitInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveCircuitInfo();
    }

}
