/*
 * Handles the connector-edit screen's back control by calling the activity's onBackPressed, the
 * same path the system back key takes.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**  <li>文件名：ModifyConnectorBackListener.java
 * 
 */
class ModifyConnectorBackListener implements View.OnClickListener {

    final ModifyConnectorActivity activity;

    ModifyConnectorBackListener(ModifyConnectorActivity modifyConnectorActivity) {
        this.activity = modifyConnectorActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
    
}
