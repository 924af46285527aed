/*
 * Prints bitmaps on a paired Bluetooth printer whose name contains IXVODOR by turning each one
 * into a 1-bit raster and sending it with text commands. The connection is cached in
 * Common.bluetooth_w10, so later prints reuse it until Close clears it.
 */
package Jack.IxvodorPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import Jack.IxvodorPrinterHelper.Bluetooth.charsetType;

import java.util.List;
import java.util.Set;

public class PrinterW10
{
	
	public PrinterW10()
	{
	}
	
	public Bluetooth bluetooth = new Bluetooth();
	public String deviceMask = "";
	public boolean chkBounded = false;
	public BluetoothDevice bdtemp = null;
	
	/**
	 * Sends one bitmap to the W10 printer over Bluetooth.
	 */
	private int PrintContent_W10(Bitmap btImage, int count,int direction,int times)
	{
		try
		{
			// With no cached connection, looks up the device address and probes with the N
			// command, reconnecting after each -1 reply, at least 5 times; if every attempt fails
			// it returns 2.
			if(Common.bluetooth_w10==null)
			{
			    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
			    // Loop through paired devices
			    for (BluetoothDevice device : pairedDevices) {
		    		String strtemp=device.getName();
		    		if(strtemp!=null && strtemp.indexOf("IXVODOR")>=0)
		    		{
			    		chkBounded=true;
			    		bdtemp=device;
			    		deviceMask=device.getAddress();break;
		    		}
			    }
			    
			    bluetooth = new Bluetooth();
		        int status=-1;
				if(times<5) times=5;
		        for(int i=0;i<times;i++)
		        {
		        	status = bluetooth.SendData("N\r", charsetType.GBK);
		        	if(status==-1) bluetooth.connect(deviceMask);
		        	else break;
		        }
		        if(status==-1) return 2;
		        else Common.bluetooth_w10=bluetooth;
			}
			else bluetooth = Common.bluetooth_w10;
			
			int w = btImage.getWidth();
			int h = btImage.getHeight();
			Bitmap map = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(map);
			canvas.drawBitmap(btImage, 0, 0, null);
			
			int size=0;
	        // Bytes per row round up: a width of 20 gives 2 full bytes plus 1 for the last 4
	        // pixels, so size is 3.
	        size=(int)w/8;
	        if(w%8>0) size+=1;
	        
	        byte[] bData = new byte[size*h];
	        int temp = 50;
	        String str="";
			for (int height = 0 ;height < h;height++)
			{
				int sn = 0;
				temp = size;
				for(int width = 0;width < w;width++)
				{		
					// transparent and white pixels become "1", all others "0"
					if (map.getPixel(width, height) != 0
					      && map.getPixel(width, height) != -1)
					{
				        str+="0";
					}	
					else 
					{
				        str+="1";
					}
					// Every 8 pixels become one byte, first pixel in the high bit, stored at
					// offset size times row plus sn.
					if(str.length()==8)
					{
						int tm=Integer.parseInt(str, 2);
						bData[sn+temp*height]=(byte) (tm&0xff);
						sn++;
						str="";
					}
				}
				// A partial last byte is padded with 1 bits, the same bit as white, and written to
				// the row's final byte.
				if(str.length()>0)
				{
					int k=str.length();
					for(int m=k;m<8;m++) str+="1";
					int t=Integer.parseInt(str, 2);
					bData[size*(height+1)-1]=(byte)(t&0xff);
					str="";
				}
			}

			// The image is sent as GW0,0 with the byte width and height, then the raw rows, then W
			// with the copy count.
			bluetooth.SendData("N\r", charsetType.GBK);// 清除缓存 
			String temps="GW0,0,"+size+","+h+",";
			bluetooth.SendData(temps, charsetType.GBK);
			bluetooth.SendData(bData);// 发送图片数据
			bluetooth.SendData("\r", charsetType.GBK);// 发送换行符
			bluetooth.SendData("W"+count+"\r", charsetType.GBK);// 打印命令
			return 3;
		}
		catch(Exception ex)
		{
		}
		// Any exception, in the probe or in the send, yields 2.
		return 2;
	}
	
	public void Close() 
	{
		if (bluetooth != null)
		{
			try
			{
				bluetooth.close();
				Common.bluetooth_w10 = null;
			}
			catch (Exception ex) {}
		}
	}
	
	/**
	 * 
	 * @param bitmaplist
	 * @param count
	 * @param direction
	 * @return  -1 列表为空 2 打印机错误 3 打印数据已发送
	 */
	public int LabelPrint(List<Bitmap> bitmaplist, int count,int direction)
	{
		 // Stays -1 for an empty list; otherwise it is the last result, since printing stops at
		 // the first bitmap that did not return 3.
		 int ret=-1;
		 for(Bitmap bitm : bitmaplist)
    	 {
    		 ret= PrintContent_W10(bitm, count,direction,5);
    		 if(ret!=3) break;
    	 }
		 return ret;
	}
}
