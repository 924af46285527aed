/*
 * Picks a label printer from the phone's Bluetooth adapter name or its paired device names, then
 * sends a list of label bitmaps to the matching driver: PrinterP30, PrinterW10, PrinterP70, or a
 * remote print service bound through an intent. printLable records the detected kind in
 * printerType. close and SetDuck read that field later to reach the same driver, so they rely on
 * an earlier printLable call. The service path shares conn, connState, context and iService
 * between the binding code and its asynchronous callback.
 */
package Jack.IxvodorPrinterHelper;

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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class WwPrint {
	protected String deviceMask = "";
	protected boolean chkBounded = false;
	/**
	 * Stays -1 until printLable matches a device. A later call that matches nothing keeps the
	 * previous value.
	 */
	private int printerType = -1;
	PrinterP30 p30 = new PrinterP30();
	PrinterW10 w10 = new PrinterW10();
	PrinterP70 p70 = new PrinterP70();
	IService iService;
	Context context;
	String result;
	ServiceConnection conn;
	/**
	 * 0 means conn is bound and still to be released; 1 means it has already been unbound, which
	 * guards against unbinding twice.
	 */
	int connState = 0;

	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the bytes.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Returns 3 straight away; the service's reply arrives later in onServiceConnected and is only
	 * shown as a toast, never returned.
	 */
	private int PrintContent_H50(
			ArrayList<HashMap<String, Object>> mArrayList, int iPrintCount, Context context,
			int Width, int Height, int Gap) {
		// Releases any binding left from an earlier print before conn is replaced below.
		unBindServiceConnect();
		this.context = context;
		Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		intent.setAction("com.ixvodor.server.Printer");

		intent.putExtra("modelWidth", Width);
		intent.putExtra("modelHeight", Height);
		intent.putExtra("printCount", iPrintCount);
		intent.putExtra("ddfGap", Gap);
		intent.putExtra("printHashtable", mArrayList);
		// Reset so that unBindServiceConnect will release this new connection.
		connState = 0;
		conn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				try {
					iService = IService.Stub
							.asInterface(service);
					if (iService != null) {
						result = iService.callMethodInService();
					} else
						result = "访问打印接口为空";
				} catch (RemoteException e) {
					result = e.getMessage();
				} finally {
					// Unbinds once the single call has returned or failed, so each print holds the
					// binding for one request only.
					unBindServiceConnect();
				}
				Toast.makeText(context, result, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				iService = null;
			}
		};
		// Android 5.0 and later bind a service only by an explicit intent: name the app that provides the print service.
		ResolveInfo printerService = context.getPackageManager().resolveService(intent, 0);
		if (printerService != null) {
			intent.setPackage(printerService.serviceInfo.packageName);
		}
		context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		return 3;
	}

	private HashMap<String, Object> getPrintHashMap(Bitmap bitmap) {
		HashMap<String, Object> item = new HashMap<String, Object>();
		// Fixed placement: the image is drawn 5 from the left and 10 from the top, unrotated.
		int left = 5;
		int top = 10;
		List<HashMap<String, Object>> imageItem = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item1 = new HashMap<String, Object>();
		item1.put("left", left);
		item1.put("top", top);
		item1.put("rotate", 0);
		byte[] imgData = Bitmap2Bytes(bitmap);
		item1.put("img", imgData);
		imageItem.add(item1);
		item.put("image", imageItem);

		return item;
	}

	/**
	 * Cuts the bitmap into 200-pixel-high strips plus one remainder strip; for example, a height
	 * of 450 gives two strips of 200 and one of 50.
	 */
	private List<Bitmap> mixBitmap(Bitmap bitmap) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();

		int itemH = 200;
		int shang = bitmap.getHeight() / itemH;
		int yushu = bitmap.getHeight() % itemH;

		for (int i = 0; i < shang; i++) {
			Bitmap item = Bitmap.createBitmap(bitmap, 0, i * itemH,
					bitmap.getWidth(), itemH);
			bitmaps.add(item);
		}

		Bitmap item = Bitmap.createBitmap(bitmap, 0, shang * itemH,
				bitmap.getWidth(), yushu);
		bitmaps.add(item);

		return bitmaps;
	}

	final void unBindServiceConnect() {
		if (conn != null && connState != 1) {
			context.unbindService(conn);
			conn = null;
			connState = 1;
		}
	}
	
	public void SetDuck(int duck,Context context){
		// Type 5 goes to p70; every other value, including -1, goes to p30.
		if(printerType==5){
			p70.heiduSet(duck, context);
		}else{
			p30.heiduSet(duck, context);
		}
	}

	public void close() {
		// Types 4 and -1 have no branch here, so nothing is closed for them.
		if (printerType == 0) {
			p30.Close();
		} else if (printerType == 1) {
			unBindServiceConnect();
		} else if (printerType == 2) {
			p30.Close();
		} else if (printerType == 3) {
			w10.Close();
		} else if (printerType == 5) {
			p70.Close();
		}
	}

	public int printLable(List<Bitmap> list, int mmWidth, int mmHeight,
			Context context) {
		// Stays 1 if printerType ends up with a value that no branch below handles, such as 5 left
		// by the other overload.
		int iRet = 1;
		if (list.size() <= 0)
			return -1;

		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		String sAdapName = mBluetoothAdapter.getName().toLowerCase();
		// When the handset's own adapter name marks it as an H50, its built-in serial printer is
		// used, and the Bluetooth enabled check and the device scan are skipped.
		if (sAdapName.startsWith("h50") || sAdapName.indexOf("ixvodor h5") >= 0) {
			printerType = 4;
		} else {
			if (!mBluetoothAdapter.isEnabled())
				return 0;

			Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
					.getBondedDevices();

			// The first paired device that matches any test wins, so the result depends on the
			// order in which the bonded set iterates.
			for (BluetoothDevice device : pairedDevices) {
				String sDeviceName = device.getName() == null ? "" : device.getName().toLowerCase();
				// 如果是p1200则认为是H50外接的打印机
				if (sDeviceName.indexOf("p1200") >= 0) {
					printerType = 0;
					break;
				}
				// Tested before the plain "h50" check, because these names also contain "h50" but
				// must map to type 0, not 1.
				if (sDeviceName.indexOf("h50 printer") >= 0
						|| sDeviceName.indexOf("ixvodor h5") >= 0) {
					printerType = 0;
					break;
				}
				if (sDeviceName.indexOf("h50") >= 0) {
					printerType = 1;
					break;
				}
				if (sDeviceName.indexOf("p30") >= 0
						|| sDeviceName.indexOf("p50") >= 0) {
					printerType = 2;
					break;
				}
				if (sDeviceName.indexOf("ixvodor") >= 0) {
					printerType = 3;
					break;
				}
			}
		}

		if (printerType == 4) {
			iRet = p30.LabelPrintP30Serialport(list, mmWidth, mmHeight,
					context, "");
		} else if (printerType == 0 || printerType == 2) {
			iRet = p30.LabelPrintP30(list, mmWidth, mmHeight, context, "");
		} else if (printerType == 3) {
			iRet = w10.LabelPrint(list, mmWidth, mmHeight);
		} else if (printerType == 1) {
			ArrayList<HashMap<String, Object>> mArrayList = new ArrayList<HashMap<String, Object>>();
			int iWidth = 0, iHeight = 0;
			// Each bitmap becomes one entry; the width and height sent are those of the last
			// bitmap, and mmHeight is passed as the gap.
			for (Bitmap bitmap : list) {
				iWidth = bitmap.getWidth();
				iHeight = bitmap.getHeight();
				mArrayList.add(getPrintHashMap(bitmap));
			}
			iRet = PrintContent_H50(mArrayList, 1, context, iWidth, iHeight,
					mmHeight);
		}
		return iRet;
	}
	
	
	/**
	 * Works like the other overload, but also detects "p70" devices as type 5 and sends mlist,
	 * together with the bitmaps, only to the P70 driver.
	 */
	public int printLable(List<Bitmap> list,List<String> mlist, int mmWidth, int mmHeight,
			Context context) {
		int iRet = 1;
		if (list.size() <= 0)
			return -1;

		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		String sAdapName = mBluetoothAdapter.getName().toLowerCase();
		if (sAdapName.startsWith("h50") || sAdapName.indexOf("ixvodor h5") >= 0) {
			printerType = 4;
		} else {
			if (!mBluetoothAdapter.isEnabled())
				return 0;

			Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
					.getBondedDevices();

			for (BluetoothDevice device : pairedDevices) {
				String sDeviceName = device.getName() == null ? "" : device.getName().toLowerCase();
				// 如果是p1200则认为是H50外接的打印机
				if (sDeviceName.indexOf("p1200") >= 0) {
					printerType = 0;
					break;
				}
				if (sDeviceName.indexOf("h50 printer") >= 0
						|| sDeviceName.indexOf("ixvodor h5") >= 0) {
					printerType = 0;
					break;
				}
				if (sDeviceName.indexOf("h50") >= 0) {
					printerType = 1;
					break;
				}
				if (sDeviceName.indexOf("p30") >= 0
						|| sDeviceName.indexOf("p50") >= 0) {
					printerType = 2;
					break;
				}
				// Tested before "ixvodor", so a name that also contains "ixvodor" is taken as type 5.
				if (sDeviceName.indexOf("p70") >= 0) {
					printerType = 5;
					break;
				}
				if (sDeviceName.indexOf("ixvodor") >= 0) {
					printerType = 3;
					break;
				}
			}
		}
		
		if(printerType ==5){
	    	iRet = p70.LabelPrintP70(list, mlist, mmWidth, mmHeight, context,"");
		}else if (printerType == 4) {
			iRet = p30.LabelPrintP30Serialport(list, mmWidth, mmHeight,
					context, "");
		} else if (printerType == 0 || printerType == 2) {
			iRet = p30.LabelPrintP30(list, mmWidth, mmHeight, context, "");
		} else if (printerType == 3) {
			iRet = w10.LabelPrint(list, mmWidth, mmHeight);
		} else if (printerType == 1) {
			ArrayList<HashMap<String, Object>> mArrayList = new ArrayList<HashMap<String, Object>>();
			int iWidth = 0, iHeight = 0;
			for (Bitmap bitmap : list) {
				iWidth = bitmap.getWidth();
				iHeight = bitmap.getHeight();
				mArrayList.add(getPrintHashMap(bitmap));
			}
			iRet = PrintContent_H50(mArrayList, 1, context, iWidth, iHeight,
					mmHeight);
		}
		return iRet;
	}
}
