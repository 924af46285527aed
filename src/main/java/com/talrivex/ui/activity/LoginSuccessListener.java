/*
 * Completes the verification-code login once success is reported. It posts message 100 so the
 * handler dismisses the requestListener, and stores isSuccess=true in the "isLoginSuccess"
 * preferences. It then opens HomeActivity with loginMain set to "rms" and finishes the login
 * screen.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.talrivex.ui.adapter.EmptyListener;

class LoginSuccessListener implements EmptyListener {
    final CheckNumLoginActivity activity;

    LoginSuccessListener(CheckNumLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * commit() writes the flag synchronously before HomeActivity starts and this activity
     * finishes.
     */
    public void onEmpty() {
        Message message = new Message();
        message.what = 100;
        // sendMessage only queues the message, so the dismissal runs later on the handler's
        // thread, not before the lines below.
        this.activity.handler.sendMessage(message);
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("isLoginSuccess", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isSuccess", true);
        editor.commit();
        Intent intent = new Intent(this.activity, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("loginMain", "rms");
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
