package com.ixvodor.wewinprinter_api;

import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.CheckPrinterType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Random;

/**
 * 描述： 打印执行线程操作类
 */
class PrintRunnable implements Runnable {
    /**
     * 操作实例对象
     */
    final ixvodorPrinterOperateHelper helper;

    /**
     * 构造函数-初始化参数
     * @param helper 操作实例对象
     */
    PrintRunnable(ixvodorPrinterOperateHelper helper) {
        // Sends one print command per label, always taking the label at index 0 of the decoded
        // lists. Every early exit reports to myHandler with a message code.
        this.helper = helper;
    }

    /**
	 * 线程具体执行方法
	 */
	public void run() {
		//try-catch-发送打印指令异常捕获
		try {
		    //渲染任务数判断结果
			boolean resultValue = true;
			// Polls the connection every 100 ms, at most 10 times (about 1 s), before going on.
			int index = 0;
            //循环检测打印连接
            while (!helper.isConnected() && (index < 10)) {
                if (index < 10) {
                    index++;
                    try {
                        Thread.sleep(100);
                    } catch (Exception ex) {

                    }
                } else {
                    //更新Handler请求执行事务
                    helper.myHandler.sendEmptyMessage(23);
                    return;
                }
            }
            //日期
            Date d;
            //判断打印解码后的Xml指令数组线程客户端是否为空
			if (helper.xmlDataArrayThreadClass == null) {
                //更新Handler请求执行事务
                helper.myHandler.sendEmptyMessage(-1);
            } else {
                //获取当前时间
                long timeInterval = new Date().getTime();
                //循环等待解码后的Xml指令数组线程开始解码(最多等待1000ms)
				while (!helper.xmlDataArrayThreadClass.isStartXmlDataArrayThread()) {
                    //当前时间
                    d = new Date();
                    //时间间隔ms数 = 当前时间 - 开始等待时间
                    long interval = d.getTime() - timeInterval;
                    //时间间隔ms数在允许的时间范围
                    if (interval <= 1000) {
                        //使当前线程休眠100ms
                        try {
                            // Gives the XML decoding thread up to 1000 ms to start. Printing goes
                            // on after that even if it has not started.
                            Thread.sleep(100);
                        } catch (Exception ex) {

                        }
                    } else {
                        break;
                    }
                }
                //结果判断
                if (helper.getPrintListCount() == 0) {
                    //更新Handler请求执行事务
                    helper.myHandler.sendEmptyMessage(14);
                } else {
                    //平滑等待wewinPrinterConnectionHelper检测连接方法
                    while (ixvodorPrinterConnectionHelper.getInstance(helper.context).isCheckingConnection()) {
                        // Blocks until the connection check finishes, so the status queries below
                        // do not overlap it.
                        try {
                            //使当前线程休眠10ms
                            Thread.sleep(10);
                        } catch (Exception ex) {

                        }
                    }

                    // Scale factors for the label length field. They are set again for each label
                    // from the 300 or 203 dpi answer below.
                    float w = 1f;
                    float h = 1f;

                    //等待已生成的待打印数据达到5份
                    while ((helper.xmlDataArrayThreadClass != null) && (helper.xmlDataArrayThreadClass.getPrintWaitCount() < 5)) {
                        //更新等待生成提示信息
                        ixvodorPrinterAsyncProgress.showMessage = helper.isChinese() ? "等待生成..." : "Waiting to generate...";
                        //判断停止打印操作线程
                        if (helper.isStopPrintThread()) {
                            // Buffering ends early on stop, or when fewer than 5 labels remain,
                            // since 5 prepared labels could then never appear. For example, 3
                            // labels in total means no wait.
                            break;
                        } else//当前在打印过程中
                        {
                            //根据打印总数和当前打印数计算出剩余打印数
                            int surplusValue = helper.getPrintListCount() - helper.getCurrPrintNum();
                            //剩余打印数小于5
                            if (surplusValue < 5) {
                                break;
                            }
                        }
                        //使当前线程休眠5ms
                        try {
                            Thread.sleep(5);
                        } catch (Exception ex) {

                        }
                    }

                    //判断停止打印操作线程
                    if (helper.isStopPrintThread()) {
                        //输出异常信息
                        System.out.println("取消打印操作！");
                        //更新Handler请求执行事务
                        helper.myHandler.sendEmptyMessage(-1);
                        //跳出结束
                        return;
                    }

                    //打印票控制-根据打印总数进行循环
                    int i;
                    // getPrintListCount is read on every pass. A status retry below decrements i
                    // so that the same label is checked and sent again.
                    for (i = 0; i < helper.getPrintListCount(); i++) {
                        //更新打印中的打印份数
                        helper.setCurrPrintNum(i + 1);
                        //判断停止打印操作线程
                        if (helper.isStopPrintThread()) {
                            //输出异常信息
                            System.out.println("取消打印操作！");
                            //更新Handler请求执行事务
                            helper.myHandler.sendEmptyMessage(-1);
                            //跳出结束
                            return;
                        }

                        //循环等待暂停操作的继续操作
                        while (helper.isPausePrintThread()) {
                            //判断停止打印操作线程
                            if (helper.isStopPrintThread()) {
                                // A paused print polls every 500 ms, and a stop still ends it.
                                break;
                            }
                            //使当前线程休眠500ms
                            try {
                                Thread.sleep(500);
                            } catch (Exception ex) {

                            }
                        }
                        //判断停止打印操作线程
                        if (helper.isStopPrintThread()) {
                            //输出异常信息
                            System.out.println("取消打印操作！");
                            //更新Handler请求执行事务
                            helper.myHandler.sendEmptyMessage(-1);
                            //跳出结束
                            return;
                        }

                        // Waits until at least one prepared label exists before sending the next
                        // one.
                        while ((helper.xmlDataArrayThreadClass != null) && (helper.xmlDataArrayThreadClass.getPrintWaitCount() == 0)) {
                            //判断停止打印操作线程
                            if (helper.isStopPrintThread()) {
                                break;
                            }
                            //使当前线程休眠5ms
                            try {
                                Thread.sleep(5);
                            } catch (Exception ex) {

                            }
                        }

                        //判断停止打印操作线程
                        if (helper.isStopPrintThread()) {
                            //输出异常信息
                            System.out.println("取消打印操作！");
                            //更新Handler请求执行事务
                            helper.myHandler.sendEmptyMessage(-1);
                            //跳出结束
                            return;
                        }

                        //正在打印中,解码后的Xml指令数组线程不为空
                        if (helper.xmlDataArrayThreadClass != null) {
                            //解码后的Xml指令数组为空时
                            if (helper.xmlDataArrayThreadClass.getXmlDataArrayList().size() <= 0) {
                                //更新Handler请求执行事务
                                helper.myHandler.sendEmptyMessage(-1);
                                //跳出结束
                                return;
                            }

                            //打印机状态查询指令
                            byte[] printerState = {0x06, 0x0A, 0x16, 0x0F, 0x00, 0x00, 0x00, 0x00, (byte) 0xA1};
                            //发送打印机状态查询指令
                            printerState = helper.sendMessage(printerState, 13);
                            //判断指令返回结果
                            if (printerState == null) {
                                //更新Handler请求执行事务
                                helper.myHandler.sendEmptyMessage(-1);
                                //跳出结束
                                return;
                            }

                            //返回错误值
                            int errorValue = 0x00;
                            //打印机状态-等待重试
                            boolean printerRetry = false;
                            //监测返回状态有效判断
                            if ((printerState.length >= 11) && (printerState[8] == (byte) 0xA1)) {
                                //状态字节转为二进制字符串
                                String str = ixvodorPrinterByteHelper.Bytes2Bin(new byte[]{printerState[9]});
                                //如果打印机状态字存在异常
                                if (str.indexOf("0") >= 0) {
                                    // The status is read only when the reply has at least 11 bytes
                                    // and byte 8 echoes 0xA1, the last byte of the query;
                                    // otherwise printing goes on unchecked. In byte 9, the first
                                    // zero bit that maps to a code decides the message. A zero at
                                    // position 1 sets nothing, and a zero at position 3 means
                                    // retry.
                                    for (int a = 0; a < str.length(); a++) {
                                        //状态
                                        String strState = str.substring(a, a + 1);
                                        //该位为0时根据位置确定错误码(第1位不作为错误处理)
                                        if (!strState.equals("1")) {
                                            if (a == 0) {
                                                errorValue = 0x18;
                                            }
                                            else if (a == 2) {
                                                errorValue = 0x19;
                                            }
                                            //需等待后重试
                                            else if (a == 3) {
                                                printerRetry = true;
                                            }
                                            else if (a == 4) {
                                                errorValue = 0x16;
                                            }
                                            else if (a == 5) {
                                                errorValue = 0x08;
                                            }
                                            else if (a == 6) {
                                                errorValue = 0x0A;
                                            } else if (a > 6) {
                                                errorValue = 0x06;
                                            }
                                            //存在错误值或等待重试时
                                            if ((errorValue != 0x00) || printerRetry) {
                                                break;
                                            }
                                        }
                                    }

                                    //判断异常情况存在
                                    if (errorValue != 0x00) {
                                        //更新Handler请求执行事务
                                        helper.myHandler.sendEmptyMessage(errorValue);
                                        //跳出结束
                                        return;
                                    }
                                }

                                //等待重试时
                                if (printerRetry) {
                                    //使当前线程休眠50ms
                                    try {
                                        // A retry waits 50 ms and then redoes this label. i--
                                        // cancels the loop's i++, and setCurrPrintNum writes the
                                        // same number again.
                                        Thread.sleep(50);
                                    } catch (Exception ex) {

                                    }
                                    //重置打印循环因子变量
                                    i--;
                                    continue;
                                } else {
                                    //状态字节转为二进制字符串
                                    str = ixvodorPrinterByteHelper.Bytes2Bin(new byte[]{printerState[10]});
                                    //如果打印机状态字存在异常
                                    if (str.indexOf("0") >= 0) {
                                        // Byte 10 is read only when byte 9 asked for no retry.
                                        // Zeros in its first four positions are ignored, and the
                                        // first later zero decides the error code.
                                        for (int a = 0; a < str.length(); a++) {
                                            //状态
                                            String strState = str.substring(a, a + 1);
                                            //该位为0时根据位置确定错误码(前4位不作为错误处理)
                                            if (!strState.equals("1")) {
                                                if (a == 4) {
                                                    errorValue = 0x1C;
                                                }
                                                else if (a == 5) {
                                                    errorValue = 0x1B;
                                                }
                                                else if (a == 6) {
                                                    errorValue = 0x1A;
                                                }
                                                else if (a > 6) {
                                                    errorValue = 0x1D;
                                                }
                                                //存在错误值时
                                                if (errorValue != 0x00) {
                                                    break;
                                                }
                                            }
                                        }

                                        //判断异常情况存在
                                        if (errorValue != 0x00) {
                                            //更新Handler请求执行事务
                                            helper.myHandler.sendEmptyMessage(errorValue);
                                            //跳出结束
                                            return;
                                        }
                                    }
                                }
                            }

                            //获取打印机型号
                            CheckPrinterType getPrinter = helper.doCheckP70PrinterType();
                            //判断是否失败
                            if (getPrinter == null)//失败时
                            {
                                //更新Handler请求执行事务
                                helper.myHandler.sendEmptyMessage(-1);
                                //跳出结束
                                return;
                            } else//成功时
                            {
                                // The 300/203 ratio scales the label size for 300 dpi. For
                                // example, 240 becomes 354.68, which is sent as 355.
                                if (getPrinter == CheckPrinterType.check_300point)//当前打印机为300dpi
                                {
                                    //实际打印宽度/高度(按300/203比例放大)
                                    w = h = 1.4778326F;
                                } else//当前打印机为203dpi
                                {
                                    //实际打印宽度/高度
                                    w = h = 1f;
                                }
                            }

                            //发送渲染状态数据
                            ixvodorPrinterAsyncProgress.showMessage = helper.showAsyncProcess();

                            //重置渲染状态
                            if (helper.xmlDataArrayThreadClass == null) {
                                //更新Handler请求执行事务
                                helper.myHandler.sendEmptyMessage(-1);
                                //跳出结束
                                return;
                            } else//处理客户列解码后的Xml指令数组线程对象正常时
                            {
                                //打印机为RFID打印机
                                if (helper.isRFIDPrinter()) {
                                    //渲染任务数判断
                                    if ((helper.xmlDataArrayThreadClass.getRfidStringList().size() == 0) && (helper.xmlDataArrayThreadClass.getXmlDataArrayList().size() == 0)) {
                                        // An RFID printer still has work while only RFID strings
                                        // remain; a plain printer needs print data.
                                        resultValue = false;
                                    }
                                } else//打印机为普通打印机
                                {
                                    //渲染任务数判断
                                    if (helper.xmlDataArrayThreadClass.getXmlDataArrayList().size() == 0) {
                                        resultValue = false;
                                    }
                                }
                            }

                            //判断渲染任务数不为0
                            if (!resultValue) {
                                //更新Handler请求执行事务
                                helper.myHandler.sendEmptyMessage(-1);
                                //跳出结束
                                return;
                            }

                            // Both lists act as queues. Index 0 is the label being sent, and it is
                            // removed after the send loop.
                            byte[] printData = null;
                            //取出首个打印数据
                            if(helper.xmlDataArrayThreadClass.getXmlDataArrayList().size()>0)
                            printData = helper.xmlDataArrayThreadClass.getXmlDataArrayList().get(0);

                            // With no print data, the length field is 0 and nothing follows the
                            // header.
                            int len = 0;
                            if (printData != null) len = printData.length;

                            // An empty RFID string means no RFID block and a 25-byte header.
                            String rfidStr = "";
                            if(helper.xmlDataArrayThreadClass.getRfidStringList().size()>0)
                            rfidStr = helper.xmlDataArrayThreadClass.getRfidStringList().get(0);

                            //RFID写入数据
                            byte[] rfidData = null;
                            byte[] writeStr;
                            if (!rfidStr.isEmpty()) {
                                // When the string length is odd, "00" is appended. The hex text is
                                // cut to 256 digits, so at most 128 bytes are written.
                                String hexRfidStr = ixvodorPrinterByteHelper.toHexString(rfidStr);
                                if ((rfidStr.length() % 2) > 0) {
                                    hexRfidStr = hexRfidStr + "00";
                                }
                                if (hexRfidStr.length() > 256) {
                                    hexRfidStr = hexRfidStr.substring(0, 256);
                                }
                                byte[] byteRfidStr = ixvodorPrinterByteHelper.HexString2Bytes(hexRfidStr);
                                byte[] lenMsg = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(byteRfidStr.length));

                                // The RFID block is 0x01, then one length byte, then the payload.
                                // It is at most 130 bytes, so its length fits in writeStr[21].
                                rfidData = new byte[2 + byteRfidStr.length];

                                rfidData[0] = 0x01;
                                rfidData[1] = lenMsg[0];
                                for (int a = 0; a < byteRfidStr.length; a++) {
                                    rfidData[a + 2] = byteRfidStr[a];
                                }
                                // Header layout: 0-3 fixed prefix, 4-7 data length, 8 marker 0xAB,
                                // 9 darkness, 10-11 print count, 12 gap flag, 13-14 gap, 15 cut
                                // type, 16 zero, 17-18 label length, 19-20 label total, 21 RFID
                                // block length, 22-24 zero, and the RFID block from 25. Print data
                                // is appended last.
                                writeStr = new byte[25 + rfidData.length];
                            } else writeStr = new byte[25];


                            writeStr[0] = 0x06;
                            writeStr[1] = 0x0a;
                            writeStr[2] = 0x16;
                            writeStr[3] = 0x0f;

                            // The data length goes big-endian into bytes 4-7. The hex is padded to
                            // an even digit count, then right-aligned with leading zeros. For
                            // example, 300 gives "012c" and bytes 00 00 01 2C.
                            String posLen = Integer.toHexString(len & 0xFFFFFFFF);
                            if (posLen.length() == 1 || (posLen.length() % 2) == 1) {
                                posLen = ('0' + posLen);
                            }

                            byte[] tmpPos = ixvodorPrinterByteHelper.HexString2Bytes(posLen);
                            for (int mms = 0; mms < 4 - tmpPos.length; mms++) {
                                writeStr[4 + mms] = 0;
                            }
                            for (int mms = 0; mms < tmpPos.length; mms++) {
                                writeStr[4 + mms + 4 - tmpPos.length] = tmpPos[mms];
                            }
                            // A send counts as accepted only when the reply echoes this 0xAB at
                            // byte 8.
                            writeStr[8] = (byte) 0xAB;

                            writeStr[9] = (byte) ((byte) helper.getDarkness() & 0xff);

                            // Two-byte fields are big-endian. Up to 255 the high byte is 0, so 3
                            // is sent as 00 03; above 255 both bytes come from the hex form.
                            byte[] printCounts = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(helper.getPrintCounts()));
                            if (helper.getPrintCounts() > 255) {
                                writeStr[10] = printCounts[0];
                                writeStr[11] = printCounts[1];
                            } else {
                                writeStr[10] = 0;
                                writeStr[11] = printCounts[0];
                            }

                            // A negative gap sends flag 0 with a gap of 0x10 (16). A gap of zero
                            // or more sends flag 1 with the given value.
                            int gapValue = helper.getDdfGap();
                            if(gapValue>=0)
                            {
                                writeStr[12] = 0x01;
                            }else {
                                gapValue = 0x10;
                                writeStr[12] = 0x00;
                            }

                            byte[] ddfGap = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(gapValue));
                            if (gapValue > 255) {
                                writeStr[13] = ddfGap[0];
                                writeStr[14] = ddfGap[1];
                            } else {
                                writeStr[13] = 0;
                                writeStr[14] = ddfGap[0];
                            }

                            // Cut type 0x03 is sent only with the last label of the run; earlier
                            // labels go out as 0x01.
                            int cutType = helper.getLabelCutType();
                            if(cutType==0x03) {
                                if (helper.getPrintListCount() != helper.getCurrPrintNum()) {
                                    cutType = 0x01;
                                }
                            }
                            writeStr[15] = (byte) (cutType & 0xff);
                            writeStr[16] = 0x00;


                            int labelHeights = 1;
                            // Directions 0 and 2 send the scaled label height; 1 and 3 send the
                            // scaled width. Both are rounded half up (BigDecimal mode 4).
                            if ((helper.getPrintDirect() == 0) || (helper.getPrintDirect() == 2)) {//横向打印
                                String height = new BigDecimal(String.valueOf(helper.getLabelHeight() * h)).setScale(0, 4).toString();

                                labelHeights = Integer.parseInt(height);
                            } else//竖向打印
                            {
                                    String width = new BigDecimal(String.valueOf(helper.getLabelWidth() * w)).setScale(0, 4).toString();

                                    labelHeights = Integer.parseInt(width);
                                }

                            byte[] labelHeight = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(labelHeights));
                            if (labelHeights > 255) {
                                writeStr[17] = labelHeight[0];
                                writeStr[18] = labelHeight[1];
                            } else {
                                writeStr[17] = 0;
                                writeStr[18] = labelHeight[0];
                            }

                            byte[] printListCount = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(helper.getPrintListCount()));
                            if (helper.getPrintListCount() > 255) {
                                writeStr[19] = printListCount[0];
                                writeStr[20] = printListCount[1];
                            } else {
                                writeStr[19] = 0;
                                writeStr[20] = printListCount[0];
                            }


                            // The RFID length also counts the 0x01 and length bytes, so a 4-byte
                            // payload gives 6.
                            if (rfidData != null) {
                                byte[] rfidLen = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(rfidData.length));
                                writeStr[21] = rfidLen[0];
                                writeStr[22] = 0;
                                writeStr[23] = 0;
                                writeStr[24] = 0;

                                for (int mms = 0; mms < rfidData.length; mms++) {
                                    writeStr[mms + 25] = rfidData[mms];
                                }
                            } else {
                                writeStr[21] = 0;
                                writeStr[22] = 0;
                                writeStr[23] = 0;
                                writeStr[24] = 0;
                            }


