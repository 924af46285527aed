/*
 * Sends a queue of generated labels to a connected printer one label at a time, and reports each
 * outcome by posting an integer code to operateHelper.myHandler. It first waits for the connection
 * and the dot-array generator. On models other than p1200 it checks printer status and handshake
 * data, then may send the label gap. For each label it waits for a generated entry, polls until
 * the printer is ready, sends any background and the label's blocks, issues a print frame, and
 * removes the entry from the generator's queue. Stop, pause and progress text are shared with
 * operateHelper and ixvodorPrinterAsyncProgress.
 */
package com.ixvodor.wewinprinter_api;

import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper.ViewTypeEnum;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.CheckPrinterStoreType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

class PrintRunnable implements Runnable{

    /**
     * Holds the state shared with the rest of the API: connection, label lists, counters, stop and
     * pause flags, the dot-array generator, and the handler that receives result codes.
     */
    final ixvodorPrinterOperateHelper operateHelper;
    
    PrintRunnable(ixvodorPrinterOperateHelper o){
        this.operateHelper = o;
    }
    
    /**
     * Each early return posts one code and leaves the remaining labels unsent. The model-id send
     * and parameter clearing at the end run only when the label loop finishes. An exception thrown
     * anywhere in the body is caught at the end and reported as code 2.
     */
    @Override
    public void run() {
        try {
            int i,m,k,p,d;

            int labelHeight,labelWidth,pageDDFGap;
            byte[] m1;
            byte[] m2;
            byte[] buff;

            long timeStart,timeNow;

            // Polls the connection every 100 ms. After 10 waits, about one second, the next failed
            // check posts 23.
            int startCount = 0;
            while (!operateHelper.isConnected()){
                if(startCount >= 10){
                    operateHelper.myHandler.sendEmptyMessage(23);
                    return;
                }
                startCount++;
                try {
                    Thread.sleep(100);
                }catch(Exception ex){
                }
            }


            // Without the generator there is no source of label data, so the run ends with -1
            // before any frame is sent.
            if(operateHelper.dotArrayThreadClass == null){
                operateHelper.myHandler.sendEmptyMessage(-1);
                return;
            }

            long receiveTime = new Date().getTime();
            // Gives the generator up to about 1000 ms, in 100 ms steps, to report that it has
            // started. Printing goes on after the limit even if it has not started.
            while (!operateHelper.dotArrayThreadClass.isStartDotArrayThread() && ((new Date()).getTime() - receiveTime <= 1000)){
                try {
                    Thread.sleep(100);
                } catch (Exception ex) {
                }
            }

            // An empty label list posts 14, and nothing is sent to the printer.
            if(operateHelper.getPrintListCount() == 0){
                operateHelper.myHandler.sendEmptyMessage(14);
                return;
            }

            // Waits in 10 ms steps, with no time limit, until the connection helper is not in a
            // connection check. This keeps its traffic from mixing with the frames below.
            while (ixvodorPrinterConnectionHelper.getInstance(operateHelper.context).isCheckingConnection()){
                try{
                    Thread.sleep(10);
                }catch (Exception ex){
                }
            }


            // Printers whose lowercased name starts with "p1200" skip both the status check and
            // the handshake checks.
            if(!operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p1200")){
                m1 = operateHelper.doOperatePrinter(ixvodorPrinterOperateAPI.OperatePrinterType.operateCheck, 0);
                // A null reply from the status operation is treated as a lost connection and posts
                // -1.
                if(m1 == null){
                    operateHelper.myHandler.sendEmptyMessage(-1);
                    return;
                }
                // A reply is judged only when it has at least 4 bytes and byte 2 equals -95;
                // otherwise printing goes on without the handshake check. A nonzero byte 3 is a
                // status value that selects the code to post.
                if(m1.length >= 4 && (-95) == m1[2]){
                    if(m1[3] != 0){
                        int toastFlg = 5;
                        // p30 printers map status values through their own table. For example,
                        // status 3 posts 15 on a p30 but 8 on other models, and values outside
                        // each table post 5.
                        if(operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p30")){
                            switch (m1[3]){
                                case 1:
                                    toastFlg = 17;
                                    break;
                                case 2:
                                    toastFlg = 18;
                                    break;
                                case 3:
                                    toastFlg = 15;
                                    break;
                                case 4:
                                    toastFlg = 19;
                                    break;
                                case 5:
                                    toastFlg = 20;
                                    break;
                                case 6:
                                    toastFlg = 6;
                                    break;
                                case 7:
                                    toastFlg = 21;
                                    break;
                                default:
                                    toastFlg = 5;
                                    break;
                            }
                        }else {
                            switch (m1[3]) {
                                case 1:
                                    toastFlg = 6;
                                    break;
                                case 2:
                                    toastFlg = 7;
                                    break;
                                case 3:
                                    toastFlg = 8;
                                    break;
                                case 4:
                                    toastFlg = 9;
                                    break;
                                case 5:
                                    toastFlg = 10;
                                    break;
                                case 8:
                                    toastFlg = 22;
                                    break;
                                default:
                                    toastFlg = 5;
                                    break;
                            }
                        }
                        operateHelper.myHandler.sendEmptyMessage(toastFlg);
                        return;
                    }else{
                        // With status 0, the handshake reply is inspected only when it is exactly
                        // 26 bytes; a null reply or any other length skips the name and count
                        // checks.
                        m1 = operateHelper.doOperatePrinter(ixvodorPrinterOperateAPI.OperatePrinterType.operateShakeHand, 0);
                        if(m1 != null && m1.length == 26) {
                            if (m1[5] != -1){
                                // Byte 5 is masked to an unsigned name length, and the name is
                                // copied from byte 6 onward. A length byte of -1 (0xFF) skips
                                // these checks.
                                byte[] printNameHexArray = new byte[m1[5] & 0x00FF];
                                for (m = 0; m < printNameHexArray.length; m++) {
                                    printNameHexArray[m] = m1[m + 6];
                                }
                                String printNameFromPrinter = ixvodorPrinterByteHelper.decode(ixvodorPrinterByteHelper.Bytes2HexString(printNameHexArray));
                                // The printer's name is compared lowercased and with spaces
                                // removed, so "VD 40" becomes "vd40".
                                printNameFromPrinter = printNameFromPrinter.toLowerCase(Locale.US).replace(" ","");
                                String currLabelName = operateHelper.getLabelName().toLowerCase(Locale.US);

                                // For a p30 reporting a name that starts with "vd", only the label
                                // name's part before the first hyphen must match; for example,
                                // "abc-40" is reduced to "abc".
                                if(operateHelper.getPrinterName().toLowerCase(Locale.US).startsWith("p30") && printNameFromPrinter.startsWith("vd") && currLabelName.indexOf("-") >= 0){
                                    currLabelName = currLabelName.substring(0,currLabelName.indexOf("-"));
                                }
                                // The label name only has to occur somewhere inside the printer
                                // name. If it does not, 16 is posted.
                                if(printNameFromPrinter.indexOf(currLabelName) < 0){
                                    operateHelper.myHandler.sendEmptyMessage(16);
                                    return;
                                }
                                // Bytes 20 and 21 form a 16-bit value with byte 20 as the low
                                // byte; for example, 0x10 and 0x01 give 0x0110 = 272. The masks
                                // remove sign extension from the signed bytes. A value of zero
                                // posts 15.
                                if((((m1[20] & 0xFF) | (m1[21] << 8 & 0xFF00))) == 0){
                                    operateHelper.myHandler.sendEmptyMessage(15);
                                    return;
                                }
                            }
                        }
                    }
                }
            }



            labelHeight = operateHelper.getLabelHeight();
            labelWidth = operateHelper.getLabelWidth();
            pageDDFGap = operateHelper.getDdfGap();
            // A negative gap skips the gap frame. The 8-byte frame holds 0x66, its own length,
            // command 0xA7, the label dimension in two bytes, the gap in two bytes, and the
            // getCheckNum byte.
            if(pageDDFGap >= 0){
                m1 = new byte[8];
                m1[0] = 0x66;
                m1[1] = 0x08;
                m1[2] = (byte)0xA7;
                // Print directions 0 and 2 use the label height; any other direction uses the
                // width.
                int gapWidth = (operateHelper.getPrintDirect() == 0 || operateHelper.getPrintDirect() == 2) ? labelHeight : labelWidth;

                // For values over 255 the two converted bytes are stored in swapped order;
                // otherwise the single byte is followed by zero. The 0xA7, 0xAA, 0xAB and 0xAD
                // frames all encode their two-byte fields this way.
                buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(gapWidth));
                if(gapWidth > 255){
                    m1[3] = buff[1];
                    m1[4] = buff[0];
                }else {
                    m1[3] = buff[0];
                    m1[4] = (byte) 0x00;
                }

                buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(pageDDFGap));
                if(pageDDFGap > 255){
                    m1[5] = buff[1];
                    m1[6] = buff[0];
                }else {
                    m1[5] = buff[0];
                    m1[6] = (byte) 0x00;
                }
                // getCheckNum runs over the frame while its last byte is still zero, so the check
                // byte is always written last.
                m1[7] = operateHelper.getCheckNum(m1);

                // Only a null reply counts as failure; the reply's content is not examined.
                byte[] rBuff = operateHelper.sendMessage(m1);
                if(rBuff == null){
                    operateHelper.myHandler.sendEmptyMessage(-1);
                    return;
                }
            }

