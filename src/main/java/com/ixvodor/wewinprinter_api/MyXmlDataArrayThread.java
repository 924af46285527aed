/*
 * Turns each label's parameters into an XML byte array for the printer. It keeps a queue of those
 * arrays, a queue of RFID codes and a count of labels waiting to print. XmlDataArrayThreadStart
 * starts the label-loading thread from the helper's callback and then a generator thread. The
 * generator waits for a label template and walks the label list, calling
 * PrivateXmlDataArrayThread, which builds one label with getXmlDataArray, queues it and raises the
 * count. Generation is paced by that count, the queue sizes, the helper's cache size and its stop
 * and pause flags. StopXmlDataArrayThread interrupts both threads.
 */
package com.ixvodor.wewinprinter_api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Xml;

import java.io.StringWriter;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

// 将图像和文本内容 生成标签XML内容 的线程类
class MyXmlDataArrayThread {
    /**
     * Package-visible flag, false after construction and exposed through
     * isStartXmlDataArrayThread.
     */
    boolean startXmlDataArrayThread;//是否开启 生成打印XML内容 的线程
    /**
     * Holds the thread returned by the helper's label-list callback, which XmlDataArrayThreadStart
     * starts; StopXmlDataArrayThread interrupts it and clears the reference.
     */
    Thread labelParamThread;// 装载标签参数列表的线程

    /**
     * Null until XmlDataArrayThreadStart runs, and null again after StopXmlDataArrayThread.
     */
    private Thread xmlDataArrayThread;//生成xml字节数组的线程
    /**
     * One UTF-8 XML document per generated label, appended in generation order. It stays null
     * until getXmlDataArrayList first creates it, so read it through that getter.
     */
    private ArrayList<byte[]> xmlDataArrayList;// 生成的xml内容列表
    /**
     * RFID codes, appended right after the XML of each label that carries a code. On RFID printers
     * the generator also waits while this list is empty.
     */
    private ArrayList<String> rfidStringList;//rfid标签编码列表
    /**
     * Labels counted as waiting to print. PrivateXmlDataArrayThread adds one per queued label, and
     * the generator compares this value, alone or plus the XML queue size, with the helper's
     * printer cache size to decide when to hold off. Read and write it only through the
     * synchronized getter and setter.
     */
    private int printWaitCount;// 计数打印总数

    /**
     * The generator thread reads from this helper the label list, print type, copies, start index,
     * cache size, DPI type, print direction, background bitmap and the stop and pause flags.
     */
    final ixvodorPrinterOperateHelper operateHelper;
    public MyXmlDataArrayThread(ixvodorPrinterOperateHelper operate)
    {
        // Stores the helper and resets the other fields, so no thread runs and both queues stay
        // null until first accessed.
        operateHelper = operate;

        printWaitCount = 0;
        xmlDataArrayThread = null;
        labelParamThread = null;
        startXmlDataArrayThread = false;

        xmlDataArrayList = null;
        rfidStringList = null;
    }

    // 生成指定序号标签的XML数据，并加入打印队列
    final void PrivateXmlDataArrayThread(int i, ixvodorPrinterOperateAPI.CheckPrinterType printDpi)
    {
        // Builds and queues label i. An index at or past the list size only prints a message.
        // Exceptions thrown while building are caught and printed, so the generator's loop keeps
        // going.
        try
        {
            if (operateHelper.getLabelParamList().size() <= i)
            {
                System.out.println("待生成标签数不足！");
            }
            else {
                ixvodorPrinterLabelParamHelper labelParam = operateHelper.getLabelParamList().get(i);
                // 是否有可打印的内容
                boolean boolHasData = false;

                // On an RFID printer, a label with an RFID code and no blocks still counts as
                // printable. Otherwise a label needs at least one block. A label judged empty is
                // skipped without touching the queues or the count.
                if(operateHelper.isRFIDPrinter())
                {
                    boolHasData = !labelParam.getRfidString().isEmpty() || labelParam.getBlockParamList().size() != 0;
                }
                else
                {
                    boolHasData = labelParam.getBlockParamList().size() != 0;
                }

                if(boolHasData) {
                    float widthDPI = 1.0f;
                    float heightDPI = 1.0f;

                    // Any other DPI type keeps both factors at 1, so sizes and positions below
                    // pass through unchanged. At 300 DPI a 400-dot width becomes about 591.
                    if(printDpi == ixvodorPrinterOperateAPI.CheckPrinterType.check_300point) {
                        // 300DPI打印机，水平及垂直方向均按 300/203 校正
                        widthDPI = 1.4778326f;
                        heightDPI = 1.4778326f;
                    }

                    // Returns null when serialization throws or when the wait for the background
                    // bitmap is interrupted.
                    byte[] dataXml = getXmlDataArray(labelParam, widthDPI, heightDPI);
                    // 将xml内容 加入xml打印队列
                    addXmlDataArray(dataXml);

                    // Because the code is queued right after its XML, the two queues list the
                    // labels that have codes in the same order. Labels without a code add nothing
                    // here.
                    if (operateHelper.isRFIDPrinter() && !labelParam.getRfidString().isEmpty()) {
                        // 将rfid编码 加入rfid编码队列
                        addRfidString(labelParam.getRfidString());
                    }

                    // Raises the waiting count by one for each label handled here. The generator
                    // compares this count, not just the queue length, with the printer cache size.
                    setPrintWaitCount(getPrintWaitCount() + 1);// 待打印数量
                }
            }
        }
        catch(Exception ex)
        {
            System.out.println("生成打印XML内容队列异常，原因：" + ex.getMessage());
        }
    }



