/*
 * Waits three seconds, then sends the user to MosGuideActivity on the first launch and to the
 * activity's login step on later ones; an interrupt only logs and cuts the wait short.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

class SplashRunnable implements Runnable {
    final WelcomeActivity activity;

    SplashRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            TimeUnit.SECONDS.sleep(3L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        SharedPreferences prefer = this.activity.getSharedPreferences("isFirstGuide", Context.MODE_PRIVATE);
        // The flag defaults to true, so a missing preference counts as first launch; it is written
        // false with a synchronous commit before navigating.
        boolean isGuide = prefer.getBoolean("isGuide", true);
        SharedPreferences.Editor edit = prefer.edit();
        edit.putBoolean("isGuide", false);
        edit.commit();
        if (isGuide == true) {
            Intent intentGuide = new Intent(this.activity, MosGuideActivity.class);
            this.activity.startActivity(intentGuide);
            this.activity.finish();
        } else {
            this.activity.gotoLoginActivity();
        }
    }
}
