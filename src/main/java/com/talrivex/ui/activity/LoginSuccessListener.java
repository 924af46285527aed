package com.talrivex.ui.activity;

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
     * finishes. Mode 0 is MODE_PRIVATE.
     */
    public void onEmpty() {
        Message message = new Message();
        message.what = 100;
        this.activity.handler.sendMessage(message);
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("isLoginSuccess", 0).edit();
        editor.putBoolean("isSuccess", true);
        editor.commit();
        Intent intent = new Intent(this.activity, HomeActivity.class);
        Bundle bundle = new Bundle();
        // HomeActivity receives "loginMain" set to "rms".
        bundle.putString("loginMain", "rms");
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
