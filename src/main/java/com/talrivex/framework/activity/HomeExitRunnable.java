/*
 * Finishes the home activity, then terminates the process with System.exit(0).
 */
package com.talrivex.framework.activity;

/**
 * 主页界面退出app线程
 */
class HomeExitRunnable implements Runnable {
    final HomeActivity activity;

    HomeExitRunnable(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        activity.finish();
        System.exit(0);
    }
}
