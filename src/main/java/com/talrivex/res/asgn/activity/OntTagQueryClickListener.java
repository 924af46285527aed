/*
 * On click, opens device selection with the ONU spinner's key tag as a trimmed string and its
 * value tag as text; neither is checked here.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

class OntTagQueryClickListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    OntTagQueryClickListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.openDeviceSelect(ValueConverter.toTrimmedString(activity.mOnuInfoSpinnerView.getKeyTag()),
                StringUtil.toText(activity.mOnuInfoSpinnerView.getValueTag()));
    }
}
