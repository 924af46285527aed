/*
 * Forwards a save click to the activity's mModifyConnectorPresenter.submit, which owns the
 * submission; the listener holds only the activity reference.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 *  <li>文件名：ModifyConnectorSaveListener.java
 * 
 */
class ModifyConnectorSaveListener implements View.OnClickListener {

    final ModifyConnectorActivity activity;

    ModifyConnectorSaveListener(ModifyConnectorActivity modifyConnectorActivity) {
        this.activity = modifyConnectorActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mModifyConnectorPresenter.submit();
    }
    
}
