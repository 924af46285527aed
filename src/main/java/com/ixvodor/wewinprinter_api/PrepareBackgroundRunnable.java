/*
 * Prepares a label background for printing on a worker thread. It first halts the shared
 * connection checker and waits until any check in progress has finished. It then asks the printer
 * for its storage or dot type and picks a scale factor: the 300-dpi types scale up, and every
 * other type keeps 1. For names starting with "p70" it draws the bitmap into a scaled
 * helper.backgroundBitmap. For other printers it converts the bitmap into the dot-array list
 * helper.backgroundArray, which PrintRunnable waits for and sends. A failed type query sets the
 * helper's stop-print flag instead.
 */
package com.ixvodor.wewinprinter_api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.CheckPrinterStoreType;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.CheckPrinterType;

import java.util.Locale;

/**
 * 描述： 预处理矢量位图背景
 */
class PrepareBackgroundRunnable implements Runnable {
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
    PrepareBackgroundRunnable(ixvodorPrinterOperateHelper helper, Bitmap bitmap) {
        // Only this helper and the bitmap are kept; all results are written back into the helper's
        // backgroundBitmap or backgroundArray fields.
        this.helper = helper;

        this.bitmap = bitmap;
    }

    /**
     * 线程具体执行事务
     */
    public void run() {
        /*停止连接打印机对象的连接检测动作*/
        ixvodorPrinterConnectionHelper.getInstance(helper.context).setStopCheckConnection(true);

        /*平滑等待停止连接打印机对象的连接检测动作*/
        while (ixvodorPrinterConnectionHelper.getInstance(helper.context).isCheckingConnection()) {
            // Polls every 10 ms with no time limit until the current check ends, so the printer
            // type queries below are not sent while a connection check is still running.
            try {
                Thread.sleep(10L);
            } catch (Exception e) {

            }
        }

        /*预处理矢量位图的背景*/
        //实际打印宽度
        float printWidth = 1f;
        //实际打印高度
        float printHeight = 1f;

        // Names are lowercased with Locale.US, so "P70S" and "p70s" both match. The p70s test sits
        // inside the p70 branch because "p70s" also starts with "p70".
        if (helper.getPrinterName().toLowerCase(Locale.US).startsWith("p70")) {//打印机为P70
            if (helper.getPrinterName().toLowerCase(Locale.US).startsWith("p70s")) {//打印机为P70S
                //获取P70S打印机型号
                final CheckPrinterStoreType storeType = helper.doCheckP70SPrinterType();
                // A failed query sets the stop-print flag and returns here, before the end of run,
                // so connection checking is not resumed on this path.
                if (storeType == null) {//获取失败,更新打印标识后返回
                    helper.setStopPrintThread(true);
                    return;
                } else {//获取成功
                    // Both 300-dpi storage types get the same factor in both axes. Every other
                    // type, including the font-area and empty types, keeps 1.
                    if ((storeType == CheckPrinterStoreType.check_Store300Point) || (storeType == CheckPrinterStoreType.check_Store300FontArea)) {//当前打印机存储为300dpi
                        //实际打印宽度(按300/203比例放大)
                        printWidth = 1.4778326F;
                    } else//当前打印机存储为203dpi
                    {
                        printWidth = 1f;
                    }
                    //实际打印高度
                    if ((storeType == CheckPrinterStoreType.check_Store300Point) || (storeType == CheckPrinterStoreType.check_Store300FontArea)) {//当前打印机存储为300dpi
                        //实际打印高度(按300/203比例放大)
                        printHeight = 1.4778326F;
                    } else//当前打印机存储为203dpi
                    {
                        printHeight = 1f;
                    }
                }
            } else//打印机为P70(非P70S)
            {
                //获取打印机型号
                final CheckPrinterType getPrinterType = helper.doCheckP70PrinterType();
                // The P70 query returns a dot type rather than a storage type; only check_300point
                // scales up.
                if (getPrinterType == null) {//获取失败,更新打印标识后返回
                    helper.setStopPrintThread(true);
                    return;
                } else {//获取成功
                    if (getPrinterType == CheckPrinterType.check_300point) {//当前打印机为300dpi
                        //实际打印宽度(按300/203比例放大)
                        printWidth = 1.4778326F;
                    } else//当前打印机为203dpi
                    {
                        printWidth = 1f;
                    }
                    //实际打印高度
                    if (getPrinterType == CheckPrinterType.check_300point) {//当前打印机为300dpi
                        //实际打印高度(按300/203比例放大)
                        printHeight = 1.4778326F;
                    } else//当前打印机为203dpi
                    {
                        printHeight = 1f;
                    }
                }
            }
            //预设矢量位图的背景位图
            boolean vertical = (helper.getPrintDirect() == 1) || (helper.getPrintDirect() == 3);
            // Directions 1 and 3 swap the factors between axes. Example: a 200 × 100 bitmap at the
            // 300-dpi factor becomes ceil(295.57) = 296 by ceil(147.78) = 148 pixels. Here both
            // axes always receive the same factor, so the swap does not change the size.
            helper.backgroundBitmap = Bitmap.createBitmap(
                    (int) Math.ceil(bitmap.getWidth() * (vertical ? printHeight : printWidth)),
                    (int) Math.ceil(bitmap.getHeight() * (vertical ? printWidth : printHeight)),
                    Bitmap.Config.ARGB_8888);

            //画布
            Canvas canvas = new Canvas(helper.backgroundBitmap);
            // Scaling about the origin makes the unscaled bitmap, drawn at 0,0, fill the enlarged
            // background exactly.
            if ((helper.getPrintDirect() == 1) || (helper.getPrintDirect() == 3))//竖向打印
            {
                //以0,0位置为基准缩放画布
                canvas.scale(printHeight, printWidth);
            } else//横向打印
            {
                //以0,0位置为基准缩放画布
                canvas.scale(printWidth, printHeight);
            }

            Paint paint = new Paint();
            //去锯齿
            paint.setAntiAlias(true);
            // The source bitmap is drawn once onto the new background; helper.backgroundBitmap is
            // replaced on every run.
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else//打印机为其他型号
        {
            //获取打印机型号
            final CheckPrinterStoreType storeType = helper.doCheckPrinterType();
            // A failed storage query stops printing and returns without building backgroundArray.
            // In that case PrintRunnable's background wait never sees it set.
            if (storeType == null) {//获取失败,更新打印标识后返回
                helper.setStopPrintThread(true);
                return;
            } else {//获取成功
                if ((storeType == CheckPrinterStoreType.check_Store300Point) || (storeType == CheckPrinterStoreType.check_Store300FontArea)) {//当前打印机存储为300dpi
                    // Only a width factor is chosen for these printers. The height factor passed
                    // to the dot-array conversion stays 1f, together with the label size and print
                    // direction.
                    printWidth = 1.4778326F;
                } else//当前打印机存储为203dpi
                {
                    printWidth = 1f;
                }
            }
            //根据背景位图获取背景位图点阵数组
            helper.backgroundArray = ixvodorPrinterDotArrayHelper.getInstance().
                    getDotArrayFromByteByBackground(bitmap, helper.getLabelWidth(),
                            helper.getLabelHeight(), helper.getPrintDirect(), printWidth, 1f);
        }

        /*未在打印时继续连接打印机对象的连接检测动作*/
        if (!helper.isPrinting()) {
            // Connection checking stays halted while the helper reports a job in progress; it is
            // resumed only when no printing is under way.
            ixvodorPrinterConnectionHelper.getInstance(helper.context).setStopCheckConnection(false);
        }
    }
}
