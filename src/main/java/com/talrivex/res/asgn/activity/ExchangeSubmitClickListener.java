/*
 * Click handler held by the business activity whose clicks go to the activity's current presenter,
 * read anew on each click, without using the clicked view. A presenter lacking the interface fails
 * with ClassCastException at click time.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.res.asgn.listener.ResAsgnDeviceCallback;

/**
 * Calls submitModifyAddr on the presenter, which must implement ResAsgnDeviceCallback.
 */
class ExchangeSubmitClickListener implements View.OnClickListener {

    ExchangeSubmitClickListener(WoCBSSBusiActivity woCBSSBusiActivity) {
        this.activity = woCBSSBusiActivity;
    }

    @Override
    public void onClick(View view) {
        ((ResAsgnDeviceCallback) this.activity.mPresenter).submitModifyAddr();
    }

    private WoCBSSBusiActivity activity;
}
