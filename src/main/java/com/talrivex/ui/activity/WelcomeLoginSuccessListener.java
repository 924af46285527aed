/*
 * After a successful login, sends message 1 to the welcome activity's handler and saves a success
 * flag. It then opens HomeActivity with loginMain set to "rms" and closes the welcome screen.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.talrivex.ui.adapter.EmptyListener;

class WelcomeLoginSuccessListener implements EmptyListener {
    final WelcomeActivity activity;

    WelcomeLoginSuccessListener(WelcomeActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onEmpty() {
        Message message = new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
        SharedPreferences prefer = this.activity.getSharedPreferences("isLoginSuccess", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefer.edit();
        edit.putBoolean("isSuccess", true);
        // commit writes synchronously, so the flag is stored before HomeActivity starts.
        edit.commit();
        Intent intent = new Intent(this.activity,
                HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("loginMain", "rms");
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        // Finishing removes the welcome screen, so pressing back from HomeActivity does not return
        // to it.
        this.activity.finish();
    }
}
