package com.ixvodor.wewinprinter_api;

/**
 * 打印任务线程（这里提前进行标签数据换算）
 */
class LabelXmlConversionRunnable implements Runnable {
    final MyXmlDataArrayThread this$1;

    LabelXmlConversionRunnable(MyXmlDataArrayThread thread) {
        this.this$1 = thread;
    }

    @Override
    public void run() {
        //等待待打印任务队列刷出打印任务
        if (this.this$1.operateHelper.getPrintListCount() <= 0) {
            // When no print count is set yet, wait for labelParamThread to finish filling the
            // parameter list, then use the list size as the count.
            while (this.this$1.labelParamThread != null && this.this$1.labelParamThread.isAlive()) {
                try {
                    Thread.sleep(100);
                }catch (Exception ex){
                }
            }
            this.this$1.operateHelper.setPrintListCount(this.this$1.operateHelper.getLabelParamList().size());
        }
        //待打印标签数大于0才允许继续
        if (this.this$1.operateHelper.getPrintListCount() > 0){
            // Set only when at least one label is queued. With zero labels it is cleared and
            // conversion never starts.
            this.this$1.startXmlDataArrayThread = true;
            // The loop below polls every 10 ms until the connection check ends, so the printer
            // type is checked on a settled connection.
            ixvodorPrinterAsyncProgress.showMessage=this.this$1.operateHelper.showAsyncProcess();

            //判断打印机连接完成再做后续处理
            while (ixvodorPrinterConnectionHelper.getInstance(this.this$1.operateHelper.context).isCheckingConnection()){
                try {
                    Thread.sleep(10);
                }catch (Exception ex){
                }
            }

            //判断打印机类型
            ixvodorPrinterOperateAPI.CheckPrinterType checkPrinterTypeResult=this.this$1.operateHelper.doCheckP70PrinterType();
            //打印机类型有误直接返回
            if(checkPrinterTypeResult==null){
                // A null type result stops the print thread before any label is converted.
                this.this$1.operateHelper.setStopPrintThread(true);
                return;
            }

            // The bound re-reads the print count on every pass.
            for (int index=0;index<this.this$1.operateHelper.getPrintListCount();index++) {
                // For each label: check for stop, wait while paused, then wait until its
                // parameters exist. A stop ends every wait.
                try {
                    //取消标签处理，结束Xml内容换算
                    if (this.this$1.operateHelper.isStopDotArrayThread()) {
                        System.out.println("取消Xml内容换算！");
                        //停止标签生成，结束线程
                        return;
                    } else {
                        //等待外部修改标签参数（处理过程中不需修改）
                        while (this.this$1.operateHelper.isPauseDotArrayThread() && !this.this$1.operateHelper.isStopDotArrayThread()) {
                            try {
                                Thread.sleep(500);
                            }catch (Exception ex){
                            }
                        }
                    }

                    //若待生成数量不及时，线程等待
                    while(this.this$1.operateHelper.getLabelParamList().size()<=index && !this.this$1.operateHelper.isStopDotArrayThread()){
                        try {
                            Thread.sleep(100);
                        }catch (Exception ex){
                        }
                    }

                    //休眠过程中主动结束，不需换算，直接返回
                    if (this.this$1.operateHelper.isStopDotArrayThread()) {
                        // Checked again because either wait above can end on stop.
                        System.out.println("取消Xml内容换算！");
                        //停止标签生成，结束线程
                        return;
                    }

                    //调用Xml换算点阵函数
                    this.this$1.PrivateXmlDataArrayThread(index,checkPrinterTypeResult);
                }catch (Exception e){
                    // An exception for one label is logged, and the loop moves on to the next
                    // index.
                    System.out.println("启动线程失败，原因："+e.getMessage());
                }
            }

            return;
        }else{
            this.this$1.startXmlDataArrayThread = false;
            System.out.println("待打印标签数为0！");
        }
    }
}
