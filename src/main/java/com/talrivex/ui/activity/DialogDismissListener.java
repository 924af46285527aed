/*
 * Closes the host's dialog. It checks for null and isShowing first, so a click when no dialog
 * exists or the dialog is already closed does nothing.
 */
package com.talrivex.ui.activity;

import android.view.View;

/**
 * 对话框消失按钮监听器
 *
 */
class DialogDismissListener implements View.OnClickListener {

    /**
     * 宿主Activity
     */
    private final CameraActivity activity;

    /**
     * 构造新实例。
     *
     * @param activity
     *            照相Activity
     */
    DialogDismissListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ( this.activity.dialog != null && this.activity.dialog.isShowing() ){
            this.activity.dialog.dismiss();
        }
    }
}
