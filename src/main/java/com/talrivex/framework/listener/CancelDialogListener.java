/*
 * When the dialog is cancelled and the holder's shouldFinish flag is set, calls finish with an
 * empty string on the holder's target; any lookup or invocation failure is ignored.
 */
package com.talrivex.framework.listener;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {

    final LoginRequest holder;

    CancelDialogListener(LoginRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (holder.shouldFinish) {
            // 通过反射调用目标对象的 finish(String)
            try {
                // getDeclaredMethod only finds a finish(String) declared directly on targetClass,
                // not an inherited one.
                holder.targetClass.getDeclaredMethod("finish", String.class).invoke(holder.target, "");
            } catch (Exception ignored) {
            }
        }
    }
}
