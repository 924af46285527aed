/*
 * Deferred task posted by LayoutReadyListener; when run, it reaches the listener's activity and
 * calls checkCalibration on it.
 */
package com.talrivex.res.gismap.activity.arcgis;

/*
延迟刷新位置
 */
class DelayedRefreshRunnable implements Runnable {

    final LayoutReadyListener listener;

    /**
     * 构造器
     * @param listener 调用本线程的监听器
     */
    DelayedRefreshRunnable(LayoutReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.checkCalibration();
    }

}
