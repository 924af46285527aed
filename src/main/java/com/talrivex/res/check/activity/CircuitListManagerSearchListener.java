/*
 * Pull-to-refresh handler for the circuit list. It reruns the presenter's search with the current
 * text of mQrScanSearchView, converted with toString directly.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.view.OnRefreshListener;

/**
 * 查询电路。
 *
 */
class CircuitListManagerSearchListener implements OnRefreshListener {
    private final CircuitListManagerActivity activity;


    CircuitListManagerSearchListener(CircuitListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mPresenter.search(activity.mQrScanSearchView.getText()
                .toString());
    }
}
