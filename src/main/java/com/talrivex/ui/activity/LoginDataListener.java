/*
 * After a successful login, signals the login screen's handler with what 1, stores the success
 * flag in private preferences and clears the trace cache. It then opens the home screen with
 * loginMain set to rms and finishes the login screen.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.talrivex.ui.adapter.EmptyListener;
import com.talrivex.ui.util.TraceLogger;

/**
 * The type Login success callback.
 */
class LoginDataListener implements EmptyListener
{

    /**
     * The Main login activity.
     */
    private final MainLoginActivity activity;

    /**
     * Instantiates a new Login success callback.
     *
     * @param mainLoginActivity the main login activity
     */
    LoginDataListener(MainLoginActivity mainLoginActivity)
    {
        this.activity = mainLoginActivity;
    }

    @Override
    public void onEmpty()
    {
        Message message = new Message();
        message.what = 1;
        this.activity.mHandler.sendMessage(message);
        /**
         * 登陆成功,磁盘存储isLoginSuccess = true
         */
        SharedPreferences sp = this.activity.getSharedPreferences("isLoginSuccess", this.activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously, so the flag is saved before the screen is left.
        editor.putBoolean("isSuccess", true).commit();
        TraceLogger.clearCache();
        // 登录成功跳到首页
        Intent intent = new Intent(this.activity, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("loginMain", "rms");
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        // Finishing removes the login screen, so Back from the home screen does not return to it.
        this.activity.finish();
    }
}
