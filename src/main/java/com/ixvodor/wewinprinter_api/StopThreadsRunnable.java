/*
 * Shuts down the helper's background work. It tries to end up to four worker threads: the
 * label-parameter and dot-array threads of dotArrayThreadClass, and the label-parameter and XML
 * threads of xmlDataArrayThreadClass. Each thread is handled in turn with interrupt and stop calls
 * spaced 100 ms apart, and is given up on once its own 2000 ms window passes. After that, whether
 * or not the threads ended, it clears the printer parameters and empties the helper's handler. A
 * null generator object skips its two threads.
 */
package com.ixvodor.wewinprinter_api;

import java.util.Date;

/**
 * 描述： 停止线程操作执行类
 */
class StopThreadsRunnable implements Runnable {
    /**
     * 操作实例对象
     */
    final ixvodorPrinterOperateHelper helper;

    /**
     * 构造函数-初始化参数
     * @param helper 操作实例对象
     */
    StopThreadsRunnable(ixvodorPrinterOperateHelper helper) {
        // Every thread and generator object is read from the helper when run is called, not when
        // this object is made.
        this.helper = helper;
    }

    /**
     * 线程具体执行事务
     */
    public void run() {
        //try-catch-结束线程内异常捕获
        try {
            // Each thread getter is called again on every pass, so a thread replaced or cleared
            // meanwhile is picked up by the loop condition.
            if (helper.dotArrayThreadClass != null) {
                // The window starts here. A thread still alive 2000 ms later is left running, and
                // the loop breaks.
                Date end_date = new Date();
                Date runing_date;
                //结束标签参数线程
                while ((helper.dotArrayThreadClass.getLabelParamThread() != null) && helper.dotArrayThreadClass.getLabelParamThread().isAlive()) {//线程存活时
                    //当前日期
                    runing_date = new Date();
                    //重试超时判断-2000ms
                    if ((runing_date.getTime() - end_date.getTime()) <= 2000)//重试超时时间内
                    {
                        try {
                            //有限制的尝试结束线程
                            helper.dotArrayThreadClass.getLabelParamThread().interrupt();
                            // Any exception from interrupt, stop or sleep is ignored, and the loop
                            // simply checks whether the thread is still alive.
                            helper.dotArrayThreadClass.getLabelParamThread().stop();
                            Thread.sleep(100);
                        } catch (Exception ee) {

                        }
                    } else {//重试超时时间外
                        break;
                    }
                }
                // The clock is reset so the dot-array thread gets its own 2000 ms, rather than
                // what the previous thread left.
                end_date = new Date();
                //结束点阵数组线程
                while ((helper.dotArrayThreadClass.getDotArrayThread() != null) && helper.dotArrayThreadClass.getDotArrayThread().isAlive()) {//线程存活时
                    //当前日期
                    runing_date = new Date();
                    //重试超时判断-2000ms
                    if ((runing_date.getTime() - end_date.getTime()) <= 2000)//重试超时时间内
                    {
                        try {
                            //有限制的尝试结束线程
                            helper.dotArrayThreadClass.getDotArrayThread().interrupt();
                            helper.dotArrayThreadClass.getDotArrayThread().stop();
                            Thread.sleep(100);
                        } catch (Exception ee) {

                        }
                    } else {//重试超时时间外
                        break;
                    }
                }
            }

            // The XML generator's threads are handled the same way, each with its own 2000 ms
            // window.
            if (helper.xmlDataArrayThreadClass != null) {
                Date start_date = new Date();
                Date runing_date;
                //结束标签参数线程
                while ((helper.xmlDataArrayThreadClass.getLabelParamThread() != null) && helper.xmlDataArrayThreadClass.getLabelParamThread().isAlive()) {//线程存活时
                    //当前日期
                    runing_date = new Date();
                    //重试超时判断-2000ms
                    if ((runing_date.getTime() - start_date.getTime()) <= 2000)//重试超时时间内
                    {
                        try {
                            //有限制的尝试结束线程
                            helper.xmlDataArrayThreadClass.getLabelParamThread().interrupt();
                            helper.xmlDataArrayThreadClass.getLabelParamThread().stop();
                            Thread.sleep(100);
                        } catch (Exception ee) {

                        }
                    } else {//重试超时时间外
                        break;
                    }
                }
                // The clock is reset again so the XML thread's window does not include time spent
                // on the label-parameter thread.
                start_date = new Date();
                //结束XML数据指令线程
                while ((helper.xmlDataArrayThreadClass.getXmlDataArrayThread() != null) && helper.xmlDataArrayThreadClass.getXmlDataArrayThread().isAlive()) {//线程存活时
                    //当前日期
                    runing_date = new Date();
                    //重试超时判断-2000ms
                    if ((runing_date.getTime() - start_date.getTime()) <= 2000)//重试超时时间内
                    {
                        try {
                            //有限制的尝试结束线程
                            helper.xmlDataArrayThreadClass.getXmlDataArrayThread().interrupt();
                            helper.xmlDataArrayThreadClass.getXmlDataArrayThread().stop();
                            Thread.sleep(100);
                        } catch (Exception ee) {

                        }
                    } else {//重试超时时间外
                        // After giving up, the code moves on to cleanup without waiting further.
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        //清空打印机的一些打印参数
        helper.doClearPrinterParam();
        //移除Handler中所有回调和消息
        helper.myHandler.removeCallbacksAndMessages(null);
    }
}
