/*
 * Click handler that reads the key and value tags of the business activity's exchange picker,
 * converts each with StringUtil.asString and passes both to the presenter's onFailure. The
 * presenter is cast to ResAsgnDeviceCallback on each click, so a presenter without that interface
 * throws ClassCastException then, not at construction.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.res.asgn.listener.ResAsgnDeviceCallback;
import com.talrivex.ui.util.StringUtil;

class ExchangeSaveClickListener implements View.OnClickListener {

    ExchangeSaveClickListener(WoCBSSBusiActivity woCBSSBusiActivity) {
        this.activity = woCBSSBusiActivity;
    }

    @Override
    public void onClick(View view) {
        ((ResAsgnDeviceCallback) this.activity.mPresenter).onFailure(
                StringUtil.asString(activity.mSpvExch.getKeyTag()),
                StringUtil.asString(activity.mSpvExch.getValueTag()));
    }

    private WoCBSSBusiActivity activity;
}