                            if (printData != null) {
                                writeStr = ixvodorPrinterByteHelper.byteArrayMerger(writeStr, printData);
                            }

                            // Up to 5 attempts. Success means reply byte 8 equals 0xAB and byte 9
                            // equals 0x01. Between tries there is a random pause of 0 to 40 ms in
                            // 10 ms steps. A null reply ends the whole run.
                            int reTry = 5;

                            while (reTry>0) {

                                byte[] rest = helper.sendMessage(writeStr,10);
                                //返回无效判断
                                if (rest == null) {
                                    //更新Handler请求执行事务
                                    helper.myHandler.sendEmptyMessage(-1);
                                    //跳出结束
                                    return;
                                }
                                //应答标识(应答长度不足时为空)
                                Byte resultIndex = rest.length > 8 ? rest[8] : null;
                                //发送结果,0x00表示发送成功
                                int state = 0x01;
                                if (resultIndex.byteValue() == (byte) 0xAB) {
                                    Byte resultState = rest.length > 9 ? rest[9] : null;
                                    if (resultState.byteValue() == 0x01) state = 0x00;
                                }
                                if(state==0x00){
                                  break;
                                }else{
                                   reTry-=1;
                                   try {
                                    Thread.sleep(new Random().nextInt(5)*10);
                                } catch (Exception ex) {

                                }
                               }
                            }

