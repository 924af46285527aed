package com.ixvodor.wewinprinter_api;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 描述： 停止操作监听类
 */
class StopOperateOnDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 活动对象
     */
    private final Context context;

    /**
     * 操作实例对象
     */
    final ixvodorPrinterOperateHelper helper;

    /**
     * 构造函数-初始化参数
     * @param helper 操作实例对象
     * @param context 活动对象
     */
    StopOperateOnDismissListener(ixvodorPrinterOperateHelper helper, Context context) {
        // Any dismissal stops the printer operation using the stored context. Android also
        // dismisses a dialog after cancel, so cancelling reaches this too.
        this.helper = helper;

        this.context = context;
    }

    /**
     * 停止操作监听
     * @param dialogInterface DialogInterface对象
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        //执行停止操作打印机方法
        helper.doStopOperatePrinter(context);
    }
}
