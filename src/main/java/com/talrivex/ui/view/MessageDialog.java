/*
 * Wraps an android Dialog built from the activity_alert_dialog layout, with a title, a message,
 * and positive and negative buttons. The constructor wires both buttons to a shared listener that
 * only dismisses, and hides the negative one. setPositiveButton, setNegativeButton and
 * setConfirmListener replace that listener, so a caller's listener must dismiss the dialog itself
 * if it should close. Many methods are aliases: show and showDialog; dismiss, dismissDialog and
 * close; and isShowing with isDialogShowing, isValid and validate.
 */
package com.talrivex.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrivex.ui.R;

/**
 * 提示对话框：标题、消息和确定/取消两个按钮（取消按钮在设置后才显示）
 */
public class MessageDialog {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    /**
     * Kept beside messageView so getMessage returns the String last passed to setMessage, and null
     * until then.
     */
    private String message;

    public MessageDialog(Context context) {
        dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_alert_dialog);
        titleView = (TextView) dialog.findViewById(R.id.title);
        messageView = (TextView) dialog.findViewById(R.id.message);
        positiveButton = (Button) dialog.findViewById(R.id.okBtn);
        negativeButton = (Button) dialog.findViewById(R.id.cancelBtn);
        View.OnClickListener dismiss = new DismissClickListener(this);
        positiveButton.setOnClickListener(dismiss);
        negativeButton.setOnClickListener(dismiss);
        // Only the positive button shows until setNegativeButton, setSingleButton(false) or a
        // visibility setter reveals the cancel button.
        negativeButton.setVisibility(View.GONE);
    }

    /**
     * Returns the same Dialog every time instead of building a new one, so callers can configure
     * or show it directly.
     */
    public Dialog create() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        // The isShowing check means that after the first dismiss, later calls from the buttons or
        // close() do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    /**
     * 同 isShowing：对话框仍打开时可以关闭
     */
    public boolean isValid() {
        return isShowing();
    }

    public boolean validate() {
        return isShowing();
    }

    public void setMessage(String message) {
        this.message = message;
        messageView.setText(message);
    }

    public String getMessage() {
        return message;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setTextSize(int size) {
        messageView.setTextSize(size);
    }

    /**
     * @param style 0 左对齐，其它居中
     */
    public void setMessageStyle(int style) {
        // Style 0 gives left-aligned, vertically centred text; 1 or any other value centres the
        // text both ways.
        messageView.setGravity(style == 0 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }

    /**
     * 只有一个按钮
     */
    public void setButton(String text, View.OnClickListener listener) {
        // Order matters: setPositiveButton leaves the negative button alone, so
        // setSingleButton(true) afterwards hides a cancel button shown earlier.
        setPositiveButton(text, listener);
        setSingleButton(true);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setPositiveButtonVisibility(int visibility) {
        positiveButton.setVisibility(visibility);
    }

    public void setNegativeButtonVisibility(int visibility) {
        negativeButton.setVisibility(visibility);
    }

    public void setCancelVisibility(int visibility) {
        setNegativeButtonVisibility(visibility);
    }

    public void setSingleButton(boolean single) {
        negativeButton.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    /**
     * @param mode 0 单按钮，其它为确定/取消两个按钮
     */
    public void setButtonMode(int mode) {
        // Mode 0 hides the cancel button. Any other value shows it, even if setNegativeButton was
        // never called, in which case it keeps its layout text and the dismiss listener.
        setSingleButton(mode == 0);
    }

    /**
     * 未设置监听的按钮点击后关闭对话框
     */
    static class DismissClickListener implements View.OnClickListener {
        final MessageDialog owner;

        DismissClickListener(MessageDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.dismiss();
        }
    }
}
