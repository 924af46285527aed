/*
 * Turns a label XML string into barcode bitmaps and hands them to a WwPrint instance for printing,
 * and can also bind to a printer service through an intent that carries the print content. Each
 * parsed PrintInfo is rendered by MyBarcode according to its type string, and only two type
 * strings produce an image. The binding path shares conn and connState with unBindServiceConnect,
 * which unbinds a connection at most once because connState becomes 1 after unbinding and is reset
 * to 0 when a new connection is made.
 */
package com.example.printerhelper.sclt;

import Jack.IxvodorPrinterHelper.sclt.Bluetooth;
import Jack.IxvodorPrinterHelper.IService;
import Jack.IxvodorPrinterHelper.MyBarcode;
import Jack.IxvodorPrinterHelper.PrintInfo;
import Jack.IxvodorPrinterHelper.XmlUtil;
import Jack.IxvodorPrinterHelper.sclt.WwPrint;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class Print
{
	WwPrint printer = new WwPrint();
	IService iService;
	String result;
	Context context;

	protected String deviceMask = "";
	protected boolean chkBounded = false;
	protected Bluetooth bluetooth = null;
	protected BluetoothDevice bdtemp = null;

	private String labelType = "";
	private String end_deviceName = "";
	private int printCount = 0;
	private int printType = -1;
	// 将图片压缩为PNG字节数组
	private byte[] Bitmap2Bytes(Bitmap bm)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the output bytes.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	/**
	 * 用于和H50打印机绑定服务
	 * @param wptArray 打印内容的HashMap数组。
	 * @param printCount 单页打印张数
	 * @param context 上下文
	 */
	private int PrintContent_H50(ArrayList<HashMap<String, Object>> wptArray,
			int printCount, Context context,int modelWidth,int modelHeight) 
	{
		this.context = context;
	
	    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

		//这里就是和打印机进行绑定
		intent.setAction("com.ixvodor.server.Printer");
		// setAction above replaced ACTION_SEND_MULTIPLE, so the service is matched by the printer
		// action string and receives the model size, copy count and content as extras.
		intent.putExtra("modelWidth",modelWidth);
		intent.putExtra("modelHeight",modelHeight);
		intent.putExtra("printCount",printCount);
		intent.putExtra("ddfGap",-1);
		intent.putExtra("printHashtable",wptArray);
		 // Resetting connState to 0 lets unBindServiceConnect unbind this new connection even if
		 // an earlier one was already unbound.
		 connState = 0;
	        conn = new ServiceConnection() {

	            @Override
	            public void onServiceConnected(ComponentName name, IBinder service) {
	                try {
	                    iService = IService.Stub.asInterface(service);
	                    if (iService != null) {
	                        result = iService.callMethodInService();
	                    } else {
	                        result = "访问打印接口为空";
	                    }
	                } catch (RemoteException e) {
	                    result = e.getMessage();
	                } finally {
	                    // Runs in finally, so the binding is released whether the remote call
	                    // returns or throws; the toast below then shows either the service's
	                    // reply, the empty-interface message or the exception message.
	                    unBindServiceConnect();
	                }
	                Toast.makeText(context, result, Toast.LENGTH_LONG).show();
	            }

	            @Override
	            public void onServiceDisconnected(ComponentName name) {
	                iService = null;
	            }
	        };
	        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);

	        // Returns 3 as soon as binding is requested; the service call happens later, in
	        // onServiceConnected.
	        return 3;
	}

	private HashMap<String, Object> getPrintHashMap(Bitmap m) 
	{
		HashMap<String, Object> packet = new HashMap<String, Object>();	
		List<HashMap<String, Object>> drawArrayList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> imgeHashMap = new HashMap<String, Object>();
		// The image is placed at fixed offsets (left 5, top 10) with no rotation, and the bitmap
		// is stored as PNG bytes.
		imgeHashMap.put("left", 5);
		imgeHashMap.put("top", 10);
		imgeHashMap.put("rotate", 0);
		imgeHashMap.put("img", Bitmap2Bytes(m));
		drawArrayList.add(imgeHashMap);
		packet.put("image", drawArrayList);
		return packet;
	}
	/**
	 * 將大圖按200像素高度拆分成小圖
	 * @param bitmap
	 */
	private List<Bitmap> mixBitmap(Bitmap bitmap) 
	{
		List<Bitmap> bitsList = new ArrayList<Bitmap>();

		// For a height of 450, total is 2 and last is 50, giving slices at y 0 and 200 of 200 rows
		// each plus one slice of 50 rows at y 400; a height below 200 gives a single slice, and a
		// height of 0 gives an empty list.
		int total = bitmap.getHeight() / 200;   // 計算分割的圖片片數   總高度除以偏移200
		int last = bitmap.getHeight() % 200;  //計算切分後最後一張圖片的剩餘高度

		for(int i = 0; i < total; i++)
		{
			Bitmap newbit = Bitmap.createBitmap(bitmap, 0, 200*i, bitmap.getWidth(), 200);
			bitsList.add(newbit);
		}
		if (last > 0)
		{
			Bitmap lastbit = Bitmap.createBitmap(bitmap, 0, 200*total, bitmap.getWidth(), last);   // 切了最下面一張拍上去
			bitsList.add(lastbit);
		}
		return bitsList;
		
	}
   
	
	/***
	 * 	取消监听并解绑全局对象
	 */
	final void unBindServiceConnect(){
        // Both checks stop a second unbindService call on the same or an already released
        // connection.
        if (conn != null && connState != 1) {
            context.unbindService(conn);
            conn = null;
            connState = 1;
        }
    }

	// 离开打印
	public void close() {
		printer.close();
	}
	ServiceConnection conn;
	  int connState = 0;
	WwPrint backupPrinter = new WwPrint();
	
	// 标签打印
	public int printLable(String xmlstr,Context context) throws IOException, XmlPullParserException
	{		
		List<PrintInfo> printinfos = XmlUtil.getPrintInfos(xmlstr);
		
		List<Bitmap> imgs = new ArrayList<Bitmap>();
		
		for(PrintInfo printinfo:printinfos)
		{
			String type = printinfo.getType();
			String code = printinfo.getCode();
			List<String> textList = printinfo.getTextlist();
			
			// Entries whose type matches neither string add no image and are skipped.
			if(type.equals("38_60_1_SC")){
				imgs.add( MyBarcode.Create38_60_SC(context,code,textList,1) );
			}
			else if(type.equals("38_60_2_SC")){
				imgs.add( MyBarcode.Create38_60_SC(context,code,textList,2) );
			}
			
		}
		
		if(imgs.size()>0)
		{
				return printer.printLable(imgs,1,-1,context);
		}
		// Reached when no entry produced an image, including when the XML yields no entries at
		// all.
		return -5; //没有生成任何标签图片

	}

}
