/*
 * Chooses a label-printer path from Bluetooth names and forwards bitmaps to it. printLable checks
 * the local adapter's own name, then bonded device names, and records the chosen kind in
 * printerType. That value routes the print to PrinterP30, PrinterW10, PrinterP70 or an external
 * print service reached by binding, and close and SetDuck read it again. For the bound service,
 * PrintContent_H50 keeps conn, connState and context as shared state. unBindServiceConnect uses
 * that state to release each binding at most once.
 */
package Jack.IxvodorPrinterHelper.sclt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import Jack.IxvodorPrinterHelper.IService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class WwPrint {

    protected String deviceMask = "";
    protected boolean chkBounded = false;// 是否与WEWIN打印机蓝牙配对
    /**
     * Kept across calls: close and SetDuck act on the last kind chosen, and printLable leaves it
     * unchanged when no bonded name matches. Values: 0 for p1200, "h50 printer" or "ixvodor h5"; 1
     * for other "h50"; 2 for p30 or p50; 3 for a generic "ixvodor" name; 4 when the local
     * adapter's own name matches H50; 5 for p70.
     */
    private int printerType = -1;//记录已经操作过的打印机类型，没有的话初始为-1


    /**
     * One helper per printer family, created with this object and reused, so PrinterP70 and
     * PrinterW10 keep their open connections between prints.
     */
    PrinterP30 p30 = new PrinterP30();
    PrinterW10 w10 = new PrinterW10();
    PrinterP70 p70 = new PrinterP70();


    Context context;


    //region 操作h50相关变量
    int connState = 0;
    /**
     * Text of the service's reply or error, shown as a Toast once the binding completes.
     */
    String result;
    IService iService;
    ServiceConnection conn;

    /**
     * Returns 3 as soon as binding is requested; the outcome arrives later in onServiceConnected
     * as a Toast, never as a return value.
     */
    private int PrintContent_H50(ArrayList<HashMap<String, Object>> listPrintHashtable, int nCopyCount, Context cntxt, int modelWidth, int modelHeight, int ddfGap) {
        // Releases any earlier binding first, while context still holds the context that created
        // it.
        unBindServiceConnect();
        context = cntxt;
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setAction("com.ixvodor.server.Printer");
        // The print job travels as intent extras: label size from the caller, copy count, gap and
        // one map per bitmap.
        intent.putExtra("modelWidth", modelWidth);
        intent.putExtra("modelHeight", modelHeight);
        intent.putExtra("printCount", nCopyCount);
        intent.putExtra("ddfGap", ddfGap);
        intent.putExtra("printHashtable", (ArrayList<HashMap<String, Object>>) listPrintHashtable);
        // Marks the new binding as open so unBindServiceConnect will release it.
        connState = 0;
        conn = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // 获取打印服务接口
                    iService = IService.Stub.asInterface(service);
                    if (iService != null) {
                        // Runs on the main thread, where Android delivers ServiceConnection
                        // callbacks; whatever happens, the finally block drops the binding
                        // afterwards.
                        result = iService.callMethodInService();
                    } else {
                        result = "访问打印接口为空";
                    }
                } catch (RemoteException e) {
                    result = e.getMessage();
                } finally {
                    unBindServiceConnect();
                }
                Toast.makeText(cntxt, result, Toast.LENGTH_LONG).show();
            }

            public void onServiceDisconnected(ComponentName name) {
                iService = null;
            }
        };
        // Android 5.0 and later bind a service only by an explicit intent: name the app that provides the print service.
        ResolveInfo printerService = context.getPackageManager().resolveService(intent, 0);
        // If no installed service answers the action, the intent is left without a package.
        if (printerService != null) {
            intent.setPackage(printerService.serviceInfo.packageName);
        }
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        return 3;
    }

    /**
     * PNG compression is lossless, so the quality argument 100 has no effect and the bytes keep
     * every pixel.
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    final void unBindServiceConnect() {
        // connState 1 means already released; with the null check, repeated calls from close and
        // from onServiceConnected unbind only once.
        if (conn == null || connState == 1) {
            return;
        }
        context.unbindService(conn);
        conn = null;
        connState = 1;
    }

    /**
     * Builds the entry the service expects for one bitmap: key "image" mapped to a one-element
     * list holding position 5,10, rotation 0 and the PNG bytes.
     */
    private HashMap<String, Object> getPrintHashMap(Bitmap bmp) {
        HashMap<String, Object> printHashtable = new HashMap<String, Object>();
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> ht_TextPtr = new HashMap<String, Object>();
        ht_TextPtr.put("left", 5);
        ht_TextPtr.put("top", 10);
        ht_TextPtr.put("rotate", 0);
        ht_TextPtr.put("img", Bitmap2Bytes(bmp));
        list.add(ht_TextPtr);
        printHashtable.put("image", list);
        return printHashtable;
    }

    //endregion


    public WwPrint() {
    }

    private List<Bitmap> mixBitmap(Bitmap bmp)// 将过长的图拆分成多张
    {
        List<Bitmap> bmps = new ArrayList<Bitmap>();
        int h = 200;
        int bh = bmp.getHeight();
        int bs = bh / h;
        int ys = bh % h;
        for (int i = 0; i < bs; i++) {
            bmps.add(Bitmap.createBitmap(bmp, 0, i * h, bmp.getWidth(), h));
        }
        bmps.add(Bitmap.createBitmap(bmp, 0, bs * h, bmp.getWidth(), ys));
        return bmps;

    }

    /**
     * 关闭所记录打印机的关闭操作，释放资源
     */
    public void close() {
        // Types 0 and 2 both printed through PrinterP30, so both close it.
        if (printerType == 0)//p1200,h50
        {
            p30.Close();
        } else if (printerType == 1)//h50
        {
            unBindServiceConnect();
        } else if (printerType == 2)//P30,P50
        {
            p30.Close();
        } else if (printerType == 3)//w10
        {
            w10.Close();
        } else if (printerType == 5)//p70
        {
            p70.Close();
        }

    }

    /**
     * Bitmap输入打印方法，<p>不带有rfid标签msg</p>
     *
     * @param listBmp    要打印的位图列表
     * @param nCopyCount 打印的张数
     * @param ddfGap     打印间隙
     * @param context    Activity的上下文
     * @return 当返回0时，表示蓝牙未启用；当返回-1时，表示位图列表为空；其他值为所用打印机的打印结果，返回3时表示连接和打印都成功
     */
    public int printLable(List<Bitmap> listBmp, int nCopyCount, int ddfGap, Context context) {
        // Stays 1 when no printer kind has ever been chosen, since no branch below then runs.
        int retcodeb = 1;
        ArrayList<HashMap<String, Object>> list = null;
        HashMap<String, Object> ht = null;
        if (listBmp.size() > 0) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Type 4 depends only on the local adapter's own name and skips the enabled check and
            // the bonded scan.
            String name = bluetoothAdapter.getName().toLowerCase();
            if (name.startsWith("h50") || name.indexOf("ixvodor h5") >= 0) {
                printerType = 4;
            } else {

                //获取系统蓝牙适配器
                if (!bluetoothAdapter.isEnabled()) return 0;

                //获取需要打印的蓝牙设备
                Set<BluetoothDevice> bds = bluetoothAdapter.getBondedDevices();

                // Check order matters: "h50 printer" and "ixvodor h5" come before plain "h50", and
                // the generic "ixvodor" comes last. The first match in bonded-set order wins. This
                // overload has no p70 case.
                for (BluetoothDevice bd : bds) {
                    String devname = bd.getName() == null ? "" : bd.getName().toLowerCase();
                    if (devname.indexOf("p1200") >= 0) {
                        printerType = 0;
                        break;
                    } else if ((devname.indexOf("h50 printer") >= 0) || devname.indexOf("ixvodor h5") >= 0) {
                        printerType = 0;
                        break;
                    } else if (devname.indexOf("h50") >= 0) {
                        printerType = 1;
                        break;
                    } else if (devname.indexOf("p30") >= 0 || devname.indexOf("p50") >= 0) {
                        printerType = 2;
                        break;
                    } else if (devname.indexOf("ixvodor") >= 0) {
                        printerType = 3;
                        break;
                    }
                }
            }

            // Types 0 and 2 share LabelPrintP30; type 4 uses the serial-port variant of the same
            // helper.
            if (printerType == 4) {
                retcodeb = p30.LabelPrintP30Serialport(listBmp, nCopyCount, ddfGap, context, "");
            } else if (printerType == 0 || printerType == 2) {
                retcodeb = p30.LabelPrintP30(listBmp, nCopyCount, ddfGap, context, "");
            } else if (printerType == 3) {
                retcodeb = w10.LabelPrint(listBmp, nCopyCount, ddfGap);
            } else if (printerType == 1) {
                list = new ArrayList<HashMap<String, Object>>();
                int modelWidth = 0;
                int modelHeight = 0;
                // modelWidth and modelHeight end up as the size of the last bitmap, which is sent
                // for the whole job.
                for (Bitmap bmp : listBmp) {
                    modelWidth = bmp.getWidth();
                    modelHeight = bmp.getHeight();
                    ht = getPrintHashMap(bmp);
                    list.add(ht);
                }
                retcodeb = PrintContent_H50(list, 1, context, modelWidth, modelHeight, ddfGap);
            }
        } else
            retcodeb = -1;
        return retcodeb;
    }


    /**
     * Bitmap输入打印方法，<p>可带有rfid标签msg</p>
     * rfid标签msg只用于P70打印机
     *
     * @param listBmp    要打印的位图列表
     * @param nCopyCount 打印的张数
     * @param ddfGap     打印间隙
     * @param context    Activity的上下文
     * @return 当返回0时，表示蓝牙未启用；当返回-1时，表示位图列表为空；其他值为所用打印机的打印结果，返回3时表示连接和打印都成功
     */
    public int printLable(List<Bitmap> listBmp, List<String> smdrRFIDLists, int nCopyCount, int ddfGap, Context context) {
        // Same flow as the other overload plus type 5, the only path that receives smdrRFIDLists.
        int retcodeb = 1;
        ArrayList<HashMap<String, Object>> list = null;
        HashMap<String, Object> ht = null;
        if (listBmp.size() > 0) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            String name = bluetoothAdapter.getName().toLowerCase();
            if (name.startsWith("h50") || name.indexOf("ixvodor h5") >= 0) {
                printerType = 4;
            } else {

                //获取系统蓝牙适配器
                if (!bluetoothAdapter.isEnabled()) return 0;

                //获取需要打印的蓝牙设备
                Set<BluetoothDevice> bds = bluetoothAdapter.getBondedDevices();

                // "p70" is tested before the generic "ixvodor", so a name containing both selects
                // type 5.
                for (BluetoothDevice bd : bds) {
                    String devname = bd.getName() == null ? "" : bd.getName().toLowerCase();
                    if (devname.indexOf("p1200") >= 0) {
                        printerType = 0;
                        break;
                    } else if ((devname.indexOf("h50 printer") >= 0) || devname.indexOf("ixvodor h5") >= 0) {
                        printerType = 0;
                        break;
                    } else if (devname.indexOf("h50") >= 0) {
                        printerType = 1;
                        break;
                    } else if (devname.indexOf("p30") >= 0 || devname.indexOf("p50") >= 0) {
                        printerType = 2;
                        break;
                    } else if (devname.indexOf("p70") >= 0) {
                        printerType = 5;
                        break;
                    } else if (devname.indexOf("ixvodor") >= 0) {
                        printerType = 3;
                        break;
                    }
                }
            }
            // A type 5 left from an earlier call is reused here even if no bonded name matched
            // this time.
            if (printerType == 5) {
                retcodeb = p70.LabelPrintP70(listBmp, smdrRFIDLists, nCopyCount, ddfGap, context, "");
            } else if (printerType == 4) {
                retcodeb = p30.LabelPrintP30Serialport(listBmp, nCopyCount, ddfGap, context, "");
            } else if (printerType == 0 || printerType == 2) {
                retcodeb = p30.LabelPrintP30(listBmp, nCopyCount, ddfGap, context, "");
            } else if (printerType == 3) {
                retcodeb = w10.LabelPrint(listBmp, nCopyCount, ddfGap);
            } else if (printerType == 1) {
                list = new ArrayList<HashMap<String, Object>>();
                int modelWidth = 0;
                int modelHeight = 0;
                // The service path never receives the RFID strings.
                for (Bitmap bmp : listBmp) {
                    modelWidth = bmp.getWidth();
                    modelHeight = bmp.getHeight();
                    ht = getPrintHashMap(bmp);
                    list.add(ht);
                }
                retcodeb = PrintContent_H50(list, 1, context, modelWidth, modelHeight, ddfGap);
            }
        } else
            retcodeb = -1;
        return retcodeb;
    }


    /**
     * 设置蓝牙打印机的打印黑度
     *
     * @param sd            黑度设置值
     * @param cntxtActivity Activity的上下文
     */
    public void SetDuck(int sd, Context cntxtActivity) {
        // Routes by the kind chosen in the last printLable call; any other value, including -1
        // before any print, goes to PrinterP30.
        if (printerType == 5) {
            p70.heiduSet(sd, cntxtActivity);
        } else {
            p30.heiduSet(sd, cntxtActivity);
        }
    }
}
