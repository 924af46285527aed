/*
 * Runs an OLT or PON search from the two name fields. The fields that are filled and the
 * presenter's current mode choose which query runs.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class OltPonSearchClickListener implements View.OnClickListener {
    final DeviceListManagerActivity activity;

    OltPonSearchClickListener(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The search button is made focusable before the fields are read.
        activity.btnOltPonSearch.setFocusable(true);
        String etOltNameStr = StringUtil.getTrimmedText(activity.etOltName.getText());
        String etPonNameStr = StringUtil.getTrimmedText(activity.etPonName.getText());
        // OLT only: for example, OLT "A" with a blank PON sets mode 5 and loads by the OLT name.
        if (!StringUtil.isEmpty(etOltNameStr) && StringUtil.isEmpty(etPonNameStr)) {
            activity.mPresenter.setMode(5);
            activity.mPresenter.onTextInput(etOltNameStr);
            activity.mPresenter.loadType20042();
        } else if (!StringUtil.isEmpty(etOltNameStr) && !StringUtil.isEmpty(etPonNameStr)
                && 6 == activity.mPresenter.getMode()) {
            // Both fields filled in mode 6 or mode 7: either branch sets mode 6 and queries PONs
            // by the PON name with -1. A blank OLT name, or both fields filled in any other mode,
            // does nothing.
            activity.mPresenter.setMode(6);
            activity.mPresenter.onTextInput(etPonNameStr);
            activity.mPresenter.queryPons(-1);
        } else if (!StringUtil.isEmpty(etOltNameStr) && !StringUtil.isEmpty(etPonNameStr)
                && 7 == activity.mPresenter.getMode()) {
            activity.mPresenter.setMode(6);
            activity.mPresenter.onTextInput(etPonNameStr);
            activity.mPresenter.queryPons(-1);
        }
    }
}
