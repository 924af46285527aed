/*
 * Click handler for the circuit-resource save control: each click calls the fragment's
 * saveCircuitRes and does nothing else.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 电路资源，保存事件监听器。
 *
 */
class CircuitResSaveClickListener implements View.OnClickListener {
    private final CircuitResFragment fragment;

    CircuitResSaveClickListener(CircuitResFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveCircuitRes();
    }

}
