/*
 * Prints a list of label bitmaps on a paired Bluetooth or serial-port label printer through
 * ixvodorPrinterOperateAPI. Each print method reuses one API object that is created on first use.
 * It connects when the API reports no connection, stores the bitmaps in map, sizes the label from
 * the first bitmap, and registers this object as the label-parameter callback before starting the
 * job. setLabelParamListThread then reads map to turn each bitmap into one image label, and Close
 * ends the connection.
 */
package Jack.IxvodorPrinterHelper;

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

import java.util.List;
import java.util.Set;

public class PrinterP30 implements ISetLabelParamListThread{

	
	/**
	 * Bitmaps of the current job; the callback thread reads this field, so it is assigned before
	 * the callback is registered.
	 */
	List<Bitmap> map;
	ixvodorPrinterOperateAPI operateApi = null;
	/**
	 * Result of the last open call in LabelPrintP30; it keeps its old value when the printer is
	 * already connected.
	 */
	Boolean iscon = false;
	
	/**
	 * Returns the first bonded device whose lower-cased name contains p30, p50 or p1200, or null
	 * when the adapter is missing or off or no name matches.
	 */
	private BluetoothDevice GetDevice()
	{
		BluetoothDevice bt = null;
		BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
		if(ba != null && ba.isEnabled())
		{
			Set<BluetoothDevice> pairedDevices = ba.getBondedDevices();
			for (BluetoothDevice bd : pairedDevices)
			{
				String tmpname = bd.getName() == null ? "" : bd.getName().toLowerCase();
				if(tmpname.indexOf("p30") >=0 || tmpname.indexOf("p50") >=0 || tmpname.indexOf("p1200") >=0)
				{
					bt = bd;
					break;
				}
			}
		}
		
		return bt;
	}
	
	/**
	 * 
	 * 关闭链接
	 */
	public void Close() 
	{
		try
		{
			if(operateApi != null) operateApi.doCloseConnection();
		}
		catch(Exception ex)
		{
			
			System.out.println(ex.getMessage());
		}
	}
	
	/**
	 * 
	 * @param bitmaplist
	 * @param count
	 * @param gap	间隙
	 * @param context
	 * @param labelName
	 * @return  1 打印机未连接 2 设置打印机错误 ，3初始化打印机完成
	 */
	
	@SuppressWarnings("deprecation")
	public int LabelPrintP30(List<Bitmap> bitmaplist, int count,int gap,Context context,String labelName) 
	{
		// 2 covers both a failed connection and a failed status check.
		int ret = 2;
		
		if(operateApi == null) operateApi = new ixvodorPrinterOperateAPI(context);
		if(!operateApi.isConnected())
		{
			BluetoothDevice device=GetDevice();
			if(device==null) return 1;
			
			iscon= operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth, device);
			// Polls every 100 ms until the API reports connected, but only when doOpenConnection
			// returned true.
			while (!operateApi.isConnected() && iscon) 
			{
				try
				{
					Thread.sleep(100);
				}
				catch(Exception ex){}
			}
		}
		
		if(!operateApi.isConnected() && !iscon)
			return ret;
		
		
		byte[] printStatus = operateApi.doOperatePrinter(OperatePrinterType.operateCheck, 0);
		// Printing proceeds only when the check returns data whose fourth byte is zero.
		if(printStatus != null && printStatus[3] == 0 ){
			
			map = bitmaplist;
			//参数设置
			operateApi.setLabelName(labelName);
			operateApi.setDdfGap(gap);
			operateApi.setPrintListCount(map.size());
			// Width and height come from the first bitmap, so the list must not be empty and every
			// label gets that size.
			operateApi.setLabelWidth((int)map.get(0).getWidth());
			operateApi.setLabelHeight((int)map.get(0).getHeight());
			operateApi.setPrintCounts(count);
			operateApi.setPrintDirect(0);
			
			//回调函数设置
			operateApi.setISetLabelParamListThread( this);
			
			
			operateApi.doOperatePrinter(context);	
			// 3 is returned whenever this point is reached, whatever doOperatePrinter did.
			ret =3;
			
		}
		
