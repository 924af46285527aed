/*
 * Finishes FuncNavActivity and then ends the whole process with System.exit(0), so nothing runs
 * after this call.
 */
package com.talrivex.ui.activity;

/**
 * 退出线程
 */
class FuncNavExitRunnable implements Runnable {

    final private FuncNavActivity activity;

    public FuncNavExitRunnable(FuncNavActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        System.exit(0);
    }

}
