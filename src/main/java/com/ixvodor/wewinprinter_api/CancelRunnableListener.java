/*
 * Runs the helper's pending cancel action once when its dialog is cancelled, then clears it
 * through setCancalRunnable(null). Cancelling again does nothing until a new action is stored on
 * the helper.
 */
package com.ixvodor.wewinprinter_api;

import android.content.DialogInterface;

/**
 * 描述： 取消线程监听类
 */
class CancelRunnableListener implements DialogInterface.OnCancelListener {
    /**
     * 操作实例对象
     */
    final ixvodorPrinterOperateHelper helper;

    /**
     * 构造函数-初始化参数
     * @param helper 操作实例对象
     */
    CancelRunnableListener(ixvodorPrinterOperateHelper helper) {
        // The helper is shared, so the listener reads whichever cancel action is stored there at
        // the moment of cancelling, not the one stored when the listener was made.
        this.helper = helper;
    }

    /**
     * 取消线程监听
     * @param dialogInterface DialogInterface对象
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        //存在取消线程时
        if (helper.cancalRunnable != null) {
            //执行线程
            helper.cancalRunnable.run();
            //取消线程赋值为空
            helper.setCancalRunnable(null);
        }
    }
}
