/*
 * Splash timer run off the main thread: it sleeps 2.5 seconds, then opens LoginActivity on a first
 * run, clearing firstRun, or otherwise the activity handling the custom LOGIN action, and finally
 * finishes the welcome screen.
 */
package com.talrivex.framework.activity;

import android.content.Intent;

/**
 * 欢迎页线程
 */
class SplashThread extends Thread {
    final WelcomeActivity activity;

    SplashThread(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (activity.firstRun) {
            activity.firstRun = false;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Intent it = new Intent();
            it.setAction("com.talrivex.mainframework.LOGIN");
            activity.startActivity(it);
        }

        // 最后退出
        activity.finish();
    }
}
