/*
 * Logs in with the code typed into checkNumEdit. When the field is empty, nothing happens and no
 * request is sent.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class SendCodeClickListener implements View.OnClickListener {
    final CheckNumLoginActivity activity;

    SendCodeClickListener(CheckNumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String checkNum = this.activity.checkNumEdit.getValue();
        if (!StringUtil.isEmpty(checkNum)) {
            this.activity.loginWithCheckNum(checkNum);
        }

    }
}
