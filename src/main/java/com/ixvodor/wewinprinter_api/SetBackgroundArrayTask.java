package com.ixvodor.wewinprinter_api;

import android.graphics.Bitmap;

import java.util.TimerTask;

/**
 * 描述： 设置背景数组执行事务类
 */
class SetBackgroundArrayTask extends TimerTask {
    /**
     * 位图
     */
    private final Bitmap bitmap;

    /**
     * 操作实例对象
     */
    final ixvodorPrinterOperateHelper helper;

    /**
     * 构造函数-初始化参数
     * @param helper 操作实例对象
     * @param bitmap 位图
     */
    SetBackgroundArrayTask(ixvodorPrinterOperateHelper helper, Bitmap bitmap) {
        // Runs on a Timer thread, so setBackgroundArray works away from the caller's thread; the
        // bitmap is passed on as given.
        this.helper = helper;

        this.bitmap = bitmap;
    }

    /**
     * 线程具体执行事务
     */
    public void run() {
        //设置背景数组
        helper.setBackgroundArray(bitmap);
    }

}