            // Lets the generator get ahead before sending. The wait ends when it holds 5 ready
            // labels, when fewer than 5 labels remain unprinted, or when printing is stopped. For
            // example, with 3 labels and none printed, 3 − 0 < 5 ends the wait at once.
            while (operateHelper.dotArrayThreadClass != null && operateHelper.dotArrayThreadClass.getPrintWaitCount() < 5){
                ixvodorPrinterAsyncProgress.showMessage = operateHelper.isChinese() ? "等待生成..." : "Waiting to generate...";
                if(operateHelper.isStopPrintThread()) {
                    break;
                }
                if((operateHelper.getPrintListCount() - operateHelper.getCurrPrintNum()) < 5){
                    break;
                }
                try{Thread.sleep(5);}catch (Exception ex){}
            }
 
            // A stop requested during that wait posts -1 before any label is sent.
            if(operateHelper.isStopPrintThread()){
                System.out.println("取消打印操作！");
                operateHelper.myHandler.sendEmptyMessage(-1);
                return;
            }

            // Index i walks the label list and picks the label parameters at get(i), while the
            // generator queue is always read from its head. The two stay paired because each
            // completed iteration removes exactly one head entry.
            for (i = 0; i < operateHelper.getPrintListCount(); i++) {

                // The current number is one-based and set before sending. It therefore equals the
                // list count while the last label is in progress, which the last-label flag in the
                // print frame depends on.
                operateHelper.setCurrPrintNum(i + 1);

                if(operateHelper.isStopPrintThread()){
                    System.out.println("取消打印操作！");
                    operateHelper.myHandler.sendEmptyMessage(-1);
                    return;
                }
                // While paused, polls every 500 ms. A stop request also ends this wait, so the
                // stop check that follows can return.
                while (true) {
                    if (!operateHelper.isPausePrintThread() || operateHelper.isStopPrintThread()) {
                        break;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (Exception ex) {
                    }
                }

                if(operateHelper.isStopPrintThread()){
                    System.out.println("取消打印操作！");
                    operateHelper.myHandler.sendEmptyMessage(-1);
                    return;
                }

                // Waits in 5 ms steps until the generator has at least one label ready, or until a
                // stop is requested.
                while (operateHelper.dotArrayThreadClass != null && operateHelper.dotArrayThreadClass.getPrintWaitCount() == 0) {
                    if(operateHelper.isStopPrintThread()){
                        break;
                    }
                    try {
                        Thread.sleep(5);
                    } catch (Exception ex) {
                    }
                }

                if(operateHelper.isStopPrintThread()){
                    System.out.println("取消打印操作！");
                    operateHelper.myHandler.sendEmptyMessage(-1);
                    return;
                }

                // An empty queue at this point posts -1, even if the wait count was above zero.
                if(operateHelper.dotArrayThreadClass == null || operateHelper.dotArrayThreadClass.getCurrDotByteArrayList().size() <= 0){
                    operateHelper.myHandler.sendEmptyMessage(-1);
                    return;
                }


                // The 4-byte 0xAE frame polls the printer's readiness. It is resent until the
                // reply echoes 0xAE with status 0 or 2, the reply is null, or the timeout passes.
                m1 = new byte[4];
                m1[0] = (byte)0x66;
                m1[1] = (byte)0x04;
                m1[2] = (byte)0xAE;
                m1[3] = operateHelper.getCheckNum(m1);

                timeStart = new Date().getTime();
                boolean isStartPrint = false;
                while(true) {
                    // The stop flag is checked before every poll, so a stop ends the wait within
                    // one poll and one pause cycle.
                    if (operateHelper.isStopPrintThread()) {
                        System.out.println("取消打印操作！");
                        operateHelper.myHandler.sendEmptyMessage(-1);
                        return;
                    }
                    m2 = operateHelper.sendMessage(m1);
                    if (m2 == null) {
                        break;
                    }
                    if (m2.length >= 4 && (byte) 0xAE == m2[2]) {
                        if (m2[3] == 0x00 || m2[3] == 0x02) {
                            isStartPrint = true;
                            break;
                        }
                    }
                    // The pause wait inside polling looks only at the pause flag; a stop is
                    // noticed at the top of the next poll.
                    ixvodorPrinterAsyncProgress.showMessage = operateHelper.isChinese() ? "等待打印..." : "Waiting to print...";
                    while(true){
                        if(!operateHelper.isPausePrintThread()){
                            break;
                        }
                        try{Thread.sleep(500);}catch (Exception ex){}
                    }
                    timeNow = new Date().getTime();
                    // The timeout in ms is (label dimension + 400) / 8 × 300 × copy count, using
                    // integer division, with a floor of 10000 ms. For a dimension of 240 and 1
                    // copy: 640 / 8 = 80, and 80 × 300 = 24000 ms. With 0 copies the product is 0
                    // and the floor applies.
                    int tempTime = (((operateHelper.getPrintDirect() == 0 || operateHelper.getPrintDirect() == 2) ? operateHelper.getLabelHeight() : operateHelper.getLabelWidth()) + 400)/8*300*operateHelper.getPrintCounts();
                    if(tempTime < 10000){
                        tempTime = 10000;
                    }
                    if(timeNow - timeStart > tempTime) {
                        break;
                    }
                }

                // A null reply posts -1, status 2 posts 30, and a timeout without status 0 or 2
                // posts 12. Only status 0 goes on to send data.
                if(m2 == null){
                    operateHelper.myHandler.sendEmptyMessage(-1);
                    return;
                }else if(m2.length >= 4 && (byte)0xAE == m2[2]) {
                    if(m2[3] == 0x02){
                        operateHelper.myHandler.sendEmptyMessage(30);
                        return;
                    }
                }
                if(!isStartPrint){
                    operateHelper.myHandler.sendEmptyMessage(12);
                    return;
                }


                // Once the printer is ready, the waiting text is replaced by the progress text
                // from operateHelper.
                ixvodorPrinterAsyncProgress.showMessage = operateHelper.showAsyncProcess();

                CheckPrinterStoreType tempStoreType = CheckPrinterStoreType.check_StorePointArea_Empty;

                int currFonyTypePixels = (tempStoreType == CheckPrinterStoreType.check_Store300FontArea) ? 300 : 200;

                // Label parameters are taken at the same index as the label being printed. The
                // font-area checks and the regeneration call below read them.
                ixvodorPrinterLabelParamHelper labelParam = (ixvodorPrinterLabelParamHelper) operateHelper.getLabelParamList().get(i);

                // When a background is set, it is sent before the label's own blocks, and it is
                // resent for every label.
                if(operateHelper.hasBackground){
                    tempStoreType = CheckPrinterStoreType.check_StorePointArea_Empty;
                    // Polls every 100 ms until backgroundArray is set. PrepareBackgroundRunnable
                    // sets it for printers whose names do not start with "p70". This wait does not
                    // check the stop flag.
                    while(true){
                        if(operateHelper.backgroundArray != null){
                            break;
                        }else{
                            try{Thread.sleep(100);}catch (Exception ex){}
                        }
                    }

                    // errTimes lets one background block be resent up to 5 times after rejected
                    // replies. Once the budget is used up, the block is left unsent, the loop
                    // moves on, and the budget resets to 5.
                    int errTimes = 5;

                    for(m = 0; m < operateHelper.backgroundArray.size(); m++){
                        ixvodorPrinterByteArrayHelper bgArray = (ixvodorPrinterByteArrayHelper) operateHelper.backgroundArray.get(m);

                        m1 = new byte[10];
                        m1[0] = (byte)0x66;
                        m1[1] = (byte)10;
                        m1[2] = (byte)0xAA;
                        // Byte 3 is the left position in 8-dot bytes, bytes 4–5 the top, byte 6
                        // the width in bytes rounded up, and bytes 7–8 the height. For example,
                        // left 16 gives 2, and width 100 gives 12 + 1 = 13.
                        m1[3] = (byte)((bgArray.getLeft() / 8) & 0xFF);
                        buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(bgArray.getTop()));
                        if(bgArray.getTop() > 255){
                            m1[4] = buff[1];
                            m1[5] = buff[0];
                        }else {
                            m1[4] = buff[0];
                            m1[5] = (byte) 0x00;
                        }
                        m1[6] = (byte)((bgArray.getWidth() / 8 + (bgArray.getWidth() % 8 > 0 ? 1 : 0)) & 0xFF);

                        buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(bgArray.getHeight()));
                        if(bgArray.getHeight() > 255){
                            m1[7] = buff[1];
                            m1[8] = buff[0];
                        }else {
                            m1[7] = buff[0];
                            m1[8] = (byte) 0x00;
                        }
                        m1[9] = operateHelper.getCheckNum(m1);

                        // For background blocks, only a null header reply ends the job; the header
                        // reply's content is not checked.
                        byte[] rBuff = operateHelper.sendMessage(m1);
                        if (rBuff == null) {
                            operateHelper.myHandler.sendEmptyMessage(-1);
                            return;
                        }
                        m1 = bgArray.getByteArray();
                        // The data frame is 0x66, 0xAB, the total frame length (data + 4) in two
                        // bytes, then the data. A 300-byte block gives 304, which needs both
                        // length bytes.
                        byte[] buff_temp = new byte[m1.length + 4];

                        buff_temp[0] = (byte) 0x66;
                        buff_temp[1] = (byte) 0xAB;
                        buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(m1.length + 4));
                        if (m1.length + 4 > 255) {
                            buff_temp[2] = buff[1];
                            buff_temp[3] = buff[0];
                        } else {
                            buff_temp[2] = buff[0];
                            buff_temp[3] = 0x00;
                        }
                        d = 4;
                        for (k = 0; k < m1.length; k++) {
                            buff_temp[d] = m1[k];
                            d++;
                        }

                        boolean hasErr = false;
                        // There is a single attempt per pass. The reply is accepted only if it
                        // echoes 0xAB with status 0; a short reply, another command or another
                        // status marks the block for a resend.
                        for (k = 0; k < 1; k++) {
                            boolean isContinue = false;
                            m1 = operateHelper.sendMessage(buff_temp);
                            if (m1 == null) {
                                operateHelper.myHandler.sendEmptyMessage(-1);
                                return;
                            }
                            Byte respCmd = m1.length > 2 ? m1[2] : null;
                            if (respCmd != null && respCmd == (byte) 0xAB) {
                                Byte respState = m1.length > 3 ? m1[3] : null;
                                if (respState == null || respState != (byte) 0x00) {
                                    isContinue = true;
                                }
                            } else {
                                isContinue = true;
                            }
                            if (isContinue) {
                                hasErr = true;
                                break;
                            }
                        }
                        if (hasErr) {
                            if (errTimes > 0) {
                                // Decrementing m makes the for loop's increment land on the same
                                // block again. The random sleep of 0–40 ms spaces out the resends.
                                m--;
                                errTimes--;
                            } else {
                                errTimes = 5;
                            }
                            try {
                                Thread.sleep((new Random().nextInt(5)) * 10);
                            } catch (Exception ex) {
                            }
                        } else {
                            errTimes = 5;
                        }
                    }
                }

                // The font area can only be used for plain text in the printer's built-in sizes and fonts
                if((tempStoreType == CheckPrinterStoreType.check_Store200FontArea || tempStoreType == CheckPrinterStoreType.check_Store300FontArea) && !operateHelper.hasBackground) {
                    boolean isContinue = false;
                    for(int j = 0; j < labelParam.getBlockParamList().size(); j++){
                        ixvodorPrinterBlockParamHelper blockParam = (ixvodorPrinterBlockParamHelper) labelParam.getBlockParamList().get(j);
                        // An image block, any view type whose name ends in "line", or a text block
                        // whose font path contains "fzxh" or "huakangshaonv" moves the label to
                        // the point-area path.
                        if(blockParam.getViewType() == ViewTypeEnum.image || blockParam.getViewType().toString().endsWith("line")){
                            isContinue = true;
                            break;
                        }
                        if (blockParam.getViewType() == ViewTypeEnum.text){
                            if(blockParam.getPaintFontPath().indexOf("fzxh") >= 0 || blockParam.getPaintFontPath().indexOf("huakangshaonv") >= 0){
                                isContinue = true;
                                break;
                            }
                            int sizeRate_i = 0;
                            float sizeRate = blockParam.getPaintTextSize();
                            // A text size must equal one of 14 exact float values, indexed 0 to
                            // 13. Any other size leaves the index at 0 and, since it is not the
                            // first value, also moves the label to the point-area path.
                            if(sizeRate == ((float) 21.126)){
                                sizeRate_i = 0;
                            }
                            if(sizeRate == ((float) 25.3944)){
                                sizeRate_i = 1;
                            }
                            if(sizeRate == ((float) 29.6268)){
                                sizeRate_i = 2;
                            }
                            if(sizeRate == ((float) 33.8592)){
                                sizeRate_i = 3;
                            }
                            if(sizeRate == ((float) 39.5024)){
                                sizeRate_i = 4;
                            }
                            if(sizeRate == ((float) 42.324)){
                                sizeRate_i = 5;
                            }
                            if(sizeRate == ((float) 50.7888)){
                                sizeRate_i = 6;
                            }
                            if(sizeRate == ((float) 62.0752)){
                                sizeRate_i = 7;
                            }
                            if(sizeRate == ((float) 67.7184)){
                                sizeRate_i = 8;
                            }
                            if(sizeRate == ((float) 73.3616)){
                                sizeRate_i = 9;
                            }
                            if(sizeRate == ((float) 101.5776)){
                                sizeRate_i = 10;
                            }
                            if(sizeRate == ((float) 118.5072)){
                                sizeRate_i = 11;
                            }
                            if(sizeRate == ((float) 135.4368)){
                                sizeRate_i = 12;
                            }
                            if(sizeRate == ((float) 203.1552)){
                                sizeRate_i = 13;
                            }
                            if(sizeRate_i == 0 && sizeRate != ((float) 21.126)) {
                                isContinue = true;
                                break;
                            }
                        }
                    }
                    if(isContinue){
                        tempStoreType = CheckPrinterStoreType.check_StorePointArea_Empty;
                    }
                }

                // set when the label has to be regenerated as a dot array
                boolean hasImage = false;
                if(tempStoreType == CheckPrinterStoreType.check_Store200FontArea || tempStoreType == CheckPrinterStoreType.check_Store300FontArea){

                        // In the font-area path, the printer is first polled with a 5-byte 0xAF
                        // frame until it echoes 0xAF with status 0, using the same timeout formula
                        // as the readiness poll. A null reply posts -1, and a timeout posts 12.
                        m1 = new byte[5];
                        m1[0] = (byte) 0x66;
                        m1[1] = (byte) 0x05;
                        m1[2] = (byte) 0xAF;
                        m1[3] = (byte) 0x01;
                        m1[4] = operateHelper.getCheckNum(m1);

                        int goBack = 0;
                        timeStart = new Date().getTime();
                        while (true) {
                            if (operateHelper.isStopPrintThread()) {
                                System.out.println("取消打印操作！");
                                operateHelper.myHandler.sendEmptyMessage(-1);
                                return;
                            }
                            m2 = operateHelper.sendMessage(m1);
                            if (m2 == null) {
                                break;
                            }
                            if (!(m2.length >= 4 && (byte) 0xAF == m2[2] && (byte) 0x00 == m2[3])) {
                                ixvodorPrinterAsyncProgress.showMessage = operateHelper.isChinese() ? "等待打印..." : "Waiting to print...";
                                while (true) {
                                    if (!operateHelper.isPausePrintThread()) {
                                        break;
                                    }
                                    try {
                                        Thread.sleep(500);
                                    } catch (Exception ex) {
                                    }
                                }
                                timeNow = new Date().getTime();
                                int tempTime = (((operateHelper.getPrintDirect() == 0 || operateHelper.getPrintDirect() == 2) ? operateHelper.getLabelHeight() : operateHelper.getLabelWidth()) + 400)/8*300*operateHelper.getPrintCounts();
                                if(tempTime < 10000){
                                    tempTime = 10000;
                                }
                                if (timeNow - timeStart > tempTime) {
                                    break;
                                }
                                continue;
                            } else {
                                goBack = 1;
                            }
                            break;
                        }

                        if(m2 == null){
                            operateHelper.myHandler.sendEmptyMessage(-1);
                            return;
                        }else if(goBack == 0){
                            operateHelper.myHandler.sendEmptyMessage(12);
                            return;
                        }

                        ixvodorPrinterAsyncProgress.showMessage = operateHelper.showAsyncProcess();

                        if (operateHelper.dotArrayThreadClass != null && operateHelper.dotArrayThreadClass.getCurrDotByteArrayList().size() > 0) {
                            byte[] buff_temp;
                            ArrayList<ixvodorPrinterByteArrayHelper> dotArray = (ArrayList<ixvodorPrinterByteArrayHelper>) operateHelper.dotArrayThreadClass.getCurrDotByteArrayList().get(0);
                            if (dotArray == null || dotArray.size() <= 0) {
                                tempStoreType = CheckPrinterStoreType.check_StorePointArea_Empty;
                                hasImage = true;
                            } else {
                                // Blocks are paired with the label's block parameters by index.
                                // Generated blocks beyond the parameter list are not sent.
                                for (int j = 0; j < dotArray.size(); j++) {
                                    if (labelParam.getBlockParamList().size() <= j) {
                                        break;
                                    }
                                    ixvodorPrinterByteArrayHelper blockArray = dotArray.get(j);
                                    // Rotation adds 90° per print direction to the block's rounded
                                    // rotation, modulo 360. For example, 90 with direction 3 gives
                                    // 360 % 360 = 0. Only 90, 180 and 270 map to 1, 2 and 3; every
                                    // other angle sends 0.
                                    int rotation = (Math.round(((ixvodorPrinterBlockParamHelper) labelParam.getBlockParamList().get(j)).getRotation()) + operateHelper.getPrintDirect() * 90) % 360;
                                    m1 = new byte[9];
                                    m1[0] = (byte) 0x66;
                                    m1[1] = (byte) 9;
                                    m1[2] = (byte) 0xD1;

                                    // Unlike the other frames, the 0xD1 position fields store
                                    // buff[0] first for values over 255, and a zero byte first
                                    // otherwise.
                                    buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(blockArray.getLeft()));
                                    if (blockArray.getLeft() > 255) {
                                        m1[3] = buff[0];
                                        m1[4] = buff[1];
                                    } else {
                                        m1[3] = 0;
                                        m1[4] = buff[0];
                                    }

                                    buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(blockArray.getTop()));
                                    if (blockArray.getTop() > 255) {
                                        m1[5] = buff[0];
                                        m1[6] = buff[1];
                                    } else {
                                        m1[5] = 0;
                                        m1[6] = buff[0];
                                    }

                                    m1[7] = (byte) 1;
                                    m1[8] = operateHelper.getCheckNum(m1);

                                    byte[] rBuff = operateHelper.sendMessage(m1);
                                    if (rBuff == null) {
                                        operateHelper.myHandler.sendEmptyMessage(-1);
                                        return;
                                    }

                                    m1 = new byte[7];
                                    m1[0] = (byte) 0x66;
                                    m1[1] = (byte) 7;
                                    m1[2] = (byte) 0xD2;

                                    int sizeRate_i = 0;
                                    float sizeRate = ((ixvodorPrinterBlockParamHelper) labelParam.getBlockParamList().get(j)).getPaintTextSize();
                                    if (sizeRate == ((float) 21.126)) {
                                        sizeRate_i = 0;
                                    }
                                    if (sizeRate == ((float) 25.3944)) {
                                        sizeRate_i = 1;
                                    }
                                    if (sizeRate == ((float) 29.6268)) {
                                        sizeRate_i = 2;
                                    }
                                    if (sizeRate == ((float) 33.8592)) {
                                        sizeRate_i = 3;
                                    }
                                    if (sizeRate == ((float) 39.5024)) {
                                        sizeRate_i = 4;
                                    }
                                    if (sizeRate == ((float) 42.324)) {
                                        sizeRate_i = 5;
                                    }
                                    if (sizeRate == ((float) 50.7888)) {
                                        sizeRate_i = 6;
                                    }
                                    if (sizeRate == ((float) 62.0752)) {
                                        sizeRate_i = 7;
                                    }
                                    if (sizeRate == ((float) 67.7184)) {
                                        sizeRate_i = 8;
                                    }
                                    if (sizeRate == ((float) 73.3616)) {
                                        sizeRate_i = 9;
                                    }
                                    if (sizeRate == ((float) 101.5776)) {
                                        sizeRate_i = 10;
                                    }
                                    if (sizeRate == ((float) 118.5072)) {
                                        sizeRate_i = 11;
                                    }
                                    if (sizeRate == ((float) 135.4368)) {
                                        sizeRate_i = 12;
                                    }
                                    if (sizeRate == ((float) 203.1552)) {
                                        sizeRate_i = 13;
                                    }
                                    m1[3] = (byte) sizeRate_i;

                                    // The font byte is 0 when the font path contains "songti" and
                                    // 1 for any other font.
                                    if (((ixvodorPrinterBlockParamHelper) labelParam.getBlockParamList().get(j)).getPaintFontPath().indexOf("songti") >= 0) {
                                        m1[4] = 0;
                                    } else {
                                        m1[4] = 1;
                                    }

                                    int rotation_i = 0;
                                    if (rotation == 90) {
                                        rotation_i = 1;
                                    }
                                    if (rotation == 180) {
                                        rotation_i = 2;
                                    }
                                    if (rotation == 270) {
                                        rotation_i = 3;
                                    }
                                    m1[5] = (byte) rotation_i;

                                    m1[6] = operateHelper.getCheckNum(m1);

                                    rBuff = operateHelper.sendMessage(m1);
                                    if (rBuff == null) {
                                        operateHelper.myHandler.sendEmptyMessage(-1);
                                        return;
                                    }

                                    buff_temp = blockArray.getByteArray();
                                    byte[] buff_images = new byte[buff_temp.length + 4];

                                    buff_images[0] = (byte) 0x66;
                                    buff_images[1] = (byte) 0xAB;
                                    buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(buff_temp.length + 4));
                                    if (buff_temp.length + 4 > 255) {
                                        buff_images[2] = buff[1];
                                        buff_images[3] = buff[0];
                                    } else {
                                        buff_images[2] = buff[0];
                                        buff_images[3] = 0x00;
                                    }
                                    d = 4;
                                    for (k = 0; k < buff_temp.length; k++) {
                                        buff_images[d] = buff_temp[k];
                                        d++;
                                    }

                                    // The block is resent up to 5 times while the reply lacks 0xAB
                                    // or has status 1. Status 2 moves this label to the point-area
                                    // path and sets hasImage.
                                    for (k = 0; k < 5; k++) {
                                        boolean isContinue_temp = false;
                                        m1 = operateHelper.sendMessage(buff_images);
                                        if (m1 == null) {
                                            operateHelper.myHandler.sendEmptyMessage(-1);
                                            return;
                                        }
                                        Byte respCmd = m1.length > 2 ? m1[2] : null;
                                        if (respCmd != null && respCmd == (byte) 0xAB && m1.length > 3) {
                                            byte respState = m1.length > 3 ? m1[3] : null;
                                            if (respState == (byte) 0x01) {
                                                isContinue_temp = true;
                                            }
                                            if (respState == (byte) 0x02) {
                                                tempStoreType = CheckPrinterStoreType.check_StorePointArea_Empty;
                                                hasImage = true;
                                            }
                                        } else {
                                            isContinue_temp = true;
                                        }
                                        if (isContinue_temp) {
                                            try {
                                                Thread.sleep((new Random().nextInt(5)) * 10);
                                            } catch (Exception ex) {
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            operateHelper.myHandler.sendEmptyMessage(-1);
                            return;
                        }
                }

                // The point-area path sends the label's generated blocks from the head of the
                // generator queue. That head entry is always the one for label i.
                if(tempStoreType == CheckPrinterStoreType.check_StorePointArea_Empty){
                    if (operateHelper.dotArrayThreadClass == null || operateHelper.dotArrayThreadClass.getCurrDotByteArrayList().size() <= 0) {
                        operateHelper.myHandler.sendEmptyMessage(-1);
                        return;
                    }
                    // hasImage means the font-area attempt was dropped. The label is regenerated
                    // through DotArrayReSetThreadStart and waited on in 50 ms steps, then the
                    // readiness poll is repeated with the same outcomes as before.
                    if(hasImage){
                        if(currFonyTypePixels == 300){
                            tempStoreType = CheckPrinterStoreType.check_Store300Point;
                        }
                        operateHelper.dotArrayThreadClass.DotArrayReSetThreadStart(labelParam,tempStoreType);
                        while (operateHelper.dotArrayThreadClass.isDotArrayReseting()){
                            try{Thread.sleep(50);}catch (Exception ex){}
                        }

                        byte[] temp_m2;
                        m1 = new byte[4];
                        m1[0] = (byte) 0x66;
                        m1[1] = (byte) 0x04;
                        m1[2] = (byte) 0xAE;
                        m1[3] = operateHelper.getCheckNum(m1);

                        boolean isResetStartPrint = false;
                        timeStart = new Date().getTime();
                        while (true) {
                            if (operateHelper.isStopPrintThread()) {
                                System.out.println("取消打印操作！");
                                operateHelper.myHandler.sendEmptyMessage(-1);
                                return;
                            }

                            temp_m2 = operateHelper.sendMessage(m1);
                            if (temp_m2 == null) {
                                break;
                            }
                            if (temp_m2.length >= 4 && (byte) 0xAE == temp_m2[2]) {
                                if (temp_m2[3] == 0x00 || temp_m2[3] == 0x02) {
                                    isResetStartPrint = true;
                                    break;
                                }
                            }
                            ixvodorPrinterAsyncProgress.showMessage = operateHelper.isChinese() ? "等待打印..." : "Waiting to print...";
                            while (true) {
                                if (!operateHelper.isPausePrintThread()) {
                                    break;
                                }
                                try {
                                    Thread.sleep(500);
                                } catch (Exception ex) {
                                }
                            }

                            timeNow = new Date().getTime();
                            int tempTime = (((operateHelper.getPrintDirect() == 0 || operateHelper.getPrintDirect() == 2) ? operateHelper.getLabelHeight() : operateHelper.getLabelWidth()) + 400)/8*300*operateHelper.getPrintCounts();
                            if(tempTime < 10000){
                                tempTime = 10000;
                            }
                            if (timeNow - timeStart > tempTime) {
                                break;
                            }
                        }

                        if (temp_m2 == null) {
                            operateHelper.myHandler.sendEmptyMessage(-1);
                            return;
                        } else if (temp_m2.length >= 4 && (byte) 0xAE == temp_m2[2] && temp_m2[3] == 0x02) {
                            operateHelper.myHandler.sendEmptyMessage(30);
                            return;
                        }
                        if (!isResetStartPrint) {
                            operateHelper.myHandler.sendEmptyMessage(12);
                            return;
                        }

                        ixvodorPrinterAsyncProgress.showMessage = operateHelper.showAsyncProcess();
                     }

                    ArrayList<ixvodorPrinterByteArrayHelper> dotArray = (ArrayList<ixvodorPrinterByteArrayHelper>) operateHelper.dotArrayThreadClass.getCurrDotByteArrayList().get(0);

                    // An empty generated entry is dropped and its wait count released. The label
                    // is then skipped with no print frame and no change to the sent count.
                    if (dotArray == null || dotArray.size() <= 0) {
                        operateHelper.dotArrayThreadClass.getCurrDotByteArrayList().remove(0);
                        operateHelper.dotArrayThreadClass.setPrintWaitCount(operateHelper.dotArrayThreadClass.getPrintWaitCount() - 1);
                        continue;
                    }

                    byte[] buff_temp;

                    // continue_flg limits resends after a rejected header: up to 5, after which
                    // the block is skipped and the budget resets. A rejected data frame resends
                    // the block without limit and leaves only 4 header retries.
                    int continue_flg = 5;
                    for(p = 0; p < dotArray.size(); p++){
                        ixvodorPrinterByteArrayHelper byteArray = dotArray.get(p);
                        buff_temp = new byte[10];

                        buff_temp[0] = (byte)0x66;
                        buff_temp[1] = (byte) 10;
                        buff_temp[2] = (byte) 0xAA;
                        // The header layout matches the background header: left in 8-dot bytes,
                        // top, width rounded up to whole bytes, and height.
                        buff_temp[3] = (byte) ((byteArray.getLeft() / 8) & 0xFF);
                        buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(byteArray.getTop()));
                        if (byteArray.getTop() > 255) {
                            buff_temp[4] = buff[1];
                            buff_temp[5] = buff[0];
                        } else {
                            buff_temp[4] = buff[0];
                            buff_temp[5] = (byte) 0x00;
                        }
                        buff_temp[6] = (byte) ((byteArray.getWidth() / 8 + (byteArray.getWidth() % 8 > 0 ? 1 : 0)) & 0xFF);

                        buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(byteArray.getHeight()));
                        if (byteArray.getHeight() > 255) {
                            buff_temp[7] = buff[1];
                            buff_temp[8] = buff[0];
                        } else {
                            buff_temp[7] = buff[0];
                            buff_temp[8] = (byte) 0x00;
                        }
                        buff_temp[9] = operateHelper.getCheckNum(buff_temp);

                        byte[] rBuff = operateHelper.sendMessage(buff_temp);
                        if (rBuff == null) {
                            operateHelper.myHandler.sendEmptyMessage(-1);
                            return;
                        }

                        boolean hasErr = false;
                        // The header reply must echo 0xAA with status 0. A reply of 2 bytes or
                        // fewer, a different command, or any other status counts as rejected.
                        Byte respCmd = rBuff.length > 2 ? rBuff[2] : null;
                        if (respCmd != null && respCmd == (byte) 0xAA) {
                            Byte respState = rBuff.length > 3 ? rBuff[3] : null;
                            if (respState == null || respState != (byte) 0x00) {
                                hasErr = true;
                            }
                        } else {
                            hasErr = true;
                        }

                        if (!hasErr) {
                            // The data is wrapped in the same 0xAB frame as background blocks,
                            // with the total length counting the 4 frame bytes.
                            m1 = byteArray.getByteArray();
                            buff_temp = new byte[m1.length + 4];

                            buff_temp[0] = (byte) 0x66;
                            buff_temp[1] = (byte) 0xAB;
                            buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(m1.length + 4));
                            if (m1.length + 4 > 255) {
                                buff_temp[2] = buff[1];
                                buff_temp[3] = buff[0];
                            } else {
                                buff_temp[2] = buff[0];
                                buff_temp[3] = 0x00;
                            }
                            d = 4;
                            for (k = 0; k < m1.length; k++) {
                                buff_temp[d] = m1[k];
                                d++;
                            }

                            m1 = operateHelper.sendMessage(buff_temp);
                            if (m1 == null) {
                                operateHelper.myHandler.sendEmptyMessage(-1);
                                return;
                            }
                            boolean isContinue = false;
                            respCmd = m1.length > 2 ? m1[2] : null;
                            if (respCmd != null && respCmd == (byte) 0xAB) {
                                Byte respState = m1.length > 3 ? m1[3] : null;
                                if (respState == null || respState != (byte) 0x00) {
                                    isContinue = true;
                                }
                            } else {
                                isContinue = true;
                            }
                            if (isContinue) {
                                // A stop request is checked only when a data frame is rejected,
                                // because that resend loop has no retry limit.
                                if (operateHelper.isStopPrintThread()) {
                                    System.out.println("取消打印操作！");
                                    operateHelper.myHandler.sendEmptyMessage(-1);
                                    return;
                                }
                                // a rejected data block is sent again unless printing is stopped
                                p--;
                                continue_flg = 4;
                                try {
                                    Thread.sleep((new Random().nextInt(5)) * 10);
                                } catch (Exception ex) {
                                }
                            } else {
                                continue_flg = 5;
                            }
                        } else if (continue_flg > 0) {
                            // Stepping p back resends this block's header after a random 0–40 ms
                            // sleep, while the budget lasts.
                            p--;
                            continue_flg--;
                            try {
                                Thread.sleep((new Random().nextInt(5)) * 10);
                            } catch (Exception ex) {
                            }
                        } else {
                            continue_flg = 5;
                        }
                    }
                }

                // The 9-byte 0xAD frame carries the total label count, the copy count from
                // getPrintCounts, a last-label flag, and the check byte.
                int printCount = operateHelper.getPrintListCount();

                m1 = new byte[9];
                m1[0] = (byte) 0x66;
                m1[1] = (byte) 0x09;
                m1[2] = (byte) 0xAD;
                buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(printCount));
                if (printCount > 255) {
                    m1[3] = buff[1];
                    m1[4] = buff[0];
                } else {
                    m1[3] = buff[0];
                    m1[4] = (byte) 0x00;
                }
                buff = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(operateHelper.getPrintCounts()));
                if (operateHelper.getPrintCounts() > 255) {
                    m1[5] = buff[1];
                    m1[6] = buff[0];
                } else {
                    m1[5] = buff[0];
                    m1[6] = (byte) 0x00;
                }
                // The flag is 1 only for the last label, because getCurrPrintNum was set to i + 1.
                // For 3 labels it is 0, 0, 1.
                m1[7] = (byte)((operateHelper.getCurrPrintNum() == operateHelper.getPrintListCount()) ? 1 : 0);
                m1[8] = operateHelper.getCheckNum(m1);

                // A null reply posts -1; the reply's content is not checked.
                m2 = operateHelper.sendMessage(m1);
                if (m2 == null) {
                    operateHelper.myHandler.sendEmptyMessage(-1);
                    return;
                }

                // The sent count is advanced only after the print frame gets a reply.
                operateHelper.setSendPrintNum(i + 1);

                if (operateHelper.dotArrayThreadClass == null || operateHelper.dotArrayThreadClass.getCurrDotByteArrayList().size() <= 0) {
                    operateHelper.myHandler.sendEmptyMessage(-1);
                    return;
                }
                // Removing the head and lowering the wait count frees a generator slot and puts
                // the next label's entry at index 0.
                operateHelper.dotArrayThreadClass.getCurrDotByteArrayList().remove(0);
                operateHelper.dotArrayThreadClass.setPrintWaitCount(operateHelper.dotArrayThreadClass.getPrintWaitCount() - 1);
            }

            // This point is reached only when every label has been handled. The model id is sent,
            // and its reply is not checked.
            operateHelper.doOperatePrinter(ixvodorPrinterOperateAPI.OperatePrinterType.operateSendModelId, operateHelper.getModelId());

            // Printer parameters are cleared only on this completed path; early returns leave them
            // as they are.
            operateHelper.doClearPrinterParam();

            System.out.println("打印操作完成！");
        } catch (Exception ex) {
            // Any exception thrown in the body ends here, and 2 is posted.
            System.out.println("发送打印操作指令异常，原因：" + ex.getMessage());
            operateHelper.myHandler.sendEmptyMessage(2);
        }
    }
}
