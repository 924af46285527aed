/*
 * Finishes the login activity, then terminates the whole process via System.exit(0).
 */
package com.talrivex.framework.activity;

/**
 * 系统退出线程
 */
class LoginExitRunnable implements Runnable {
    final LoginActivity activity;

    LoginExitRunnable(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void run() {
        activity.finish();
        System.exit(0);
    }
}
