/*
 * Prints labels on a Bluetooth printer through one ixvodorPrinterOperateAPI object, kept in
 * operateApi and reused across calls. When not already connected, LabelPrintP70 finds a bonded
 * "p70" device and opens it while a watchdog thread runs. It then passes label size and copy count
 * to the SDK and registers this object as the listener. The SDK then calls
 * setLabelParamListThread, which builds one label per stored bitmap. heiduSet reuses the same
 * connection to send a darkness value.
 */
package Jack.IxvodorPrinterHelper.sclt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

import com.ixvodor.wewinprinter_api.ixvodorPrinterLabelParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 针对P70型号蓝牙标签打印机的WEWIN SDK封装类。
 * 通信方式为蓝牙接口，通过SDK的API直连打印机。
 */
public class PrinterP70 implements ixvodorPrinterOperateAPI.ISetLabelParamListThread {
    /**
     * Set by LabelPrintP70 before doOperatePrinter and read by the thread built in
     * setLabelParamListThread, one label per bitmap.
     */
    List<Bitmap> bitmaps;
    List<String> rfidstrList;
    ixvodorPrinterOperateAPI operateApi = null;
    /**
     * Written by the calling thread after doOpenConnection and read by the watchdog thread, hence
     * volatile.
     */
    volatile Boolean iscon = false;

    public PrinterP70() {
    }

    //打印机连接的蓝牙设备
    private BluetoothDevice GetDevice() {
        // Returns null when Bluetooth is off or no bonded device name contains "p70".
        BluetoothDevice bd = null;
        //获取系统蓝牙适配器
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //判断蓝牙是否启用
        if (bluetoothAdapter.isEnabled()) {
            //获取需要打印的蓝牙设备
            Set<BluetoothDevice> bds = bluetoothAdapter.getBondedDevices();
            // The first match in set iteration order wins, in any letter case; devices without a
            // name are skipped.
            for (BluetoothDevice bluetoothDevice : bds) {
                String name = bluetoothDevice.getName();
                if (name != null && name.toLowerCase().indexOf("p70") >= 0) {
                    bd = bluetoothDevice;
                    break;
                }
            }

        }
        return bd;
    }

    public void Close() {
        try {
            if (operateApi != null) {
                operateApi.doCloseConnection();
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * P70打印标签方法
     *
     * @param listBmp       bmp数据
     * @param smdrRFIDLists rfid标签的编号
     * @param nCopyCount    打印数量
     * @param context
     * @return 1:未发现蓝牙设备;2:打开蓝牙失败，设备连接失败;3:已提交打印
     */
    public int LabelPrintP70(List<Bitmap> listBmp, List<String> smdrRFIDLists, int nCopyCount, int ddfGap, final Context context, String labelExtralMark) {
        int retcodeb = -1;
        // Created on the first call with that call's context and reused afterwards, also by
        // heiduSet.
        if (operateApi == null) {
            operateApi = new ixvodorPrinterOperateAPI(context);
        }
        //如果还没有连接
        if (!operateApi.isConnected()) {
            BluetoothDevice bd = GetDevice();
            if (bd == null) {
                return 1;
            }

            //判断蓝牙连接状态的线程
            final Runnable isBTConnection = new Runnable() {
                @Override
                public void run() {
                    // Polls once a second until more than five whole seconds have passed; with
                    // integer division the loop ends on the sixth wake-up, about six seconds after
                    // start, whatever the connection did meanwhile.
                    Date sj1 = new Date();
                    while (true) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception ex) {
                        }
                        Date sj2 = new Date();
                        long timespan = (sj2.getTime() - sj1.getTime()) / 1000;
                        if (timespan > 5)//5秒内没有连接，就断开
                        {
                            break;
                        }
                    }
                    // Unless doOpenConnection has already stored true in iscon, the attempt is
                    // stopped.
                    if (!iscon) {
                        operateApi.doStopConnection();
                    }
                }
            };
            //打开蓝牙连接
            iscon = false;
            // Started before doOpenConnection so that it runs alongside it; iscon is cleared just
            // above so a true left from an earlier call cannot keep the watchdog from acting.
            new Thread(isBTConnection).start();
            iscon = operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth, bd);
        }
        // isConnected() covers a connection kept from an earlier call, iscon the one just opened.
        if (!operateApi.isConnected() && !iscon) {
            retcodeb = 2;
        } else {
            // These must be set before doOperatePrinter because the listener thread reads them;
            // listBmp needs at least one element, as the label size comes from its first bitmap.
            this.bitmaps = listBmp;
            this.rfidstrList = smdrRFIDLists;
            operateApi.setLabelName(labelExtralMark);
            operateApi.setDdfGap(ddfGap);
            operateApi.setPrintListCount(bitmaps.size());
            operateApi.setLabelWidth(bitmaps.get(0).getWidth());
            operateApi.setLabelHeight(bitmaps.get(0).getHeight());
            operateApi.setPrintCounts(nCopyCount);
            operateApi.setPrintDirect(0);
            operateApi.setISetLabelParamListThread(this);
            operateApi.doOperatePrinter(context);
            // 3 means the job was handed to the SDK, not that it printed.
            retcodeb = 3;
        }
        return retcodeb;
    }

    /**
     * P70蓝牙打印机的调试参数的设定方法
     *
     * @param sd            黑度值
     * @param cntxtActivity
     * @return 无返回值
     */
    public void heiduSet(int sd, Context cntxtActivity) {
        // A local flag shadowing the field: no watchdog runs here and the field is left alone.
        Boolean iscon = false;
        if (operateApi == null) {
            operateApi = new ixvodorPrinterOperateAPI(cntxtActivity);
        }
        //如果还没有连接
        if (!operateApi.isConnected()) {
            BluetoothDevice bd = GetDevice();
            if (bd != null) {
                //打开蓝牙连接
                iscon = operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth, bd);
            }

        }
        // With no connection the darkness value is dropped without any report.
        if (operateApi.isConnected() || iscon) {
            operateApi.doOperatePrinter(ixvodorPrinterOperateAPI.OperatePrinterType.operateDarkness, sd);
        }
    }

    @Override
    public Thread setLabelParamListThread(final List<ixvodorPrinterLabelParamHelper> labelparamlist) {
        // Returned unstarted; when run it fills the list the SDK passed in.
        Thread setlabelparamthread = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                for (Bitmap bmp : bitmaps) {
                    ixvodorPrinterLabelParamHelper lph = new ixvodorPrinterLabelParamHelper();
                    ixvodorPrinterBlockParamHelper bph = new ixvodorPrinterBlockParamHelper();
                    bph.setLeft(0);
                    bph.setTop(0);
                    bph.setWidth(bmp.getWidth());
                    bph.setHeight(bmp.getHeight());
                    bph.setRotation(0);
                    bph.setBitmap(bmp);
                    bph.setViewType(ixvodorPrinterBlockParamHelper.ViewTypeEnum.image);
                    lph.setBlockParam(bph);
                    // RFID text is attached by index only for RFID printers: three bitmaps with
                    // two strings give RFID on labels 0 and 1. rfidstrList is not read when
                    // isRFIDPrinter() is false.
                    if (operateApi.isRFIDPrinter() && rfidstrList.size() > i) {
                        lph.setRfidString(rfidstrList.get(i));
                    }
                    labelparamlist.add(lph);
                    i++;
                }
            }
        });
        return setlabelparamthread;
    }
}
