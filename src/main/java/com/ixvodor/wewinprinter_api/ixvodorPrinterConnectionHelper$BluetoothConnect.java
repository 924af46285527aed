package com.ixvodor.wewinprinter_api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.UUID;

// 蓝牙链接
class ixvodorPrinterConnectionHelper$BluetoothConnect{
	/** 蓝牙适配器 **/
	BluetoothAdapter mBluetoothAdapter;
	/** 远程设备 **/
	BluetoothDevice mBluetoothDevice;
	/**
	 * Shared connection state: results of connecting go into this helper's socket, stream and name
	 * fields rather than being returned.
	 */
	final ixvodorPrinterConnectionHelper helper;
	@SuppressLint("NewApi")
	public ixvodorPrinterConnectionHelper$BluetoothConnect(ixvodorPrinterConnectionHelper paramHelper)
	{
		this.helper = paramHelper;
		this.mBluetoothAdapter = null;
		// BluetoothManager is used only from API 18 and only with a context; otherwise the default
		// adapter is taken instead.
		if ((this.mBluetoothAdapter == null) && (paramHelper.context != null) && (Build.VERSION.SDK_INT >= 18))
			this.mBluetoothAdapter = ((BluetoothManager)paramHelper.context
					.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (this.mBluetoothAdapter == null)
			this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Building this object already tries to switch Bluetooth on, blocking for up to about five
		// seconds.
		this.doOpenBluetooth();
	}  
	/**
	 * 配对并建立蓝牙Socket连接，依次尝试固定UUID和反射端口
	 */
	private synchronized boolean initSocket()  
	{  
		// Returns true only when a connected socket and both of its streams were obtained; on
		// false the caller closes whatever socket is left.
		boolean bRet=false;  
		if(this.mBluetoothDevice==null)
		{
			helper.bluetoothSocket =null;  
			System.out.println("连接失败，未获取远程设备！");
		}
		else if(helper.isStopConnection())
		{
			helper.bluetoothSocket =null;  
			System.out.println("连接取消！");
		}
		else{  
			boolean bNeedWaitForBond = false;  
			// 配对操作  
			if(this.mBluetoothDevice.getBondState()!=BluetoothDevice.BOND_BONDED)  
			{  
				System.out.println("请求配对！");  
				try {  
					// Set before the reflective call so "pairing succeeded" is logged only for
					// devices that were not bonded on entry.
					bNeedWaitForBond = true;  
					Method createBondMethod = null;  
					createBondMethod = BluetoothDevice.class.getMethod("createBond");  
					// createBond is invoked by reflection and its Boolean result is read from its
					// string form; false means no bond request was started.
					bRet = Boolean.parseBoolean(createBondMethod.invoke(this.mBluetoothDevice).toString());  
					if(bRet==false)  
					{  
						helper.bluetoothSocket =null;  
						System.out.println("配对失败！");
						return bRet;  
					}  
					System.out.println("等待配对...");
					Date startTimeDate = new Date();  
					// Polls every 100 ms for up to 10 s. A timeout only breaks out; the device is
					// then still unbonded, so the UUID attempts are skipped and the channel scan
					// runs.
					while(true)  
					{  
						if(this.mBluetoothDevice==null)  
						{  
							break;  
						}  
						if(this.mBluetoothDevice.getBondState()==BluetoothDevice.BOND_BONDED)  
						{  
							break;  
						}else if(helper.isStopConnection())
						{
							helper.bluetoothSocket =null;  
							System.out.println("连接取消！");  
							return false;  
						}else if(((new Date()).getTime()-startTimeDate.getTime())>10000){  
							helper.bluetoothSocket =null;  
							System.out.println("配对超时！");  
							break;  
						}  
						try  
						{  
							Thread.sleep(100);  
						}  
						catch (Exception e)  
						{  
						}  
					}  

				} catch (Exception e) {  
					helper.bluetoothSocket =null;  
					System.out.println("无法配对！");
					return false;  
				}   
			}  
			else  
			{  
				bNeedWaitForBond = false;  
			}  

			if(this.mBluetoothDevice==null)  
			{  
				helper.bluetoothSocket =null;  
				  System.out.println("连接失败，未获取远程设备！");
				return false;  
			}  

			if(bNeedWaitForBond && (this.mBluetoothDevice.getBondState()==BluetoothDevice.BOND_BONDED))  
			{  
				System.out.println("配对成功！");  
			}  

			System.out.println("开始Socket连接！");  
			// 先尝试使用标准UUID连接  
			if (this.mBluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {  
				try {  
					if(helper.isStopConnection())
					{
						helper.bluetoothSocket =null;  
						System.out.println("连接取消！");
						return false;  
					} 
					UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
					helper.bluetoothSocket = this.mBluetoothDevice.createRfcommSocketToServiceRecord(uuid);  
					helper.bluetoothSocket.connect();  
				} catch (Exception e) {  
					System.out.println("创建蓝牙通信失败［SPP_UUID］，原因："+e.getMessage());  
					try {  
						if(helper.isStopConnection())
						{
							helper.bluetoothSocket =null;  
							System.out.println("连接取消！");
							return false;  
						} 
						UUID uuid = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
						helper.bluetoothSocket = this.mBluetoothDevice.createRfcommSocketToServiceRecord(uuid);  
						helper.bluetoothSocket.connect();  
					} catch (Exception e1) {  
						System.out.println("创建蓝牙通信失败［SPP_UUID_SECURE］，原因："+e1.getMessage()); 
						try
						{
							if(helper.isStopConnection())
							{
								helper.bluetoothSocket =null;  
								System.out.println("连接取消！");
								return false;  
							} 
							UUID uuid = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");
 
							helper.bluetoothSocket = this.mBluetoothDevice.createInsecureRfcommSocketToServiceRecord(uuid);
							helper.bluetoothSocket.connect();
						}catch(Exception e2)
						{
							System.out.println("创建蓝牙通信失败［SPP_UUID_INSECURE］，原因："+e2.getMessage()); 
							helper.bluetoothSocket =null;  
						}
					}  
				}  
			}     

			// 再尝试使用反射连接  
			if (helper.bluetoothSocket == null && this.mBluetoothDevice != null && !helper.isStopConnection()) {  
				// Fallback scan over RFCOMM channels 1 to 30, secure then insecure on each, ending
				// at the first connect that does not throw. One 10 s budget covers the whole scan,
				// checked only before each channel.
				int portIndex = 1;   
				Date startTimeDate = new Date();  
				for (portIndex = 1; portIndex < 31; portIndex ++) {
					if (((new Date()).getTime() - startTimeDate.getTime()) > 10000) {
						helper.bluetoothSocket = null;
						System.out.println("连接超时！");
						return false;
					}
					if (this.mBluetoothDevice == null) {
						helper.bluetoothSocket = null;
						System.out.println("连接失败，未获取远程设备！");
						return false;
					}
					if (helper.isStopConnection()) {
						helper.bluetoothSocket = null;
						System.out.println("连接取消！");
						return false;
					}
					try {
						Method m = this.mBluetoothDevice.getClass().getMethod(
								"createRfcommSocket", new Class[] { int.class });
						helper.bluetoothSocket = (BluetoothSocket) m.invoke(this.mBluetoothDevice, portIndex);
						helper.bluetoothSocket .connect();
						break;
					} catch (Exception e)
					{
						System.out.println("创建蓝牙通信失败［端口"+portIndex+"、Rfcomm］，原因："+e.getMessage());
						if (helper.isStopConnection()) {
							helper.bluetoothSocket = null;
							System.out.println("连接取消！");
							return false;
						}
						try {
							Method m = this.mBluetoothDevice.getClass().getMethod(
									"createInsecureRfcommSocket", new Class[] { int.class });
							helper.bluetoothSocket = (BluetoothSocket) m.invoke(this.mBluetoothDevice, portIndex);
							helper.bluetoothSocket .connect();
							break;
						} catch (Exception e1)
						{
							helper.bluetoothSocket = null;
							System.out.println("创建蓝牙通信失败［端口"+portIndex+"、Insecure］，原因："+e1.getMessage());  
						}
					}
				} 
			}  

			if(helper.bluetoothSocket !=null && helper.bluetoothSocket.isConnected())
			{  

				try {  
					helper.outStream = helper.bluetoothSocket.getOutputStream();  
					helper.inStream = helper.bluetoothSocket.getInputStream();  
					// The heartbeat thread chooses its probe command from this name's prefix.
					helper.printerName = this.mBluetoothDevice.getName();  
					System.out.println("连接Socket成功！");
					bRet =true;  
				} catch (Exception e1) {  
					System.out.println("获取数据流失败！");
					bRet = false;  
				}  
			}  
			else  
			{  
				System.out.println("连接Socket失败！");  
				bRet=false;  
			}  

		}  
		return bRet;  
	}
	
	/**
	 * 打开蓝牙设备功能
	 */
	public void doOpenBluetooth()
	{
		if(this.mBluetoothAdapter == null)
			this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		try{
			this.mBluetoothAdapter.enable();
			Date startTimeDate = new Date();
			// Waits in 500 ms steps and gives up after more than 5 s; the connect methods treat an
			// adapter still not enabled as a failure.
			while(!this.mBluetoothAdapter.isEnabled())
			{
				if(((new Date()).getTime()-startTimeDate.getTime())/1000>5)
					break;
				try
				{
					Thread.sleep(500);
				}
				catch (Exception e)
				{ 
				}
			}
			// An active discovery scan interferes with RFCOMM connects, so it is cancelled before
			// any connect.
			this.mBluetoothAdapter.cancelDiscovery();
		}catch(Exception e)
		{
			
		}
	}
	/**
	 * 关闭蓝牙设备功能，并断开连接
	 */
	public void doCloseBluetooth()
	{
		if(this.mBluetoothAdapter == null)
			this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		this.mBluetoothAdapter.disable();
		// With the field cleared, the connect methods fail until doOpenBluetooth fetches the
		// default adapter again.
		this.mBluetoothAdapter =null;
	}
	/**
	 * 断开设备
	 */
	public void doCloseConnect()
	{
		if(this.mBluetoothAdapter!= null)
		{
			this.mBluetoothAdapter.cancelDiscovery();
			// Dropping the adapter here too means doOpenBluetooth must run before the next
			// connect.
			this.mBluetoothAdapter =null;
		}
		if(this.mBluetoothDevice !=null)
			this.mBluetoothDevice = null;

	}
	/**
	 * 链接蓝牙设备
	 * @param paramObject 蓝牙设备对象
	 * @return 连接结果
	 */
	public synchronized boolean doConnectDeviceByBluetooth(Object paramObject)
	{
		boolean bRet =false;
	    if(this.mBluetoothAdapter == null) {
			System.out.println("获取蓝牙设备失败！");
	    } else if(!this.mBluetoothAdapter.isEnabled())
		{
			System.out.println("启动蓝牙设备失败！");
		}
	    else{
		    	this.mBluetoothAdapter.cancelDiscovery();
				try{
					// An argument that is not a BluetoothDevice leaves the device null, and
					// initSocket then fails with no remote device.
					this.mBluetoothDevice = (BluetoothDevice)paramObject;
				}catch(Exception e){
					this.mBluetoothDevice =null;
				}
				// While this is set, the heartbeat thread skips its probes.
				helper.isConnecting =true;
				bRet = this.initSocket();
				if(bRet ==false)
					helper.closeSocket();
				helper.isConnecting =false;
				// Clears any stop request made during this attempt so it cannot cancel the next
				// one.
				helper.setStopConnection(false);
		    }
			return bRet;
		}
		
	/**
	 * 链接蓝牙设备
	 * @param paramAddr 蓝牙地址
	 * @return 连接结果
	 */
	public synchronized boolean doConnectDeviceByBluetooth(String paramAddr)
	{
		boolean bRet =false;
		// Malformed addresses are rejected here and never reach getRemoteDevice.
		if (!BluetoothAdapter.checkBluetoothAddress(paramAddr)) {
			System.out.println("蓝牙地址异常，连接失败！");
		} else if(this.mBluetoothAdapter == null) {
			System.out.println("获取蓝牙设备失败！");
	    } else if(!this.mBluetoothAdapter.isEnabled())
		{
			System.out.println("启动蓝牙设备失败！");
		}
	    else{
		    	this.mBluetoothAdapter.cancelDiscovery();
				try{
					this.mBluetoothDevice = this.mBluetoothAdapter.getRemoteDevice(paramAddr);
				}catch(Exception e){
					this.mBluetoothDevice =null;
				}
				helper.isConnecting =true;
				bRet = this.initSocket();
				if(bRet ==false)
					helper.closeSocket();
				helper.isConnecting =false;
				helper.setStopConnection(false);
		    }
			return bRet;
	}
}
