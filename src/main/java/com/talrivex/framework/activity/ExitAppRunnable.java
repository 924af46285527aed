/*
 * Ends the navigation screen and then the whole process: finish runs first, then System.exit(0)
 * stops the VM.
 */
package com.talrivex.framework.activity;

/**
 * 功能导航界面退出app线程
 */
class ExitAppRunnable implements Runnable {
    final FuncNavActivity activity;

    ExitAppRunnable(FuncNavActivity funcNavActivity) {
        activity = funcNavActivity;
    }

    @Override
    public void run() {
        activity.finish();
        System.exit(0);
    }
}
