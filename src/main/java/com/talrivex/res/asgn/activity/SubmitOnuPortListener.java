/*
 * Submits the port picked in the ONU port spinner. The key tag is passed through
 * ValueConverter.toTrimmedString and the value tag through StringUtil.toText, and both are handed
 * to the presenter's openPortInfo.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

class SubmitOnuPortListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    SubmitOnuPortListener(final ResAsgn4FTTBActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.mPresenter.openPortInfo(
                ValueConverter.toTrimmedString(
                        this.activity.mOnuPortInfoSpinnerView.getKeyTag()),
                StringUtil.toText(
                        this.activity.mOnuPortInfoSpinnerView.getValueTag()));
    }
}