    // 生成最新的标签XML内容 的线程类
    private Thread XmlDataArrayThread ()
    {
        // Builds the generator thread but does not start it; XmlDataArrayThreadStart starts it.
        return new Thread(new Runnable(){
            @Override
            public void run() {
                // -1 means stop was requested before a template arrived, -2 means an exception
                // while waiting, and 1 means a label template is present and generation may begin.
                int i_Error = -1;
                // Polls every 100 ms until the helper holds a label template or the print thread
                // is told to stop.
                while(!operateHelper.isStopPrintThread())
                {
                    try
                    {
                        // A null template and an empty one both count as no template.
                        if(operateHelper.getLabelStringTemplate() != null && !operateHelper.getLabelStringTemplate().isEmpty())
                        {
                            i_Error = 1;
                            break;
                        }
                        operateHelper.Sleep(100);
                        continue;
                    }
                    catch(Exception ex)
                    {
                        // An exception from the helper's Sleep or getters ends the thread through
                        // the negative check below.
                        i_Error = -2;
                        break;
                    }
                }
                if(i_Error < 0)
                {
                    System.out.println("停止！");
                    return;
                }

                // The main loop runs only while getPrintCutterError() is true and printing is
                // neither stopped nor paused, so a pause ends the thread after the current pass.
                // Each pass catches its own exceptions, prints them and starts over.
                while (operateHelper.getPrintCutterError() && !operateHelper.isStopPrintThread() && !operateHelper.getPrinterInPauseState())
                {
                    i_Error = 1;
                    try
                    {
                        // Sleeps in 100 ms steps while any of these holds: the waiting count plus
                        // queued XML entries has reached the cache size, the XML queue is empty,
                        // or, on RFID printers, the RFID queue is empty. Stop or pause ends the
                        // wait. Example: cache size 10, count 7 and three queued entries sum to
                        // 10, so it waits.
                        while((getPrintWaitCount() + getXmlDataArrayList().size() >= operateHelper.getPrinterCacheSize() || getXmlDataArrayList().size() == 0 || (operateHelper.isRFIDPrinter() && getRfidStringList().size() == 0)) && !operateHelper.isStopPrintThread() && !operateHelper.getPrinterInPauseState())
                        {
                            operateHelper.Sleep(100);
                        }

                        // Generation starts only when printing is not paused and the count is
                        // below the cache size. Otherwise the outer loop runs another pass.
                        if(!operateHelper.getPrinterInPauseState() && i_Error != -1 && getPrintWaitCount() < operateHelper.getPrinterCacheSize())
                        {
                            // Copies still to produce; it goes down by one each time the last
                            // label index is reached.
                            int countCp = operateHelper.getCopys();

                            // Waiting_For_The_Edit starts at index 0 and other print types at the
                            // helper's start index. Stop or pause ends the loop early.
                            for (int i = operateHelper.getPrintType() == ixvodorPrintType.Waiting_For_The_Edit ? 0 : operateHelper.getStartNum(); i < operateHelper.getLabelParamList().size() && !operateHelper.isStopPrintThread() && !operateHelper.getPrinterInPauseState(); i++)
                            {
                                try
                                {
                                    //未获取到符合条件的 XML文本框标签内容 及 RFID内容 时，继续等待
                                    while((getPrintWaitCount() + getXmlDataArrayList().size() >= operateHelper.getPrinterCacheSize() || getXmlDataArrayList().size() == 0 || (operateHelper.isRFIDPrinter() && getRfidStringList().size() == 0)) && !operateHelper.isStopPrintThread() && !operateHelper.getPrinterInPauseState())
                                    {
                                        operateHelper.Sleep(100);
                                        if(getPrintWaitCount() >= operateHelper.getPrinterCacheSize())
                                        {
                                            break;
                                        }
                                    }

                                    // A pause leaves the for loop and continues with the
                                    // print-type handling after it.
                                    if(operateHelper.getPrinterInPauseState())
                                    {
                                        //如果打印暂停后
                                        break;
                                    }

                                    if(getPrintWaitCount() < operateHelper.getPrinterCacheSize()) {
                                        // Pause briefly once the index plus the pending count
                                        // reaches the cache size.
                                        if (i + getPrintWaitCount() >= operateHelper.getPrinterCacheSize())
                                        {
                                            // 只生成限定打印缓存的待打印数量

                                            // 待打印数量已达缓存数量后，稍作等待
                                            Thread.sleep(100);

                                            if (i >= operateHelper.getLabelParamList().size()) {
                                                break;
                                            }
                                        }

                                        // In Updates_In_Real_Time mode, the callback is asked to
                                        // refresh the label list before each label is built, and
                                        // 200 ms is allowed for that. The callback's return value
                                        // is not used here.
                                        if (operateHelper.getPrintType() == ixvodorPrintType.Updates_In_Real_Time)
                                        {
                                            // 实时更新时，每次生成前重新获取标签参数列表
                                            if (operateHelper.getSetPrintParamListInterface() != null)
                                            {
                                                operateHelper.getSetPrintParamListInterface().setLabelParamListThread(operateHelper.getLabelParamList());
                                                // If the thread is interrupted, this sleep or the
                                                // one above throws InterruptedException. The catch
                                                // below handles it, and the for loop ends.
                                                Thread.sleep(200);
                                                if(operateHelper.getPrinterInPauseState())
                                                {
                                                    //如果打印暂停后
                                                    break;
                                                }
                                            }
                                        }

                                        // In Waiting_For_The_Edit, i becomes the last index, so the
                                        // edited label at the end of the list is built and the for
                                        // loop ends after this pass.
                                        i = operateHelper.getPrintType() == ixvodorPrintType.Waiting_For_The_Edit ? operateHelper.getLabelParamList().size() - 1 : i;

                                        // PrivateXmlDataArrayThread raises the count when it
                                        // queues the label.
                                        PrivateXmlDataArrayThread(i,operateHelper.getCheckPrinterDPIType());

                                        // Handles copies for every type except
                                        // Waiting_For_The_Edit. Example: start 0, three labels,
                                        // two copies. At index 2 with countCp 2, i becomes -1, so
                                        // the increment gives 0 and countCp becomes 1. At index 2
                                        // again, i becomes 3 and the loop ends. Six labels are
                                        // built: 0,1,2,0,1,2.
                                        if (operateHelper.getPrintType() != ixvodorPrintType.Waiting_For_The_Edit)
                                        {
                                            if(i == operateHelper.getLabelParamList().size() - 1)
                                            {
                                                if(countCp > 1)
                                                {
                                                    i = operateHelper.getStartNum() - 1;
                                                }
                                                else
                                                {
                                                    i = operateHelper.getLabelParamList().size();
                                                }
                                                countCp--;
                                            }
                                        }
                                    }
                                }
                                catch (Exception ex)
                                {
                                    // Any exception while handling one index, including an
                                    // interrupted sleep, ends the for loop but not the current
                                    // pass.
                                    System.out.println("循环打印异常，原因：" + ex.getMessage());
                                    break;
                                }
                            }

                            // Module_Parameter always sets the stop flag once the for loop ends,
                            // even after a pause. The outer loop then exits on its stop check.
                            if (operateHelper.getPrintType() == ixvodorPrintType.Module_Parameter)
                            {
                                // 当打印全部完成后，主动退出打印线程
                                System.out.println("打印完成，正在退出！");
                                operateHelper.setStopPrintThread(true);// 打印事件状态
                            }

                            if (operateHelper.getPrintType() == ixvodorPrintType.Waiting_For_The_Edit)
                            {
                                // Edit mode waits until the waiting count falls to this limit.
                                // Example: with 10 labels the limit is 10-6 = 4; with fewer than 6
                                // labels it stays 6.
                                int limit = 6;

                                if (operateHelper.getLabelParamList().size() >= limit)
                                {
                                    limit = operateHelper.getLabelParamList().size() - limit;
                                }

                                // Polls every 300 ms; stop or pause ends the wait.
                                while(getPrintWaitCount() > limit && !operateHelper.isStopPrintThread() && !operateHelper.getPrinterInPauseState())
                                {
                                    operateHelper.Sleep(300);
                                }

                                if (!operateHelper.isStopPrintThread())
                                {
                                    // ActivateCmd(0) is sent only when no stop has been requested.
                                    operateHelper.getPrinterSdkModule().ActivateCmd(0);
                                }

                                // From here the thread only reloads the label list. Each round
                                // asks the callback for a loader thread over the current list,
                                // waits for it, then pauses 400 ms. Stop or pause ends the loop.
                                operateHelper.setStopGetPrinterStateThread(true);//主动关闭获取打印机状态的线程
                                while (!operateHelper.isStopPrintThread() && !operateHelper.getPrinterInPauseState())
                                {
                                    if (operateHelper.getSetPrintParamListInterface() != null)
                                    {
                                        //标签参数列表为空时，不获取参数
                                        if(operateHelper.getLabelParamList().size() > 0)
                                        {
                                            Thread tmpLabelParamThread = operateHelper.getSetPrintParamListInterface().setLabelParamListThread(operateHelper.getLabelParamList());
                                            // Compares the Thread.State name with TERMINATED,
                                            // checking every 200 ms. A null thread skips the wait.
                                            while (tmpLabelParamThread != null && !tmpLabelParamThread.getState().toString().equals("TERMINATED"))
                                            {
                                                operateHelper.Sleep(200);
                                            }
                                            operateHelper.Sleep(400);
                                        }
                                    }
                                }
                            }
                            else if (operateHelper.getPrintType() != ixvodorPrintType.Module_Parameter)
                            {
                                // For other print types, the stop flag becomes true when the pass
                                // ended normally and false when it ended because of a pause. A
                                // pause also ends the outer loop on its own check.
                                boolean pequest = !operateHelper.getPrinterInPauseState();

                                // 当打印全部完成后，主动退出打印线程
                                if (pequest)
                                {
                                    System.out.println("打印完成，正在退出！");
                                }

                                operateHelper.setStopPrintThread(pequest);// 打印事件状态
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        // The message is printed and the outer loop starts a new pass if its
                        // conditions still hold.
                        System.out.println("生成打印XML内容队列线程异常，原因：" + ex.getMessage());
                    }
                }
            }
        });
    }
     // 生成xml标签所有内容
    private byte[] getXmlDataArray(ixvodorPrinterLabelParamHelper mIxvodorPrinterLabelParam, float widthDPI, float heightDPI)
    {
        // Stays null if serialization or encoding throws, and the method also returns null when
        // the background wait is interrupted.
        byte[] ba_Data = null;

        // The platform line separator is written as text between elements. The exact bytes can
        // differ between systems, but the element structure does not.
        String eol = System.getProperty("line.separator");
        StringWriter writer = new StringWriter();

        try
        {
            // Layout: a label root holding an info element (width, height, gap) and a data
            // element. The data element has one content element per background, text, line or
            // image, each with type, x, y, w, h and msg. Text entries also carry center, fontName,
            // style, size and rotation.
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", null);
            serializer.text(eol);
            serializer.startTag(null, "label");
            serializer.text(eol);

            int intWidth,intHeight;
            {//打印参数
                serializer.startTag(null, "info");
                serializer.text(eol);

                // Directions 1 and 3 are quarter turns, so label width and height swap before DPI
                // scaling. Example at factor 1: a 400 by 240 label printed with direction 1 is
                // written as width 240 and height 400. These values are also used later to mirror
                // block positions.
                int intDirect = operateHelper.getPrintDirect();
                if(intDirect != 1 && intDirect != 3) {
                    // MathFloat with 0 decimals produces text that is parsed to int. Its result
                    // must therefore print without a fractional part.
                    intWidth = Integer.parseInt(operateHelper.MathFloat(operateHelper.getLabelWidth() * widthDPI, 0).toString()); //宽度
                    intHeight = Integer.parseInt(operateHelper.MathFloat(operateHelper.getLabelHeight() * heightDPI, 0).toString()); //高度
                }
                else
                {
                    intWidth = Integer.parseInt(operateHelper.MathFloat(operateHelper.getLabelHeight() * widthDPI, 0).toString()); //宽度
                    intHeight = Integer.parseInt(operateHelper.MathFloat(operateHelper.getLabelWidth() * heightDPI, 0).toString()); //高度
                }

                serializer.startTag(null, "width");
                serializer.text(intWidth + "");
                serializer.endTag(null, "width");
                serializer.text(eol);

                serializer.startTag(null, "height");
                serializer.text(intHeight + "");
                serializer.endTag(null, "height");
                serializer.text(eol);

                serializer.startTag(null, "gap");
                // The gap is written unscaled, in the helper's own units.
                serializer.text(operateHelper.getDdfGap() + "");
                serializer.endTag(null, "gap");
                serializer.text(eol);

                serializer.endTag(null, "info");
                serializer.text(eol);
            }
            {// 标签生成XML内容 data
                serializer.startTag(null, "data");
                serializer.text(eol);

                {// 图片参数
                    Bitmap mBitmap = null;

                    // This blocks the generating thread until backgroundBitmap is set. An
                    // interrupt ends the wait, and the label is not built.
                    if (operateHelper.hasBackground)
                    {
                        // 等待背景图片装载完成
                        while (operateHelper.backgroundBitmap == null)
                        {
                            try
                            {
                                // Polls every 100 ms until the helper's backgroundBitmap is set.
                                Thread.sleep(100);
                            } catch (InterruptedException ex) {
                                // Restores the interrupt flag for the caller, then gives up on the
                                // whole label.
                                Thread.currentThread().interrupt();
                                return null;
                            }
                        }
                        int width = operateHelper.backgroundBitmap.getWidth();
                        int height = operateHelper.backgroundBitmap.getHeight();
                        // 按打印方向旋转背景图片
                        Matrix matrix = new Matrix();
                        // Rotates by direction times 90 degrees about the bitmap centre.
                        // createBitmap with a matrix sizes its result to the rotated bounds, so a
                        // quarter turn swaps width and height, and w and h report the rotated
                        // size.
                        matrix.setRotate(operateHelper.getPrintDirect() * 90, width / 2, height / 2);
                        mBitmap = Bitmap.createBitmap(operateHelper.backgroundBitmap, 0, 0, width, height, matrix, true);
                        {
                            serializer.startTag(null, "content");
                            serializer.text(eol);

                            serializer.startTag(null, "type");
                            // Type 6 marks a picture entry whose msg is the string from
                            // Bitmap2Base64String. Text entries use type 1.
                            serializer.text(6 + "");
                            serializer.endTag(null, "type");
                            serializer.text(eol);

                            serializer.startTag(null, "x");
                            serializer.text("0");
                            serializer.endTag(null, "x");
                            serializer.text(eol);

                            serializer.startTag(null, "y");
                            serializer.text("0");
                            serializer.endTag(null, "y");
                            serializer.text(eol);

                            serializer.startTag(null, "w");
                            serializer.text(mBitmap.getWidth() + "");
                            serializer.endTag(null, "w");
                            serializer.text(eol);

                            serializer.startTag(null, "h");
                            serializer.text(mBitmap.getHeight() + "");
                            serializer.endTag(null, "h");
                            serializer.text(eol);

                            serializer.startTag(null, "msg");
                            serializer.text(ixvodorPrinterBitmapHelper.Bitmap2Base64String(mBitmap));
                            serializer.endTag(null, "msg");
                            serializer.text(eol);

                            serializer.endTag(null, "content");
                            serializer.text(eol);

                            // Frees the pixel memory of the bitmap that was just encoded.
                            if (mBitmap != null)
                            {
                                mBitmap.recycle();
                            }
                        }
                    }
                }

                // 标签生成 文本 xml内容
                for (int i = 0; i < mIxvodorPrinterLabelParam.getBlockParamList().size(); i++)
                {
                    ixvodorPrinterBlockParamHelper mWwinPrinterBlockParam = mIxvodorPrinterLabelParam.getBlockParamList().get(i);
                    // This paint supplies the text measurements, font metrics and text size used
                    // below.
                    Paint mPaint = mWwinPrinterBlockParam.getPaint();

                    {
                        // Java's % keeps the sign of its left operand, so negative rotations stay
                        // negative. Example: 450 becomes 90.
                        float intAngle = ((mWwinPrinterBlockParam.getRotation()) % 360.0f);
                        // Block sizes and offsets are divided by the label's scale multiple; a
                        // width of 300 with multiple 2 gives 150.
                        float intBlockWidth = mWwinPrinterBlockParam.getWidth() / mIxvodorPrinterLabelParam.getScaleMultiple();

                        // 文本宽度取 控件宽度 与 各行文本测量宽度 中的最大值，无文本时跳过
                        if (mWwinPrinterBlockParam.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.text)
                        {
                            // A null or empty text array skips the whole block. Otherwise the
                            // width grows to the widest line: a 150-wide block with a line
                            // measuring 170 becomes 170.
                            String[] strArray = mWwinPrinterBlockParam.getBlockTextParamList();
                            if (strArray == null || strArray.length <= 0)
                            {
                                continue;
                            }
                            for (int n = 0; n < strArray.length; n++)
                            {
                                // measureText uses the block's own paint, so its font, size and
                                // style settings affect the width.
                                float width = mPaint.measureText(strArray[n]);
                                if (width > intBlockWidth)
                                {
                                    intBlockWidth = width;
                                }
                            }
                        }

                        // Five is added to both width and height. intRight and intBottom hold
                        // sizes, not edges, in units before DPI scaling; intLeft and intTop hold
                        // the block's offset. Example: a width of 170 gives 175.
                        int intRight = Integer.parseInt(operateHelper.MathFloat(intBlockWidth, 0).toString()) + 5;//宽度
                        int intBottom = Integer.parseInt(operateHelper.MathFloat(mWwinPrinterBlockParam.getHeight() / mIxvodorPrinterLabelParam.getScaleMultiple(), 0).toString()) + 5;//高度
                        int intLeft = Integer.parseInt(operateHelper.MathFloat(mWwinPrinterBlockParam.getLeft() / mIxvodorPrinterLabelParam.getScaleMultiple(), 0).toString());//x
                        int intTop = Integer.parseInt(operateHelper.MathFloat(mWwinPrinterBlockParam.getTop() / mIxvodorPrinterLabelParam.getScaleMultiple(), 0).toString());//y
                        int intSaveIntRight;
                        int intSaveIntBottom;
                        int intSaveIntLeft;
                        int intSaveIntTop;

                        // 按打印方向换算DPI后的起始坐标
                        if(operateHelper.getPrintDirect() != 1 && operateHelper.getPrintDirect() != 3)
                        {
                            // Offsets use the two axis factors swapped for directions 1 and 3,
                            // matching the swapped label size.
                            intSaveIntLeft = Integer.parseInt(operateHelper.MathFloat(intLeft * widthDPI, 0).toString());
                            intSaveIntTop = Integer.parseInt(operateHelper.MathFloat(intTop * heightDPI, 0).toString());
                        }
                        else
                        {
                            intSaveIntLeft = Integer.parseInt(operateHelper.MathFloat(intLeft * heightDPI, 0).toString());
                            intSaveIntTop = Integer.parseInt(operateHelper.MathFloat(intTop * widthDPI, 0).toString());
                        }

                        // 按总旋转角度换算DPI后的宽高
                        if(((float)(operateHelper.getPrintDirect() * 90) + intAngle) % 360 != 90 && ((float)(operateHelper.getPrintDirect() * 90) + intAngle) % 360 != 270) {
                            // The size factors swap when direction plus block rotation makes a
                            // quarter or three-quarter turn, because the block's own width then
                            // runs along the label's height axis.
                            intSaveIntRight = Integer.parseInt(operateHelper.MathFloat(intRight * widthDPI, 0).toString());
                            intSaveIntBottom = Integer.parseInt(operateHelper.MathFloat(intBottom * heightDPI, 0).toString());
                        }
                        else
                        {
                            intSaveIntRight = Integer.parseInt(operateHelper.MathFloat(intRight * heightDPI, 0).toString());
                            intSaveIntBottom = Integer.parseInt(operateHelper.MathFloat(intBottom * widthDPI, 0).toString());
                        }

                        // 控件自身旋转后，在水平、垂直方向占用的长度
                        int intRecWidth = (intAngle != 90 && intAngle != 270) ? intSaveIntRight : intSaveIntBottom;
                        // The footprint reflects only the block's own rotation: at 90 or 270
                        // degrees, width and height trade places.
                        int intRecHeight = (intAngle != 90 && intAngle != 270) ? intSaveIntBottom : intSaveIntRight;

                        // Holds one origin per print direction: index 0 unrotated, and 1 to 3 for
                        // 90, 180 and 270 degrees counterclockwise, mirrored against the already
                        // swapped intWidth and intHeight. Example at factor 1: a 400 by 240 label,
                        // a block at 10,20 with a 100 by 30 footprint, index 2 gives x =
                        // 400-10-100 = 290 and y = 240-20-30 = 190.
                        int[][] intBlockRec = new int[4][2];

                        intBlockRec[0][0] = intSaveIntLeft;//原始基准点
                        intBlockRec[0][1] = intSaveIntTop;

                        intBlockRec[1][0] = intBlockRec[0][1];          //当前逆时针旋转90度时X
                        intBlockRec[1][1] = intHeight - intBlockRec[0][0] - intRecWidth;   //当前逆时针旋转90度时Y

                        intBlockRec[2][0] = intWidth - intBlockRec[0][0] - intRecWidth; //当前逆时针旋转180度时X
                        intBlockRec[2][1] = intHeight - intBlockRec[0][1] - intRecHeight;  //当前逆时针旋转180度时Y

                        intBlockRec[3][0] = intWidth - intBlockRec[0][1] - intRecHeight; //当前逆时针旋转270度时X
                        intBlockRec[3][1] = intBlockRec[0][0];  //当前逆时针旋转270度时Y

                        //数据顺序一定要与对应的角度索引相一致
                        int[] intPosition_ = intBlockRec[0];
                        // Direction 1 picks index 3, 2 picks index 2 and 3 picks index 1; any
                        // other value, including 0, keeps index 0. Example: with direction 1 the
                        // label becomes 240 by 400, so for the same block index 3 gives x =
                        // 240-20-30 = 190 and y = 10.
                        switch (operateHelper.getPrintDirect())
                        {
                            case 1:
                                intPosition_ = intBlockRec[3];
                                break;
                            case 2:
                                intPosition_ = intBlockRec[2];
                                break;
                            case 3:
                                intPosition_ = intBlockRec[1];
                                break;
                        }

                        // The view types text, names ending in "line" and image do not overlap, so
                        // at most one of the three branches writes an entry for a block.
                        if(mWwinPrinterBlockParam.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.text)
                        {
                            String[] strArray = mWwinPrinterBlockParam.getBlockTextParamList();
                            if (strArray == null)
                            {
                                continue;
                            }
                            // Counterclockwise quarter turns for the text, combining direction and
                            // block angle. Example: direction 1 with a 90-degree block gives 2.
                            // The int cast cuts a non-multiple of 90 toward zero.
                            int _DPI = (int)((((operateHelper.getPrintDirect() * 90) + intAngle)) / 90);//再加上整体旋转的角度，真实文本角度，逆时针旋转的角度
                            // 构造文本参数
                            {
                                // Starts empty, so the first kept line gets no leading separator.
                                String s_MSG = "";

                                {// 重算文本 换行
                                    Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                                    // 注意行距需要考虑
                                    float fontHeight = fontMetrics.descent - fontMetrics.ascent;
                                    float fontROW = fontMetrics.leading;
                                    float fontHEIGHT = fontHeight + fontROW;

                                    // 可显示的最大行数，至少一行，且不超过文本行数
                                    int intMaxLine = Math.round(intBottom / fontHEIGHT);
                                    // The number of lines that fit is based on intBottom before
                                    // DPI scaling. Example: intBottom 65 and a 30-unit line pitch
                                    // give round(2.17) = 2, which is then raised to at least 1.
                                    if (intMaxLine < 1)
                                    {
                                        intMaxLine = 1;
                                    }

                                    // Capped at the number of text lines, so a two-line block with
                                    // room for five writes two.
                                    intMaxLine = (intMaxLine > mWwinPrinterBlockParam.getBlockTextParamList().length ? mWwinPrinterBlockParam.getBlockTextParamList().length : intMaxLine);

                                    for (int mLine = 0; mLine < intMaxLine; mLine++)
                                    {
                                        // Only the first intMaxLine entries are used. Null or
                                        // empty entries add nothing and get no separator, so CRLF
                                        // appears only between non-empty lines.
                                        String s_Str = mWwinPrinterBlockParam.getBlockTextParamList()[mLine];

                                        if (s_Str != null && !s_Str.isEmpty())
                                        {
                                            if (!s_MSG.isEmpty())
                                            {
                                                s_MSG += "\r\n";
                                            }
                                            s_MSG += s_Str;
                                        }
                                    }
                                }

                                {
                                    serializer.startTag(null, "content");
                                    serializer.text(eol);

                                    serializer.startTag(null, "type");
                                    serializer.text(1 + "");
                                    serializer.endTag(null, "type");
                                    serializer.text(eol);

                                    serializer.startTag(null, "x");
                                    // x and y are written as floats, such as "190.0", while
                                    // picture entries write plain integers.
                                    serializer.text((float) intPosition_[0] + "");
                                    serializer.endTag(null, "x");
                                    serializer.text(eol);

                                    serializer.startTag(null, "y");
                                    serializer.text((float) intPosition_[1] + "");
                                    serializer.endTag(null, "y");
                                    serializer.text(eol);

                                    serializer.startTag(null, "w");
                                    // w and h are the DPI-scaled size, which already includes the
                                    // five-unit padding and the widest-line width.
                                    serializer.text(intSaveIntRight + "");
                                    serializer.endTag(null, "w");
                                    serializer.text(eol);

                                    serializer.startTag(null, "h");
                                    serializer.text(intSaveIntBottom + "");
                                    serializer.endTag(null, "h");
                                    serializer.text(eol);

                                    serializer.startTag(null, "center");
                                    // Alignment codes: left 1, centre 2, right 3; any other value
                                    // falls back to 1.
                                    switch(mWwinPrinterBlockParam.getPaintTextAlign())
                                    {
                                        case LEFT:
                                            serializer.text("1");
                                            break;
                                        case CENTER:
                                            serializer.text("2");
                                            break;
                                        case RIGHT:
                                            serializer.text("3");
                                            break;
                                        default:
                                            serializer.text("1");
                                            break;
                                    }
                                    serializer.endTag(null, "center");
                                    serializer.text(eol);

                                    String  fontFileName = mWwinPrinterBlockParam.getPaintFontPath();

                                    // 从字体文件读取字体名称，读取不到时按文件名取字体编号
                                    ixvodorPrinterTTFAttributesParser mttfParser = new ixvodorPrinterTTFAttributesParser();
                                    // The font name comes from the font file through the TTF
                                    // parser. When none is found, a code is chosen by a substring
                                    // of the path: songti 1, fzxh 2, heiti 3, huakangshaonv 4, and
                                    // 3 for any other path.
                                    mttfParser.parse(fontFileName);
                                    String fontName = mttfParser.getFontName();
                                    if(fontName == null || fontName.isEmpty())
                                    {
                                        String fontCODE = "3";
                                        if(fontFileName.indexOf("songti") >= 0)
                                            fontCODE = "1";
                                        else if(fontFileName.indexOf("fzxh") >= 0)
                                            fontCODE = "2";
                                        else if(fontFileName.indexOf("heiti") >= 0)
                                            fontCODE = "3";
                                        else if(fontFileName.indexOf("huakangshaonv") >= 0)
                                            fontCODE = "4";

                                        fontName = fontCODE;
                                    }

                                    serializer.startTag(null, "fontName");
                                    serializer.text(fontName);
                                    serializer.endTag(null, "fontName");
                                    serializer.text(eol);
                                    //                                                --nStyle 属性   文本格式 0:正常 1:加粗 2:倾斜 3:加粗且倾斜
                                    String styleFontCode = "0";
                                    // Bold alone gives 1, italic alone 2, both 3, and neither
                                    // keeps 0.
                                    if(mWwinPrinterBlockParam.getPaintTextBold() && !mWwinPrinterBlockParam.getPaintTextItalic())
                                        styleFontCode = "1";
                                    else if(!mWwinPrinterBlockParam.getPaintTextBold() && mWwinPrinterBlockParam.getPaintTextItalic())
                                        styleFontCode = "2";
                                    else if(mWwinPrinterBlockParam.getPaintTextBold() && mWwinPrinterBlockParam.getPaintTextItalic())
                                        styleFontCode = "3";

                                    serializer.startTag(null, "style");
                                    serializer.text(styleFontCode);
                                    serializer.endTag(null, "style");
                                    serializer.text(eol);

                                    serializer.startTag(null, "size");
                                    // Text size is scaled by the factor of the label axis that the
                                    // text height runs along: widthDPI for directions 1 and 3,
                                    // heightDPI otherwise.
                                    serializer.text((mPaint.getTextSize() * (operateHelper.getPrintDirect() == 1 || operateHelper.getPrintDirect() == 3 ? widthDPI : heightDPI)) + "");
                                    serializer.endTag(null, "size");
                                    serializer.text(eol);

                                    serializer.startTag(null, "rotation");
                                    serializer.text(_DPI + "");
                                    serializer.endTag(null, "rotation");
                                    serializer.text(eol);

                                    serializer.startTag(null, "msg");
                                    serializer.text(s_MSG);
                                    serializer.endTag(null, "msg");
                                    serializer.text(eol);

                                    serializer.endTag(null, "content");
                                    serializer.text(eol);
                                }
                            }
                        }

                        // Matches every view type whose name ends in "line", such as
                        // rectangle_line. The shape is drawn into a bitmap and sent as a picture
                        // entry.
                        if(mWwinPrinterBlockParam.getViewType().toString().endsWith("line"))
                        {
                            // 线 和 边框线 先画到bitmap，再以图片内容输出
                            Bitmap line_bmp = Bitmap.createBitmap(intSaveIntRight, intSaveIntBottom, Bitmap.Config.ARGB_8888);
                            boolean ness = true;
                            Canvas canvas = new Canvas(line_bmp);
                            {
                                int intDr = operateHelper.getPrintDirect();
                                if(intDr != 1 && intDr != 3)
                                    canvas.scale(widthDPI, heightDPI);
                                else
                                    canvas.scale(heightDPI, widthDPI);
                                Paint paint = new Paint();
                                // The stroke width is the block's line width in unscaled units;
                                // the canvas scale enlarges it along with everything else.
                                paint.setStrokeWidth(mWwinPrinterBlockParam.getLineWidth());
                                paint.setAntiAlias(true);
                                paint.setStyle(Paint.Style.STROKE);

                                // 生成线坐标
                                try
                                {
                                    // Half the stroke width insets the path, so a stroke centred
                                    // on it stays inside the bitmap. Example: line width 4 on a
                                    // 105 by 35 block gives corners at (103,2), (103,33), (2,33)
                                    // and back to (2,2). The start at x 0 makes the top edge reach
                                    // the left border.
                                    float Def_ = mWwinPrinterBlockParam.getLineWidth() / 2.0f;
                                    Path path = new Path();
                                    if (mWwinPrinterBlockParam.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.rectangle_line)
                                    {
                                        // 横线 头 尾，竖线 头尾，最后头 闭环
                                        // -Def_线宽度的一半，线必须放在边框内
                                        // 横线 头
                                        path.moveTo(0 + 0, Def_ + 0);
                                        path.lineTo(0 + intRight - 0 - Def_, Def_ + 0);
                                        // 竖线
                                        path.lineTo(0 + intRight - 0 - Def_, Def_ + intBottom - Def_ * 2);

                                        //最后头 闭环
                                        path.lineTo(Def_ + 0, Def_ + intBottom - Def_ * 2);
                                        path.lineTo(Def_ + 0, Def_ + 0);
                                    }
                                    else
                                    {
                                        // Any other line type is one horizontal stroke along the
                                        // top, from x 0 to the full width, at a y of half the
                                        // stroke width.
                                        path.moveTo(0 + 0, Def_ + 0);
                                        path.lineTo(0 + 0 + intRight, Def_ + 0);
                                    }
                                    canvas.drawPath(path, paint);
                                }
                                catch (Exception error)
                                {
                                    // A drawing failure leaves ness false, and the block then
                                    // writes no entry.
                                    System.out.println("重写线、线框至图片异常，原因：" + error.toString());
                                    ness = false;
                                }

                            }

                            if (ness)
                            {
                                Matrix matrix = new Matrix();
                                // Rotates by direction times 90 plus the block angle about the
                                // bitmap centre. The rotated bitmap's own size is written as w and
                                // h, while x and y come from the origin chosen above.
                                matrix.setRotate(operateHelper.getPrintDirect() * 90 + intAngle, line_bmp.getWidth() / 2, line_bmp.getHeight() / 2);
                                Bitmap mBitmap = Bitmap.createBitmap(line_bmp, 0, 0, line_bmp.getWidth(), line_bmp.getHeight(), matrix, true);
                                {
                                    serializer.startTag(null, "content");
                                    serializer.text(eol);

                                    serializer.startTag(null, "type");
                                    serializer.text(6 + "");
                                    serializer.endTag(null, "type");
                                    serializer.text(eol);

                                    serializer.startTag(null, "x");
                                    serializer.text(intPosition_[0] + "");
                                    serializer.endTag(null, "x");
                                    serializer.text(eol);

                                    serializer.startTag(null, "y");
                                    serializer.text(intPosition_[1] + "");
                                    serializer.endTag(null, "y");
                                    serializer.text(eol);

                                    serializer.startTag(null, "w");
                                    serializer.text(mBitmap.getWidth() + "");
                                    serializer.endTag(null, "w");
                                    serializer.text(eol);

                                    serializer.startTag(null, "h");
                                    serializer.text(mBitmap.getHeight() + "");
                                    serializer.endTag(null, "h");
                                    serializer.text(eol);

                                    serializer.startTag(null, "msg");
                                    serializer.text(ixvodorPrinterBitmapHelper.Bitmap2Base64String(mBitmap));
                                    serializer.endTag(null, "msg");
                                    serializer.text(eol);

                                    serializer.endTag(null, "content");
                                    serializer.text(eol);

                                    // Frees the rotated copy after it has been encoded.
                                    if (mBitmap != null)
                                    {
                                        mBitmap.recycle();
                                    }
                                }
                            }
                        }

                        // Image blocks whose bitmap is null write no entry.
                        if (mWwinPrinterBlockParam.getViewType() == ixvodorPrinterBlockParamHelper.ViewTypeEnum.image)
                        {// 图片控件：按缩放比例将图片居中画到新的bitmap上
                            Bitmap bitmap = mWwinPrinterBlockParam.getBitmap();
                            // Becomes true only after the bitmap is drawn without an exception.
                            boolean ness = false;

                            if (bitmap != null)
                            {
                                // Uses the same DPI-scaled target and canvas scaling as lines, so
                                // the centring below is computed in unscaled units.
                                Bitmap ret_bmp = Bitmap.createBitmap(intSaveIntRight, intSaveIntBottom, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(ret_bmp);
                                {
                                    int intDr = operateHelper.getPrintDirect();
                                    if(intDr != 1 && intDr != 3)
                                        canvas.scale(widthDPI, heightDPI);
                                    else
                                        canvas.scale(heightDPI, widthDPI);
                                    Paint paint = new Paint();
                                    paint.setStrokeWidth(1f);
                                    paint.setAntiAlias(true);
                                    paint.setStyle(Paint.Style.FILL);

                                    try
                                    {
                                        // 按图片缩放比例绘制，并居中
                                        {
                                            // Example: intRight 105, a 200-wide bitmap and scale
                                            // multiple 2 give x = (105-100)/2 = 2.5. The offset
                                            // uses the bitmap size divided by the scale multiple.
                                            // postScale also applies getWidthScale and
                                            // getHeightScale to the drawn size, before the
                                            // translate.
                                            float widthP = mWwinPrinterBlockParam.getWidthScale();
                                            float heightP = mWwinPrinterBlockParam.getHeightScale();
                                            Matrix matrix = new Matrix();
                                            matrix.postScale(widthP / mIxvodorPrinterLabelParam.getScaleMultiple(), heightP / mIxvodorPrinterLabelParam.getScaleMultiple());
                                            float x = (intRight - (bitmap.getWidth() / mIxvodorPrinterLabelParam.getScaleMultiple())) / 2.0f;
                                            float y = (intBottom - (bitmap.getHeight() / mIxvodorPrinterLabelParam.getScaleMultiple())) / 2.0f;
                                            matrix.postTranslate(x, y);

                                            canvas.drawBitmap(bitmap, matrix, paint);
                                            matrix.postTranslate(-x, -y);
                                        }
                                        ness = true;
                                    }
                                    catch (Exception error)
                                    {
                                        System.out.println("重写图像至图片异常，原因：" + error.toString());
                                        ness = false;
                                    }
                                }

                                if (ness)
                                {
                                    Matrix matrix = new Matrix();
                                    // Rotates the same way as lines, combining direction and block
                                    // angle.
                                    matrix.setRotate(operateHelper.getPrintDirect() * 90 + intAngle, ret_bmp.getWidth() / 2, ret_bmp.getHeight() / 2);
                                    Bitmap mBitmap = Bitmap.createBitmap(ret_bmp, 0, 0, ret_bmp.getWidth(), ret_bmp.getHeight(), matrix, true);
                                    {
                                        serializer.startTag(null, "content");
                                        serializer.text(eol);

                                        serializer.startTag(null, "type");
                                        serializer.text(6 + "");
                                        serializer.endTag(null, "type");
                                        serializer.text(eol);

                                        serializer.startTag(null, "x");
                                        serializer.text(intPosition_[0] + "");
                                        serializer.endTag(null, "x");
                                        serializer.text(eol);

                                        serializer.startTag(null, "y");
                                        serializer.text(intPosition_[1] + "");
                                        serializer.endTag(null, "y");
                                        serializer.text(eol);

                                        serializer.startTag(null, "w");
                                        serializer.text(mBitmap.getWidth() + "");
                                        serializer.endTag(null, "w");
                                        serializer.text(eol);

                                        serializer.startTag(null, "h");
                                        serializer.text(mBitmap.getHeight() + "");
                                        serializer.endTag(null, "h");
                                        serializer.text(eol);

                                        serializer.startTag(null, "msg");
                                        serializer.text(ixvodorPrinterBitmapHelper.Bitmap2Base64String(mBitmap));
                                        serializer.endTag(null, "msg");
                                        serializer.text(eol);

                                        serializer.endTag(null, "content");
                                        serializer.text(eol);

                                        if (mBitmap != null)
                                        {
                                            mBitmap.recycle();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                serializer.endTag(null, "data");
                serializer.text(eol);
            }

            serializer.endTag(null, "label");
            serializer.endDocument();
            serializer.flush();

            // The StringWriter holds the whole document, which is then encoded as UTF-8 to match
            // the declaration.
            String strData = writer.toString();
            ba_Data = strData.getBytes("UTF-8");
        }
        catch (Exception ex)
        {
            System.out.println("生成标签Xml内容异常，原因：" + ex.getMessage());
            ba_Data = null;
        }
        return ba_Data;
    }

     //停止“生成Xml内容”的队列线程
    public void StopXmlDataArrayThread()
    {
        // Interrupts and drops both threads without joining them. An interrupt is seen by the
        // Thread.sleep calls and by the background wait, which then returns null.
        if(xmlDataArrayThread != null)
        {
            xmlDataArrayThread.interrupt();
        }
        xmlDataArrayThread = null;

        if(labelParamThread != null)
        {
            labelParamThread.interrupt();
        }
        labelParamThread = null;
    }

     // 启动 生成Xml内容 的线程
    public void XmlDataArrayThreadStart()
    {
        // Both threads start only when the helper's label-list callback is set; otherwise only a
        // message is printed. The loader is started before the generator.
        if(operateHelper.iSetLabelParamListThread != null) {
            //调用装载
            labelParamThread = operateHelper.iSetLabelParamListThread.setLabelParamListThread(operateHelper.getLabelParamList());
            labelParamThread.start();

            xmlDataArrayThread = XmlDataArrayThread();
            xmlDataArrayThread.start();
        } else {
            System.out.println("未设置标签参数列表回调对象！");
        }
    }

    /**
     * rfid队列添加规则
     * @param str rfid编码
     */
    public void addRfidString(String str) {
        // Drops the code once a stop has been requested.
        if (!operateHelper.isStopPrintThread()) {
            getRfidStringList().add(str);
        }
    }

    /**
     * xml队列添加规则
     * @param bs xml数组
     */
    public void addXmlDataArray(byte[] bs) {
        // Drops the XML once a stop has been requested.
        if (!operateHelper.isStopPrintThread()) {
            getXmlDataArrayList().add(bs);
        }
    }

    /**
     * 获取标签内容线程
     * @return 标签内容获取线程
     */
    public Thread getLabelParamThread() {
        // Null before XmlDataArrayThreadStart and after StopXmlDataArrayThread.
        return labelParamThread;
    }

    /**
     * 待打印标签总数
     * @return 手动同步，多线程中的同时取值状态
     */
    public synchronized int getPrintWaitCount() {
        // Shares this object's lock with setPrintWaitCount. The queues are read and written
        // without locking.
        return printWaitCount;
    }

    /**
     * 当前存在的待打印rfid编码队列
     * @return rfid编码字符串列表
     */
    public ArrayList<String> getRfidStringList() {
        // Never returns null: a null list, including one stored by the setter, is replaced by a
        // new empty one.
        if (rfidStringList == null) {
            rfidStringList = new ArrayList<>();
        }
        return rfidStringList;
    }

    /**
     * 当前存在的待打印标签内容XML队列
     * @return xml字节数组列表
     */
    public ArrayList<byte[]> getXmlDataArrayList() {
        // Never returns null: a null list, including one stored by the setter, is replaced by a
        // new empty one.
        if (xmlDataArrayList == null) {
            xmlDataArrayList = new ArrayList<>();
        }
        return xmlDataArrayList;
    }

    /**
     * 标签内容XML队列线程
     * @return 生成xml字节数组的线程
     */
    public Thread getXmlDataArrayThread() {
        // Null before XmlDataArrayThreadStart and after StopXmlDataArrayThread.
        return xmlDataArrayThread;
    }

    /**
     * 标签内容XML队列线程是否开启获取队列数据
     * @return 是否开启
     */
    public boolean isStartXmlDataArrayThread() {
        return startXmlDataArrayThread;
    }

    /**
     * 设置待打印标签总数
     * @param printWaitCount 待打印标签总数
     */
    public synchronized void setPrintWaitCount(int printWaitCount) {
        // Callers raise the count by calling the getter and then this setter, which are two
        // separately locked steps.
        this.printWaitCount = printWaitCount;
    }

    /**
     * 设置rfid字符串列表
     * @param rfidStringList rfid字符串数组
     */
    public void setRfidStringList(ArrayList<String> rfidStringList) {
        // Replaces the queue that the generator waits on. Passing null makes the next getter call
        // create an empty list.
        this.rfidStringList = rfidStringList;
    }

    /**
     * 设置标签XML字节数组列表
     * @param xmlDataArrayList 标签XML数组列表
     */
    public void setXmlDataArrayList(ArrayList<byte[]> xmlDataArrayList) {
        // Replaces the XML queue that the generator's waits measure. Passing null makes the next
        // getter call create an empty list.
        this.xmlDataArrayList = xmlDataArrayList;
    }

    /** Marks label num (from 1) as the one being printed, for the progress text. */
    public void setPrinterOperateHelperNum(int num) {
        // Passes the number straight to the helper.
        operateHelper.setCurrPrintNum(num);
    }
}
