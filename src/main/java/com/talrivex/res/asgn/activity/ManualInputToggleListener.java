/*
 * Reacts to the manual-input checkbox on the terminal receive screen. When checked it asks the
 * presenter to query the old ONT device; when unchecked it clears the old terminal, MAC, EID and
 * info views inside mOntLayout and reopens the ONT spinners and system field for typing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动录入按钮点击事件
 */
class ManualInputToggleListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    ManualInputToggleListener(TerminalReceiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkView.isChecked()) {
            activity.mTerminalReceivePresenter.queryOldOntDevice();
        }
        else {
            List clearViews = new ArrayList();
            clearViews.add(activity.mOldTerminalSpinner);
            clearViews.add(activity.mOntQrMacSpinner);
            clearViews.add(activity.mOntEidLabel);
            clearViews.add(activity.mOntInfoTv);
            activity.clearViewData(activity.mOntLayout, clearViews);
            // Only the MAC, factory and template spinners also get setEtEnabled; the old terminal
            // spinner and system field get setEditable alone.
            activity.mOntQrMacSpinner.setEditable(true);
            activity.mOntQrMacSpinner.setEtEnabled(true);
            activity.mOldTerminalSpinner.setEditable(true);
            activity.mOntFactorySpinner.setEditable(true);
            activity.mOntFactorySpinner.setEtEnabled(true);
            activity.mOntTemplateSpinner.setEditable(true);
            activity.mOntTemplateSpinner.setEtEnabled(true);
            activity.mOntSysEdit.setEditable(true);
        }
    }
}