                            // sendPrintNum is 1-based, so it is 1 after the first label.
                            helper.setSendPrintNum(i + 1);

                            //取消渲染列表当前索引的处理客户列解码后的Xml指令数组
                            if ((helper.xmlDataArrayThreadClass != null) && (helper.xmlDataArrayThreadClass.getXmlDataArrayList() != null) && (helper.xmlDataArrayThreadClass.getXmlDataArrayList().size() > 0)) {
                                //移除索引
                                helper.xmlDataArrayThreadClass.getXmlDataArrayList().remove(0);
                            }

                            //取消渲染列表当前索引的RFID数据
                            if ((helper.xmlDataArrayThreadClass != null) && (helper.xmlDataArrayThreadClass.getRfidStringList() != null) && (helper.xmlDataArrayThreadClass.getRfidStringList().size() > 0)) {
                                //移除索引
                                helper.xmlDataArrayThreadClass.getRfidStringList().remove(0);
                            }

                            // Checked again before lowering the prepared count. Each sent label
                            // removes one entry from the head of each list and lowers the count by
                            // one.
                            if ((helper.xmlDataArrayThreadClass == null)) {
                                //更新Handler请求执行事务
                                helper.myHandler.sendEmptyMessage(-1);
                                //跳出结束
                                return;
                            }

                            //渲染进度有效打印份数列表数递减
                            helper.xmlDataArrayThreadClass.setPrintWaitCount(helper.xmlDataArrayThreadClass.getPrintWaitCount() - 1);
                        } else {
                            //更新Handler请求执行事务
                            helper.myHandler.sendEmptyMessage(-1);
                            //跳出结束
                            return;
                        }

                    }

                    //清空打印机的一些打印参数
                    helper.doClearPrinterParam();

                    //输出完成信息
                    System.out.println("打印操作完成！");
                }
            }
		} catch (Exception e) {
			//输出异常信息
			System.out.println("发送打印操作指令异常，原因：" + e.getMessage());
			//更新Handler请求执行事务
			helper.myHandler.sendEmptyMessage(2);
		}
	}

}
