/*
 * Requests a new verification code, then greys the resend label and removes its listener.
 * CountdownHandler re-enables the label when a countdown reaches zero.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final CountdownHandler handler;

    ResendClickListener(CountdownHandler handler) {
        this.handler = handler;
    }

    public void onClick(View view) {
        this.handler.activity.requestCheckNum();
        this.handler.activity.reRequestCheckNumText.setTextColor(Color.GRAY);
        this.handler.activity.reRequestCheckNumText.setOnClickListener(null);
    }
}
