package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 打开密码修改界面.
 */
class OpenModifyPasswordListener implements View.OnClickListener
{

    /**
     * The Dialog.
     */
    private final MessageDialog dialog;

    /**
     * The Main login activity.
     */
    private final MainLoginActivity activity;

    /**
     * Instantiates a new Open modify password listener.
     *
     * @param mainLoginActivity the main login activity
     * @param messageDialog     the message dialog
     */
    OpenModifyPasswordListener(MainLoginActivity mainLoginActivity, MessageDialog messageDialog)
    {
        this.activity = mainLoginActivity;
        this.dialog = messageDialog;
    }

    @Override
    public void onClick(View v)
    {
        // The class name is used as the intent action, which the target activity must declare in
        // an intent filter.
        Intent in = new Intent(ModifyPasswordActivity.class.getName());
        this.activity.startActivity(in);
        // The dialog is passed in by the caller and is dismissed only after the new screen has
        // been started.
        this.dialog.dismiss();
    }
}
