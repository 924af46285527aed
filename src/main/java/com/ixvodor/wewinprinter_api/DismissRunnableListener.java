/*
 * Runs the helper's pending dismiss action once when its dialog is dismissed, then clears it
 * through setDismissRunnable(null). Later dismissals do nothing until a new action is set on the
 * helper.
 */
package com.ixvodor.wewinprinter_api;

import android.content.DialogInterface;

/**
 * 描述： 关闭的线程方法
 */
class DismissRunnableListener implements DialogInterface.OnDismissListener {
    /**
     * 操作实例对象
     */
    final ixvodorPrinterOperateHelper helper;

    /**
     * 构造函数-初始化参数
     * @param helper 操作实例对象
     */
    DismissRunnableListener(ixvodorPrinterOperateHelper helper) {
        // The dismiss action is read from the helper when the dialog closes, so setting it after
        // the listener is attached still takes effect.
        this.helper = helper;
    }

    /**
     * 关闭的线程方法
     * @param dialogInterface DialogInterface对象
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        //存在关闭线程时
        if (helper.dismissRunnable != null) {
            //执行线程
            helper.dismissRunnable.run();
            //关闭线程赋值为空
            helper.setDismissRunnable(null);
        }
    }
}
