/*
 * Searches by the user search field's text as a bar code.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class UserSearchClickListener implements View.OnClickListener {
    final DeviceListManagerActivity activity;

    UserSearchClickListener(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String content = StringUtil.getTrimmedText(activity.mUserSearchLayout.getText());
        // When StringUtil reports the text empty, nothing happens and no message is shown.
        if (!StringUtil.isEmpty(content)) {
            activity.mPresenter.queryByBarCode(content);
        }
    }
}
