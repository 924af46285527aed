/*
 * Converts each label's parameters into dot-array byte data on a background thread and appends the
 * results to a shared queue that printing reads. DotArrayThreadStart starts the label-parameter
 * producer thread from the caller's callback and this conversion thread together. The conversion
 * thread waits for the producer when no print count is set yet, waits out any connection check,
 * queries the printer store type, then converts labels in index order. Before each label it
 * honours the stop and pause flags on the operate helper and waits until that label exists.
 * DotArrayReSetThreadStart rebuilds the head entry of the queue, and queue edits lock on this
 * instance.
 */
package com.ixvodor.wewinprinter_api;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 生成点阵队列线程类
 */
class MyDotArrayThread {

    /**
     * Shared print state read and written by both threads: the label list, the print count, the
     * stop and pause flags, the printer name and the label geometry.
     */
    final ixvodorPrinterOperateHelper operateHelper;

    /**
     * Counts labels that PrivateDotArrayThread has finished, whether or not conversion succeeded;
     * it is accessed only through the synchronized getter and setter.
     */
    private int printWaitCount;
    private Thread dotArrayThread;
    /**
     * Producer thread returned by the label-parameter callback; the conversion thread polls
     * isAlive on it when it has no print count to work from.
     */
    Thread labelParamThread;
    /**
     * Set to true once conversion starts with a positive label count, and to false when there are
     * no labels to print.
     */
    boolean startDotArrayThread;
    /**
     * One entry per converted label, each holding that label's byte pieces; a null entry marks a
     * label whose conversion threw, and the reset path treats index 0 as the interrupted label.
     */
    private ArrayList<ArrayList<ixvodorPrinterByteArrayHelper>> currDotByteArrayList;
    //打印中断后重新换算点阵
    boolean DotArrayReseting;

    /**
     * 打印生成点阵构造函数
     */
    public MyDotArrayThread(ixvodorPrinterOperateHelper helper) {
        // All fields start idle; no thread exists until DotArrayThreadStart runs.
        operateHelper = helper;
        printWaitCount = 0;
        dotArrayThread = null;
        labelParamThread = null;
        startDotArrayThread = false;
        currDotByteArrayList = null;
        DotArrayReseting = false;
        currDotByteArrayList = new ArrayList<>();
    }

