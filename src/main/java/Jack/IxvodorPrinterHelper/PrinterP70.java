/*
 * Prints label bitmaps, optionally with one RFID string per label, on a paired Bluetooth printer
 * whose name contains p70. LabelPrintP70 connects if needed, stores the bitmaps and RFID strings
 * in fields, configures the label from the first bitmap and registers this object as the callback.
 * setLabelParamListThread then reads both fields to build the labels. A short-lived watchdog
 * thread stops a connection attempt that has not succeeded in time.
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

import java.util.Date;
import java.util.List;
import java.util.Set;

public class PrinterP70 implements ISetLabelParamListThread
{
	/**
	 * Bitmaps and RFID strings of the current job, read by the callback thread at the same index.
	 */
	List<Bitmap> map;
	List<String> rfidstrList;
	
	ixvodorPrinterOperateAPI operateApi = null;
	/**
	 * Volatile because the watchdog thread reads it while the calling thread sets it from
	 * doOpenConnection.
	 */
	volatile Boolean iscon = false;
	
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
				if(tmpname.indexOf("p70") >=0 )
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
	
	public int LabelPrintP70(final List<Bitmap> bitmaplist,List<String> rfidstrList , final int count,final int gap,final Context context,final String labelName)
	{
		int ret = 2;

		if(operateApi == null) operateApi = new ixvodorPrinterOperateAPI(context);
		if(!operateApi.isConnected())
		{
			BluetoothDevice device=GetDevice();
			if(device==null) return 1;
			
			// stops the connection attempt if it has not succeeded after about 5 seconds
			iscon = false;
			// The watchdog sleeps in 1 s steps and leaves once the whole-second elapsed time
			// exceeds 5: at 5000 ms it goes on, and at about 6000 ms it stops. If iscon is still
			// false then, it calls doStopConnection.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					long startdate = new Date().getTime();
					do
					{
						try { Thread.sleep(1000); }catch(Exception ex){}
						if((new Date().getTime()-startdate)/1000 > 5) 
						{
							break;
						}
					}while(true);
					
					if(!iscon)
					{
						operateApi.doStopConnection();
					}
				}
			}).start();
			
			// The result of this open call sets iscon, which the watchdog checks.
			iscon= operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth, device);
			while (!operateApi.isConnected() && iscon) 
			{
				try
				{
					Thread.sleep(100);
				}
				catch(Exception ex){}
			}
		}
		
		// Unlike the P30 class, no printer status check follows; a connection or a successful open
		// call is enough to print and return 3.
		if(!operateApi.isConnected() && !iscon)
			return ret;
		
		map = bitmaplist;
		this.rfidstrList = rfidstrList;
		
		//参数设置
		operateApi.setLabelName(labelName);
		operateApi.setDdfGap(gap);
		operateApi.setPrintListCount(map.size());
		// The first bitmap sets the label size, so bitmaplist must not be empty.
		operateApi.setLabelWidth((int)map.get(0).getWidth());
		operateApi.setLabelHeight((int)map.get(0).getHeight());
		operateApi.setPrintCounts(count);
		operateApi.setPrintDirect(0);
		
		//回调函数设置
		operateApi.setISetLabelParamListThread( this);
		
		operateApi.doOperatePrinter(context);	
		ret =3;
		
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
		
		if(operateApi.isConnected() || opconnection)
			operateApi.doOperatePrinter(OperatePrinterType.operateDarkness, value);
	}

	@Override
	public Thread setLabelParamListThread(List<ixvodorPrinterLabelParamHelper> list) // set labels info
	{
		return new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Index pairing the n-th bitmap with the n-th RFID string; for example, with three
				// bitmaps and two strings the third label gets no RFID string.
				int status = 0;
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
					
					// RFID strings are attached only on printers the API reports as RFID models;
					// otherwise the list is not read.
					if(operateApi.isRFIDPrinter()) // check if it's RFID version
					{
						if(rfidstrList.size() > status) 
						{
							labelparam.setRfidString(rfidstrList.get(status));							
						}
					}
					list.add(labelparam);
					status++;
				}
			}
		});
	}
}
