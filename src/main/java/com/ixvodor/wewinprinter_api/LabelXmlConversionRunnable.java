/*
 * Runs on a worker thread and turns each queued label's XML into print data for the owning
 * MyXmlDataArrayThread. It first settles the print count, taking it from the label parameter list
 * once the thread filling that list has ended. It then waits out any printer connection check and
 * checks the printer type. After that it walks the labels by index, calling
 * PrivateXmlDataArrayThread for each. Stop and pause flags on the shared operateHelper are polled
 * between labels, so another thread can cancel or hold the loop.
 */
package com.ixvodor.wewinprinter_api;

/**
 * 打印任务线程（这里提前进行标签数据换算）
 */
class LabelXmlConversionRunnable implements Runnable {
    /**
     * Owning thread object; its operateHelper holds the list, count and flags shared with the
     * producer thread, and its startXmlDataArrayThread flag is set here.
     */
    final MyXmlDataArrayThread thread;

    LabelXmlConversionRunnable(MyXmlDataArrayThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        //等待待打印任务队列刷出打印任务
        if (this.thread.operateHelper.getPrintListCount() <= 0) {
            // Polls every 100 ms until the thread filling the parameter list ends; a null thread
            // means nothing is still producing.
            while (this.thread.labelParamThread != null && this.thread.labelParamThread.isAlive()) {
                try {
                    Thread.sleep(100);
                }catch (Exception ex){
                }
            }
            // Example: if the producer left 5 parameter sets the count becomes 5; if it left none
            // the count stays 0 and the else branch runs.
            this.thread.operateHelper.setPrintListCount(this.thread.operateHelper.getLabelParamList().size());
        }
        //待打印标签数大于0才允许继续
        if (this.thread.operateHelper.getPrintListCount() > 0){
            // Reset to false only in the else branch when there is nothing to print.
            this.thread.startXmlDataArrayThread = true;
            ixvodorPrinterAsyncProgress.showMessage=this.thread.operateHelper.showAsyncProcess();

            //判断打印机连接完成再做后续处理
            while (ixvodorPrinterConnectionHelper.getInstance(this.thread.operateHelper.context).isCheckingConnection()){
                try {
                    Thread.sleep(10);
                }catch (Exception ex){
                }
            }

            //判断打印机类型
            ixvodorPrinterOperateAPI.CheckPrinterType checkPrinterTypeResult=this.thread.operateHelper.doCheckP70PrinterType();
            //打印机类型有误直接返回
            if(checkPrinterTypeResult==null){
                // A null type result sets the stop flag and ends the run before any label is
                // converted.
                this.thread.operateHelper.setStopPrintThread(true);
                return;
            }

            // The count is read again on every pass, and the same type result is passed to every
            // conversion.
            for (int index=0;index<this.thread.operateHelper.getPrintListCount();index++) {
                try {
                    //取消标签处理，结束Xml内容换算
                    if (this.thread.operateHelper.isStopDotArrayThread()) {
                        System.out.println("取消Xml内容换算！");
                        //停止标签生成，结束线程
                        return;
                    } else {
                        //等待外部修改标签参数（处理过程中不需修改）
                        while (this.thread.operateHelper.isPauseDotArrayThread() && !this.thread.operateHelper.isStopDotArrayThread()) {
                            try {
                                Thread.sleep(500);
                            }catch (Exception ex){
                            }
                        }
                    }

                    //若待生成数量不及时，线程等待
                    while(this.thread.operateHelper.getLabelParamList().size()<=index && !this.thread.operateHelper.isStopDotArrayThread()){
                        try {
                            Thread.sleep(100);
                        }catch (Exception ex){
                        }
                    }

                    //休眠过程中主动结束，不需换算，直接返回
                    if (this.thread.operateHelper.isStopDotArrayThread()) {
                        System.out.println("取消Xml内容换算！");
                        //停止标签生成，结束线程
                        return;
                    }

                    //调用Xml换算点阵函数
                    this.thread.PrivateXmlDataArrayThread(index,checkPrinterTypeResult);
                }catch (Exception e){
                    // A failure on one label is only printed, and the loop goes on with the next
                    // index.
                    System.out.println("启动线程失败，原因："+e.getMessage());
                }
            }

            return;
        }else{
            this.thread.startXmlDataArrayThread = false;
            System.out.println("待打印标签数为0！");
        }
    }
}
