/*
 * Runs after a successful login from SplashActivity. It sets the app key on the MosApp singleton
 * and stores the isSuccess flag in the isLoginSuccess preferences. It then opens HomeActivity with
 * loginMain set to rms and finishes the splash screen.
 */
package com.talrivex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.talrivex.ui.activity.HomeActivity;
import com.talrivex.ui.adapter.EmptyListener;
import com.talrivex.ui.cache.MosApp;

class SplashLoginSuccessHandler implements EmptyListener {

    final SplashActivity activity;

    SplashLoginSuccessHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        MosApp.getInstance().setAppKey("hb_yx");
        SharedPreferences pref = activity.getSharedPreferences("isLoginSuccess", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isSuccess", true);
        // commit writes synchronously, so the flag is saved before HomeActivity starts.
        editor.commit();
        Intent intent = new Intent(activity, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("loginMain", "rms");
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