		return ret;
	}
	
	/**
	 * Serial-port variant: opens a connection without a device, skips the status check and returns
	 * only 2 or 3.
	 */
	public int LabelPrintP30Serialport(List<Bitmap> bitmaplist, int count,int gap,Context context,String labelName) 
	{
		int ret = 2;
		Boolean opconnection = false; 
		if(operateApi == null) operateApi = new ixvodorPrinterOperateAPI(context);
		if(!operateApi.isConnected())
		{
			
			opconnection= operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.serialport, null);
			while (!operateApi.isConnected() && opconnection) 
			{
				try
				{
					Thread.sleep(100);
				}
				catch(Exception ex){}
			}
		}
		
		if(operateApi.isConnected() || opconnection)
		{
			map = bitmaplist;
			
			//参数设置
			operateApi.setLabelName(labelName);
			operateApi.setDdfGap(gap);
			operateApi.setPrintListCount(map.size());
			operateApi.setLabelWidth((int)map.get(0).getWidth());
			operateApi.setLabelHeight((int)map.get(0).getHeight());
			operateApi.setPrintCounts(count);
			operateApi.setPrintDirect(0);
			
			//回调函数设置
			operateApi.setISetLabelParamListThread( this);
			operateApi.doOperatePrinter(context);
			ret =3;
		}
		
		return ret;
	}
	
	/**
	 * Bluetooth variant that does not wait for the connection and starts the job with
	 * doOperatePrinterThread instead of the Context call; it returns 1, 2 or 3 as LabelPrintP30
	 * does.
	 */
	public int LabelPrintP30Thread(List<Bitmap> bitmaplist,int count,int gap,Context context,String labelName)
	{
		int ret = 2;
		Boolean opconnection = false; 
		
		if(operateApi == null) operateApi = new ixvodorPrinterOperateAPI(context);
		if(!operateApi.isConnected())
		{
			BluetoothDevice device=GetDevice();
			if(device==null) return 1;
			opconnection= operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth, device);
		}
		
		if(operateApi.isConnected() || opconnection)
		{
			byte[] printStatus = operateApi.doOperatePrinter(OperatePrinterType.operateCheck, 0);
			if(printStatus != null && printStatus[3] == 0 ){
				
				map = bitmaplist;
				
				//参数设置
				operateApi.setLabelName(labelName);
				operateApi.setDdfGap(gap);
				operateApi.setPrintListCount(map.size());
				operateApi.setLabelWidth((int)map.get(0).getWidth());
				operateApi.setLabelHeight((int)map.get(0).getHeight());
				operateApi.setPrintCounts(count);
				operateApi.setPrintDirect(0);
				
				//回调函数设置
				operateApi.setISetLabelParamListThread( this);
				operateApi.doOperatePrinterThread();	
				ret =3;
			}
		}
		return ret;
	}
	
	/**
	 * 
	 * @param value
	 * @param context
	 * 浓度设置
	 */
	public void heiduSet(int value,Context context)
	{
		Boolean opconnection = false; 
		
		if(operateApi == null) operateApi = new ixvodorPrinterOperateAPI(context);
		if(!operateApi.isConnected())
		{
			BluetoothDevice device=GetDevice();
			if(device!=null) 
			opconnection= operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth, device);
		}
		
		// Sends the darkness value only when connected or when the open call succeeded; without a
		// matching device nothing happens and nothing is reported.
		if(operateApi.isConnected() || opconnection)
			operateApi.doOperatePrinter(OperatePrinterType.operateDarkness, value);
	}

	@Override
	public Thread setLabelParamListThread(final List<ixvodorPrinterLabelParamHelper> list) // set labels info
	{
		// Returns a thread that is not started here. When run, it appends to list one label per
		// bitmap in map, each a single image block at 0,0 with the bitmap's own size and no
		// rotation.
		return new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				ixvodorPrinterBlockParamHelper blockParam ;
				for (Bitmap mmm : map)
				{
					ixvodorPrinterLabelParamHelper labelparam = new ixvodorPrinterLabelParamHelper();
					blockParam = new ixvodorPrinterBlockParamHelper();
					blockParam.setLeft(0);
					blockParam.setTop(0);
					blockParam.setWidth(mmm.getWidth());
					blockParam.setHeight(mmm.getHeight());
					blockParam.setRotation(0);
					blockParam.setBitmap(mmm);
					blockParam.setViewType(ViewTypeEnum.image);
					labelparam.setBlockParam(blockParam);
					list.add(labelparam);
				}
			}
		});		
	}
}
