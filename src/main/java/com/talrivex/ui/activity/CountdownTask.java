package com.talrivex.ui.activity;

import android.os.Message;

import java.util.TimerTask;

// Counts down the resend delay once per run and reports each step to the activity's handler.
class CountdownTask extends TimerTask {
    final CheckNumLoginActivity activity;
    /**
     * Each instance counts from 60, so a new task is needed for every countdown.
     */
    private int secondsLeft = 60;

    CountdownTask(CheckNumLoginActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message message = new Message();
        message.what = 50;
        // Decrements before sending, so the first tick carries 59 and the last carries 0.
        --this.secondsLeft;
        message.arg1 = this.secondsLeft;
        // Cancels itself at 0 but still sends that final message, which the handler needs to
        // re-enable resending.
        if (this.secondsLeft == 0) {
            this.cancel();
        }

        this.activity.handler.sendMessage(message);
    }
}
