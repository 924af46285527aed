/*
 * Prints lists of bitmaps as labels through ixvodorPrinterOperateAPI, either over Bluetooth to the
 * first bonded device whose name contains p30, p50 or p1200, or over a serial port. Each public
 * method creates the API on first use and connects if needed. The print methods take the label
 * size from the first bitmap, store the list in map, and register this object so
 * setLabelParamListThread can turn map into one image block per bitmap. Because map is shared
 * state, it is set before the print is started. The print methods return 1 when no matching device
 * is found, 2 when no connection is made, and 3 once printing has been requested.
 */
package Jack.IxvodorPrinterHelper.sclt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper.ViewTypeEnum;
import com.ixvodor.wewinprinter_api.ixvodorPrinterLabelParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.ISetLabelParamListThread;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.OperatePrinterType;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PrinterP30 implements ISetLabelParamListThread{
	
	/**
	 * Created lazily by the first public call and reused afterwards, so later calls keep its
	 * connection.
	 */
	ixvodorPrinterOperateAPI operateApi = null;
	/**
	 * Holds the result of the last Bluetooth open in LabelPrintP30; the other methods use a local
	 * of the same name.
	 */
	Boolean iscon =false;
	/**
	 * Bitmaps of the current job, read when the label list thread runs.
	 */
	List<Bitmap> map;
	
	// 在已配对设备中查找名称含p30、p50或p1200的打印机
	private BluetoothDevice GetDevice() {
		// Returns null when the adapter is missing or off, or no bonded name matches. Matching is
		// case-insensitive, and the first match in the set's iteration order wins; for example, a
		// device named "Label-P50" matches.
		BluetoothDevice rs = null;
		BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
	    if ( btAdapt==null || !btAdapt.isEnabled()) return rs;
	    Set<BluetoothDevice> pairedDevices = btAdapt.getBondedDevices();
	    if (pairedDevices.size() > 0) {
	        for (Iterator<BluetoothDevice> it = pairedDevices.iterator(); it.hasNext(); ) {
	            BluetoothDevice device = it.next();
	            
	            String name = device.getName();
	            if (name == null) continue;
	            name = name.toLowerCase();
	            if ((name.indexOf("p30")>=0) || (name.indexOf("p50")>=0) || (name.indexOf("p1200")>=0))
				{
					rs = device;
					break;
				}
	        } 
	        
	    } 
	    return rs;
	}
	
	/**
	 * Closes the API connection if the API exists; exceptions are only printed.
	 */
	public void Close() {
		try {
			if (operateApi!=null) 
				operateApi.doCloseConnection();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	 
	}
	
	/**
	 * bit must hold at least one bitmap, since label width and height are taken from its first
	 * entry.
	 */
	public int LabelPrintP30(List<Bitmap> bit,int printCount,int orientationDdf,Context context,String labelName) {
    	
    	if (operateApi==null) operateApi = new ixvodorPrinterOperateAPI(context);
    	  	
    	if (!operateApi.isConnected()) {
    		BluetoothDevice dev = GetDevice();
    		if (dev!=null) {
	    		iscon = operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth, dev);     			
	     	} else {
	     		return 1;
	     	}
    		// After a successful open, polls every 200 ms until isConnected reports true; if the
    		// open returned false, it falls straight through.
    		while (!operateApi.isConnected() && iscon) {
	    		try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    	}

    	// A successful open result also counts as connected here, so printing proceeds even if
    	// isConnected is still false.
    	if (operateApi.isConnected() || iscon) {
	    	map = bit;
	    	operateApi.setLabelName(labelName);
			operateApi.setDdfGap(orientationDdf);
			operateApi.setPrintListCount(map.size());
			operateApi.setLabelWidth(map.get(0).getWidth());
			operateApi.setLabelHeight(map.get(0).getHeight());
			operateApi.setPrintCounts(printCount);
			operateApi.setPrintDirect(0);
			// Registering this object lets the API obtain the list-building thread from
			// setLabelParamListThread.
			operateApi.setISetLabelParamListThread(this);
			operateApi.doOperatePrinter(context);
    	} else {
    		return 2;
    	}
    	return 3;
	}
	/**
	 * Same flow over the serial port, but with no device lookup, so it never returns 1, and no
	 * wait for isConnected after opening.
	 */
	public int LabelPrintP30Serialport(List<Bitmap> bit,int printCount,int orientationDdf,Context context,String labelName) {
    	
    	if (operateApi==null) operateApi = new ixvodorPrinterOperateAPI(context);
    	Boolean iscon =false;  	
    	if (!operateApi.isConnected()) {
    		iscon = operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.serialport, null);
    	}
    	if (operateApi.isConnected() || iscon) {
	    	map = bit;
	    	operateApi.setLabelName(labelName);
			operateApi.setDdfGap(orientationDdf);
			operateApi.setPrintListCount(map.size());
			operateApi.setLabelWidth(map.get(0).getWidth());
			operateApi.setLabelHeight(map.get(0).getHeight());
			operateApi.setPrintCounts(printCount);
			operateApi.setPrintDirect(0);
			operateApi.setISetLabelParamListThread(this);
			operateApi.doOperatePrinter(context);
    	} else { 
    		return 2;
    	}
    	
    	return 3;
	}
	/**
	 * Same Bluetooth flow as LabelPrintP30, but it starts the job with doOperatePrinterThread
	 * instead of doOperatePrinter(context).
	 */
	public int LabelPrintP30Thread(List<Bitmap> bit,int printCount,int orientationDdf,Context context,String labelName) {
    	
    	if (operateApi==null) operateApi = new ixvodorPrinterOperateAPI(context);
    	Boolean iscon =false;  	
    	if (!operateApi.isConnected()) {
    		BluetoothDevice dev = GetDevice();
    		if (dev==null) {
    			return 1;
    		} else {	
	    		iscon = operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth, dev);    		
    		}

    		while (!operateApi.isConnected()&&iscon) {
	    		try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    	}
    	if (operateApi.isConnected() || iscon) {
	    	map = bit;
	    	operateApi.setLabelName(labelName);
			operateApi.setDdfGap(orientationDdf);
			operateApi.setPrintListCount(map.size());
			operateApi.setLabelWidth(map.get(0).getWidth());
			operateApi.setLabelHeight(map.get(0).getHeight());
			operateApi.setPrintCounts(printCount);
			operateApi.setPrintDirect(0);
			operateApi.setISetLabelParamListThread(this);
			operateApi.doOperatePrinterThread();
    	} else {
    		return 2;
    	} 
    	return 3;
	}
	
	/**
	 * Sends a darkness setting, connecting by Bluetooth first if needed. Nothing is sent when no
	 * matching device is found or the connection fails, and no status is returned.
	 */
	public void heiduSet(int darkness,Context context) {
	
    	Boolean iscon =false;  
    	if (operateApi==null) operateApi = new ixvodorPrinterOperateAPI(context);
    	if (!operateApi.isConnected()) {  		
    		BluetoothDevice dev = GetDevice();
    		if (dev!=null) {
	    		iscon = operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth, dev);    		
    		}
    	}
    	if (operateApi.isConnected() || iscon) {
    		operateApi.doOperatePrinter(OperatePrinterType.operateDarkness,darkness);  		
    	}
	}
	/**
	 * Returns an unstarted thread that, when run, appends one label per bitmap in map to the given
	 * list. Each label holds a single image block at 0,0 with the bitmap's own size and no
	 * rotation. Because map is read at run time, the bitmaps are those of the latest print call.
	 */
	@Override
	public Thread setLabelParamListThread(
			final List<ixvodorPrinterLabelParamHelper> labelPrintParamList) {
		return new Thread(new Runnable() {
			public void run() {
				for (Bitmap bitmap : map) {
					ixvodorPrinterLabelParamHelper labelPrintParam = new ixvodorPrinterLabelParamHelper();
					ixvodorPrinterBlockParamHelper blockParamHelper = new ixvodorPrinterBlockParamHelper();
					blockParamHelper.setLeft(0);
					blockParamHelper.setTop(0);
					blockParamHelper.setWidth(bitmap.getWidth());
					blockParamHelper.setHeight(bitmap.getHeight());
					blockParamHelper.setRotation(0);
					blockParamHelper.setBitmap(bitmap);
					blockParamHelper.setViewType(ViewTypeEnum.image);
					labelPrintParam.setBlockParam(blockParamHelper);
					labelPrintParamList.add(labelPrintParam);
				}
			} } );
	}
}