    /**
     * 生成点阵队列线程
     *
     * @return 生成点阵队列线程
     */
    private Thread DotArrayThread() {
        // Builds the conversion thread without starting it; DotArrayThreadStart starts it.
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // A count of zero or less means the total is not known yet, so the thread waits
                // for the producer to finish and then takes the list size. For example, if the
                // producer adds 5 labels, the count becomes 5.
                if (operateHelper.getPrintListCount() <= 0) {
                    while (labelParamThread != null && labelParamThread.isAlive()) {
                        try {
                            Thread.sleep(100);
                        } catch (Exception ignored) {
                        }
                    }
                    operateHelper.setPrintListCount(operateHelper.getLabelParamList().size());
                }
                if (operateHelper.getPrintListCount() > 0) {
                    startDotArrayThread = true;
                    // Stores whatever showAsyncProcess returns in the static progress flag before
                    // conversion begins.
                    ixvodorPrinterAsyncProgress.showMessage = operateHelper.showAsyncProcess();
                    // Polls every 10 ms until the connection check finishes, so the store-type
                    // query below does not overlap it.
                    while (ixvodorPrinterConnectionHelper.getInstance(operateHelper.context).isCheckingConnection()) {
                        try {
                            Thread.sleep(10);
                        } catch (Exception ignored) {
                        }
                    }
                    ixvodorPrinterOperateAPI.CheckPrinterStoreType CheckPrinterStoreType =
                            ixvodorPrinterOperateAPI.CheckPrinterStoreType.check_StorePointArea_Empty;
                    // Printer names starting with "p70s" use their own type check. A null result
                    // from either check stops the print thread and ends conversion without
                    // queueing anything.
                    if (operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p70s"))
                        CheckPrinterStoreType = operateHelper.doCheckP70SPrinterType();
                    else
                        CheckPrinterStoreType = operateHelper.doCheckPrinterType();
                    if (CheckPrinterStoreType == null) {
                        operateHelper.setStopPrintThread(true);
                        return;
                    }
                    // The bound is re-read on every pass, so a count changed elsewhere during
                    // conversion takes effect.
                    for (int i = 0; i < operateHelper.getPrintListCount(); i++) {
                        try {
                            if (operateHelper.isStopDotArrayThread()) {
                                System.out.println("取消点阵换算！");
                                return;
                            }
                            // Pause is polled every 500 ms, and a stop request also ends the wait.
                            while (operateHelper.isPauseDotArrayThread() && !operateHelper.isStopDotArrayThread()) {
                                try {
                                    Thread.sleep(500);
                                } catch (Exception ignored) {
                                }
                            }
                            // The producer may still be filling the list, so index i is only read
                            // once it exists. For example, i = 3 waits until the size is at least
                            // 4.
                            while (operateHelper.getLabelParamList().size() <= i && !operateHelper.isStopDotArrayThread()) {
                                try {
                                    Thread.sleep(100);
                                } catch (Exception ignored) {
                                }
                            }
                            // Checked again because either wait above may have ended because of a
                            // stop request.
                            if (operateHelper.isStopDotArrayThread()) {
                                System.out.println("取消点阵换算！");
                                return;
                            }
                            PrivateDotArrayThread(i, CheckPrinterStoreType);
                        } catch (Exception e) {
                            // A failure on one label is logged and the loop moves on to the next
                            // index.
                            System.out.println("启动线程失败，原因：" + e.getMessage());
                        }
                    }
                } else {
                    startDotArrayThread = false;
                    System.out.println("待打印标签数为0！");
                }
            }
        });
    }

    /**
     * 单个点阵标签队列换算线程
     */
    final void PrivateDotArrayThread(int i, ixvodorPrinterOperateAPI.CheckPrinterStoreType CheckPrinterStoreType) {
        // Converts label i and queues the result. On a caught exception it queues null instead,
        // and in both cases it increments printWaitCount.
        try {
            // Returns early without queueing anything or changing printWaitCount.
            if (operateHelper.getLabelParamList().size() <= i) {
                System.out.println("待生成标签数不足！");
                return;
            }
            ixvodorPrinterLabelParamHelper labelParam = operateHelper.getLabelParamList().get(i);

            float scaleX = 1;
            float scaleY = 1;
            // Only the two 300-class store types scale. Names starting with "p70" (which includes
            // "p70s") scale both axes; any other name scales only X. For example, a "p30" printer
            // with check_Store300Point gets scaleX 1.4778326 and scaleY 1.
            if (CheckPrinterStoreType == ixvodorPrinterOperateAPI.CheckPrinterStoreType.check_Store300Point
                    || CheckPrinterStoreType == ixvodorPrinterOperateAPI.CheckPrinterStoreType.check_Store300FontArea) {
                if (operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p70")) {
                    scaleY = scaleX = 1.4778326f;//点阵换算缩放比例
                } else {
                    scaleX = 1.4778326f;//点阵换算缩放比例
                }
            }
            ArrayList<ixvodorPrinterByteArrayHelper> dotByteArray = null;
            if (operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p70s")) {
                // For "p70s" labels with a background, the thread waits until the bitmap is set.
                // It then passes the bitmap to setBlockParam as a full-size image block at the
                // origin with no rotation, before whole-block conversion.
                if (operateHelper.hasBackground) {
                    while (operateHelper.backgroundBitmap == null) {
                        try {
                            Thread.sleep(100);
                        } catch (Exception ignored) {
                        }
                    }
                    ixvodorPrinterBlockParamHelper imageBlock = new ixvodorPrinterBlockParamHelper();
                    imageBlock.setViewType(ixvodorPrinterBlockParamHelper.ViewTypeEnum.image);
                    imageBlock.setBitmap(operateHelper.backgroundBitmap);
                    imageBlock.setLeft(0);
                    imageBlock.setTop(0);
                    imageBlock.setRotation(0);
                    imageBlock.setWidth(operateHelper.backgroundBitmap.getWidth());
                    imageBlock.setHeight(operateHelper.backgroundBitmap.getHeight());
                    labelParam.setBlockParam(imageBlock);
                }
                dotByteArray = ixvodorPrinterDotArrayHelper.getInstance().getDotArrayFromByteByWholeBlock(labelParam
                        , operateHelper.getLabelWidth(), operateHelper.getLabelHeight(), operateHelper.getPrintDirect()
                        , scaleX, scaleY);
            } else {

                //点阵等份换算
                boolean isAva = !operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p30") && !operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p70") && operateHelper.getDdfGap() >= 0;

                dotByteArray = ixvodorPrinterDotArrayHelper.getInstance().getDotArrayFromByteByBlock(labelParam
                        , operateHelper.getLabelWidth(), operateHelper.getLabelHeight(), operateHelper.getPrintDirect(), scaleX, scaleY,
                        isAva);
            }
            addCurrDotByteArray(dotByteArray);
        } catch (Exception e) {
            System.out.println("生成打印点阵队列异常，原因：" + e.getMessage());
            // A failed label still takes one slot in the queue, so later entries keep their
            // positions.
            addCurrDotByteArray(null);
        }
        // Not reached on the early return above.
        setPrintWaitCount(getPrintWaitCount() + 1);
    }

    /**
     * Replaces the queue's head entry with a fresh conversion of labelParam, using the same
     * scaling and conversion choice as PrivateDotArrayThread. Unlike that method, it adds no
     * background block.
     */
    public void DotArrayReSetThreadStart(final ixvodorPrinterLabelParamHelper labelParam,
                                         final ixvodorPrinterOperateAPI.CheckPrinterStoreType CheckPrinterStoreType) {
        // Set before the thread starts, so anyone polling isDotArrayReseting sees it at once; the
        // finally block clears it.
        DotArrayReseting = true;
        new Thread(new Runnable() {
            public void run() {
                try {
                    synchronized (MyDotArrayThread.this) {
                        // Throws if the queue is empty; the catch block then puts null at index 0.
                        getCurrDotByteArrayList().remove(0);
                    }
                    float scaleX = 1;
                    float scaleY = 1;
                    // Scaling and conversion method match the first conversion.
                    if (CheckPrinterStoreType == ixvodorPrinterOperateAPI.CheckPrinterStoreType.check_Store300Point
                            || CheckPrinterStoreType == ixvodorPrinterOperateAPI.CheckPrinterStoreType.check_Store300FontArea) {
                        if (operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p70")) {
                            scaleY = scaleX = 1.4778326f;//点阵换算缩放比例
                        } else {
                            scaleX = 1.4778326f;//点阵换算缩放比例
                        }
                    }
                    //点阵等份换算
                    boolean isAva = !operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p30") && !operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p70") && operateHelper.getDdfGap() >= 0;
                    ArrayList<ixvodorPrinterByteArrayHelper> dotByteArray;
                    if (operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p70s")) {
                        dotByteArray = ixvodorPrinterDotArrayHelper.getInstance().getDotArrayFromByteByWholeBlock(labelParam
                                , operateHelper.getLabelWidth(), operateHelper.getLabelHeight(), operateHelper.getPrintDirect()
                                , scaleX, scaleY);
                    } else {
                        dotByteArray = ixvodorPrinterDotArrayHelper.getInstance().getDotArrayFromByteByBlock(labelParam
                                , operateHelper.getLabelWidth(), operateHelper.getLabelHeight(), operateHelper.getPrintDirect(), scaleX, scaleY, isAva);
                    }
                    // Re-inserted at index 0 so the new data takes the removed entry's place;
                    // printWaitCount is left unchanged.
                    synchronized (MyDotArrayThread.this) {
                        getCurrDotByteArrayList().add(0, dotByteArray);
                    }
                } catch (Exception e) {
                    System.out.println("生成打印点阵队列异常，原因：" + e.getMessage());
                    synchronized (MyDotArrayThread.this) {
                        getCurrDotByteArrayList().add(0, null);
                    }
                } finally {
                    DotArrayReseting = false;
                }
            }
        }).start();
    }

    /**
     * 启动生成点阵队列线程
     */
    public void DotArrayThreadStart() {
        // Without the callback neither thread starts, and only a log line is printed.
        if (operateHelper.iSetLabelParamListThread != null) {
            // The producer receives the same list object that the conversion thread reads, which
            // is how labels reach the conversion loop.
            labelParamThread = operateHelper.iSetLabelParamListThread.setLabelParamListThread(operateHelper.getLabelParamList());
            labelParamThread.start();
            //打印
            dotArrayThread = DotArrayThread();
            dotArrayThread.start();
        } else {
            System.out.println("未设置标签参数列表回调对象！");
        }
    }

    /**
     * 取消点阵换算
     */
    public void StopDotArrayThread() {
        // Interrupting only cuts short a sleep in progress. The wait loops catch the exception and
        // keep polling, so the conversion loop ends through the stop flag on the operate helper.
        if (dotArrayThread != null)
            dotArrayThread.interrupt();
        dotArrayThread = null;
        if (labelParamThread != null)
            labelParamThread.interrupt();
        labelParamThread = null;
    }

    /**
     * 添加点阵数据
     *
     * @param array 待添加点阵
     */
    public void addCurrDotByteArray(ArrayList<ixvodorPrinterByteArrayHelper> array) {
        // Once the print thread is stopped, results are dropped instead of queued.
        if (!operateHelper.isStopPrintThread()) {
            synchronized (this) {
                getCurrDotByteArrayList().add(array);
            }
        }
    }

    /**
     * 获取当前点阵队列
     *
     * @return 当前点阵队列
     */
    public ArrayList<ArrayList<ixvodorPrinterByteArrayHelper>> getCurrDotByteArrayList() {
        // Recreates an empty queue if setCurrDotByteArrayList was given null.
        if (currDotByteArrayList == null) {
            currDotByteArrayList = new ArrayList<>();
        }
        return currDotByteArrayList;
    }

    /**
     * 获取点阵换算线程
     *
     * @return 点阵换算线程
     */
    public Thread getDotArrayThread() {
        return dotArrayThread;
    }

    /**
     * 获取标签参数线程
     *
     * @return 标签参数线程
     */
    public Thread getLabelParamThread() {
        return labelParamThread;
    }

    /**
     * 获取待打印数量
     *
     * @return 待打印数量
     */
    public synchronized int getPrintWaitCount() {
        return printWaitCount;
    }

    public boolean isDotArrayReseting() {
        return DotArrayReseting;
    }

    public boolean isStartDotArrayThread() {
        return startDotArrayThread;
    }

    /**
     * 设置当前点阵队列
     */
    public void setCurrDotByteArrayList(ArrayList<ArrayList<ixvodorPrinterByteArrayHelper>> array) {
        // Replaces the queue reference without taking the instance lock that other queue edits
        // use.
        currDotByteArrayList = array;
    }

    /**
     * 设置待打印数量
     */
    public synchronized void setPrintWaitCount(int count) {
        printWaitCount = count;
    }


    /** Marks label num (from 1) as the one being printed, for the progress text. */
    public void setPrinterOperateHelperNum(int num) {
        operateHelper.setCurrPrintNum(num);
    }
}
