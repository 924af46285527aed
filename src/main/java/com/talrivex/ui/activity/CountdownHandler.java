/*
 * Updates the resend label on the verification-code login screen from messages that other code
 * posts, such as the timer task that counts down from 60. While arg1 is positive, the label shows
 * the seconds left. When arg1 reaches zero, the label gets a ResendClickListener, new text and a
 * blue colour, so the user can tap it again. A message with what 100 dismisses the activity's
 * requestListener, and any other what value is ignored.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

// what 100: login succeeded; what 50: countdown tick with the remaining seconds in arg1.
class CountdownHandler extends Handler {
    final CheckNumLoginActivity activity;

    CountdownHandler(CheckNumLoginActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (-1 != message.what) {
            if (100 == message.what) {
                this.activity.requestListener.dismiss();
            } else if (50 == message.what) {
                if (message.arg1 > 0) {
                    this.activity.reRequestCheckNumText.setText("重新发送验证码(" + message.arg1 + "S)");
                } else {
                    this.activity.reRequestCheckNumText.setOnClickListener(new ResendClickListener(this));
                    this.activity.reRequestCheckNumText.setText("在次发送验证码");
                    this.activity.reRequestCheckNumText.setTextColor(Color.BLUE);
                }
            }
        }

    }
}
