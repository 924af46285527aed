/*
 * Prints bitmaps on a Bluetooth printer by sending raw text commands and a packed 1-bit image
 * through a Bluetooth object. The first connection that accepts a send is cached in
 * Common.bluetooth_w10. Every later PrintContent_W10 call reuses it until Close clears it.
 * LabelPrint sends each bitmap as its own job and stops at the first failure.
 */
package Jack.IxvodorPrinterHelper.sclt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;
import java.util.Set;

/**
 * 针对W10型号蓝牙标签打印机的封装类。
 * 通过Bluetooth类直接向打印机发送打印指令。
 */
public class PrinterW10 {

    public Bluetooth bluetooth = new Bluetooth();
    public String deviceMask = "";
    public boolean chkBounded = false;
    public BluetoothDevice bdtemp = null;

    /**
     * 实体打印W10蓝牙打印机
     *
     * @param bitmap     要打印的位图
     * @param nCopyCount 打印张数
     * @param times      连接重试次数，至少为5次
     * @return 2:连接或打印失败;3:打印数据已发送
     */
    private int PrintContent_W10(
            Bitmap bitmap,
            int nCopyCount,
            int ddfGap,
            int times) {
        int retcodeb = 2;
        try {
            if (Common.bluetooth_w10 == null) {
                // A bonded device whose name contains "IXVODOR" (case-sensitive) supplies the
                // address that connect uses below.
                Set<BluetoothDevice> bds = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                for (BluetoothDevice bd : bds) {
                    if (bd.getName() != null && bd.getName().indexOf("IXVODOR") >= 0) {
                        chkBounded = true;
                        bdtemp = bd;
                        deviceMask = bd.getAddress();
                        break;
                    }
                }

                //打开连接失败重新打开，存在不稳定的问题
                bluetooth = new Bluetooth();
                int rs = -1;
                if (times < 5) times = 5;
                // The first send on the fresh object is tried before any connect; each send
                // returning -1 triggers a connect and another try, with at least five tries in
                // total.
                for (int i = 0; i < times; i++) {
                    rs = bluetooth.SendData("N\r", Bluetooth.charsetType.GBK);
                    if (rs != -1) {
                        break;
                    } else {
                        bluetooth.connect(deviceMask);
                    }
                }
                if (rs == -1) {
                    return 2;
                }
                // Only a connection that accepted a send is cached.
                Common.bluetooth_w10 = bluetooth;
            } else {
                bluetooth = Common.bluetooth_w10;
            }
            int bmpW = bitmap.getWidth();//获取位图的大小
            int bmpH = bitmap.getHeight();
            // Drawing onto an ARGB_8888 copy gives getPixel one known pixel format whatever the
            // source config.
            Bitmap bm = Bitmap.createBitmap(bmpW, bmpH, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(bm);
            cv.drawBitmap(bitmap, 0, 0, null);
            // Bytes per row, rounded up: a width of 20 gives 2 full bytes plus 1, so 3.
            int intBMW = (int) bmpW / 8;
            if (bmpW % 8 > 0) intBMW++;
            byte[] a = new byte[intBMW * bmpH];
            for (int x = 0; x < bmpH; x++) {
                // The row stride in the buffer is the byte width.
                int intA = intBMW;
                int k9 = x * intA;
                String strbit = "";
                for (int y = 0; y < bmpW; y++) {
                    // Pixels equal to 0 (transparent) or -1 (opaque white) become bit 1, all
                    // others bit 0, filled most significant bit first.
                    if ((bm.getPixel(y, x)) != 0 && bm.getPixel(y, x) != -1) {
                        strbit += "0";
                    } else {
                        strbit += "1";
                    }
                    if (strbit.length() == 8) {
                        int aa = Integer.parseInt(strbit, 2);
                        // The byte completed at y = 7 goes to k9 + 0, the one at y = 15 to k9 + 1.
                        a[k9 + (int) ((y + 1) / 8) - 1] = (byte) (aa & 0xff);
                        strbit = "";
                    }
                }
                // A partial final byte is padded with 1 bits: four leftover pixels "0110" become
                // "01101111" in the row's last byte.
                if (strbit.length() > 0) {
                    while (strbit.length() < 8) {
                        strbit += "1";
                    }
                    a[k9 + intA - 1] = (byte) (Integer.parseInt(strbit, 2) & 0xff);
                }
            }
            // Sent in this order: a text command, the GW header with origin 0,0, bytes per row and
            // row count, the raw image bytes, a carriage return, then W with the copy count.
            bluetooth.SendData("N\r", Bluetooth.charsetType.GBK);
            bluetooth.SendData("GW0,0," + intBMW + "," + bmpH + ",", Bluetooth.charsetType.GBK);
            bluetooth.SendData(a);
            bluetooth.SendData("\r", Bluetooth.charsetType.GBK);
            bluetooth.SendData("W" + nCopyCount + "\r", Bluetooth.charsetType.GBK);
            retcodeb = 3;
        } catch (Exception ex) {
            // Any exception yields 2 without clearing Common.bluetooth_w10.
            retcodeb = 2;
        }
        return retcodeb;
    }


    public void Close() {
        if (bluetooth != null) {
            try {
                bluetooth.close();
                // Cleared only if close() returns normally, so the next print builds a new
                // connection.
                Common.bluetooth_w10 = null;
            } catch (Exception ex) {
            }
        }
    }

    /**
     * w10/W10蓝牙打印机的打印标签的方法
     * 本方法是直接调用Bluetooth.class实现的打印。
     *
     * @param listBmp    bmp数据
     * @param nCopyCount 打印张数
     * @param ddfGap     打印间隙
     * @return 最后一次打印的结果，3为成功；列表为空时返回-1
     */
    public int LabelPrint(List<Bitmap> listBmp, int nCopyCount, int ddfGap) {
        int retcodeb = -1;
        // Stops at the first result other than 3, so later bitmaps are not sent.
        for (Bitmap bmp : listBmp) {
            retcodeb = PrintContent_W10(bmp, nCopyCount, ddfGap, 5);
            if (retcodeb != 3) break;// 连接失败，打印失败
        }
        return retcodeb;
    }
}
