/*
 * Manages one classic Bluetooth link through the default adapter: connect opens an RFCOMM socket
 * to a MAC address and keeps its streams, the SendData overloads write to the output stream, and
 * the ReceiveData overloads read from the input stream. The isconnect flag is shared state:
 * connect sets it, close clears it, and socketIsClosed recomputes it. Call connect first; with no
 * streams, sends return -1 and reads return -1 or null. A failed connect or a failed byte-array
 * send ends in close.
 */
package Jack.IxvodorPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

public class Bluetooth {
	
    /**
     * Standard Serial Port Profile UUID, used by connect to open the RFCOMM socket.
     */
    protected final String SPP_UUID="00001101-0000-1000-8000-00805F9B34FB";
    
    /**
     * Volatile so a write from one thread is seen by threads polling isConnect; socketIsClosed can
     * overwrite it from the socket and stream fields.
     */
    private volatile boolean isconnect;
    
    private volatile boolean _discoveryFinished;
    
    protected byte mInputMode, mOutputMode;//输入流模式，输出流模式
    
    private BluetoothDevice btDev;
    
    private OutputStream outStream=null;
    
    private BluetoothSocket btSocket;
    
    private InputStream inStream=null;
    
    private final BluetoothAdapter btAdapt;
    
    public Bluetooth () {
    	btAdapt=BluetoothAdapter.getDefaultAdapter();
    }
    
	/**
	 * Returns an empty string on success, meaning the device was already bonded or a bond request
	 * was started, and otherwise a message for the step that failed. A true from createBond only
	 * means pairing began, since bonding completes asynchronously. Discovery is cancelled first,
	 * and btDev is replaced, so connectDevice reports this device afterwards.
	 */
	public String BoundDevice(String addr){
        if(btAdapt!=null){
        	btAdapt.cancelDiscovery();
        }
        String bln="";
        if(btAdapt==null || !BluetoothAdapter.checkBluetoothAddress(addr)){
        	bln="获取远程蓝牙设备Mac地址失败！";
        } else{
        	btDev=this.btAdapt.getRemoteDevice(addr);
        	
            if(btDev==null){
            	bln="创建远程蓝牙设备对象失败！";
            } else{
            	try {
                	if(btDev.getBondState()!=BluetoothDevice.BOND_BONDED){
                		boolean returnValue=	false;
                		returnValue = BluetoothHelper.createBond(btDev);
                		if(!returnValue){
                    		bln="配对打印机失败！";
                    	}

                	}
				} catch (Exception e) {
					  System.out.println(e);
					  bln="系统异常，配对蓝牙设备请求失败！";
				}
            }
        }
        return bln;
    }
	
	/**
	 * The string is encoded only to size the buffer: up to that many bytes are read into the
	 * temporary array and only the count is returned, or -1 with no stream or on failure.
	 */
	public int ReceiveData(String strData, charsetType type){
    	int num=-1;
    	try{
            if (inStream != null) {
                String encode="UTF-8";
                //按编码类型选择字符集
                switch (type) {
                    case GBK:
                        encode = "GBK";
                        break;
                    case GB2312:
                        encode = "GB2312";
                        break;
                    default:
                        break;
                }
                byte[] data=strData.getBytes(encode);
                
                num=inStream.read(data);
            }
        }catch (Exception e) {
            System.out.println("接收信息失败，原因："+e);
        }
        return num;
    }
    
    /**
     * Reads one frame whose first byte is 0x66 and whose second byte is the total frame length
     * including both header bytes, returning the whole frame, or null when the link is down, a
     * read fails or the first byte differs. The timeout counts from entry, and since elapsed
     * milliseconds are divided by 1000 before the >5 test, it fires only from 6000 ms on (5999 ms
     * gives 5).
     */
    public byte[] ReceiveData(){
   	    int nums=0;
   	    byte[] returnbuffer=null;
    	try{
            if (inStream != null) {
           		long timecircle=new  java.util.Date().getTime();
           		byte[] buffer=new byte[256];
           		
           		while(nums<1){
           			if(this.socketIsClosed())
           				break;
           			if(!this.isConnect())
           				break;
           			while (inStream.available() == 0) 
           			{           				
                       if(((new  java.util.Date().getTime()) - timecircle)/1000>5){
                    	   return returnbuffer;
                       }
                       // 50毫秒检查一次
                       Thread.sleep(50);
                    }
           			nums=inStream.read(buffer, 0,2);
           			if(nums>0)
           				break;
           		}
           		// A reply not starting with 0x66 is dropped and null returned; the bytes already
           		// read are not put back.
           		if(nums>0 && buffer[0]==(byte)0x66)
           		{
           			if(nums==1)
           			{
           				Thread.sleep(500);
           				int en=inStream.read(buffer,1,1);
           				nums+=en;
           			}
           			// Example: header 0x66 0x08 means 8 bytes in all, so 6 more are requested
           			// here, as far as they have arrived.
           			if(inStream.available()>0) nums+=inStream.read(buffer, 2,(buffer[1]&0xFF)-2);
           			// Keeps reading until the count matches the stated length, pausing 500 ms
           			// between partial reads; null once the timeout has passed.
           			while(nums!=(buffer[1]&0xFF))
           			{
           				 if(((new  java.util.Date().getTime()) - timecircle)/1000>5) return null;
           				 Thread.sleep(500);
           				 if(inStream.available()>0) nums+=inStream.read(buffer, nums,(buffer[1]&0xFF)-nums);
           			}
           			returnbuffer=new byte[nums];
           			System.arraycopy(buffer, 0, returnbuffer, 0, nums);
           		}
           }
   	    }catch (Exception e) {
            System.out.println("接收信息失败，原因："+e);
        }
        return returnbuffer;
    }
    
    /**
     * Encodes with GBK or GB2312 when asked and UTF-8 otherwise, UTF8 included, and returns bytes
     * written rather than characters: two Chinese characters are 4 bytes in GBK and 6 in UTF-8.
     * Unlike the byte-array overload, a failure here returns -1 without closing the link.
     */
    public int SendData(String strData,charsetType type){
    	int num=-1;
    	try{
            if (outStream != null) {
                String encode="UTF-8";
                //按编码类型选择字符集
                switch (type) {
                    case GBK:
                        encode = "GBK";
                        break;
                    case GB2312:
                        encode = "GB2312";
                        break;
                    default:
                        break;
                }
                byte[] data=strData.getBytes(encode);
                outStream.write(data);
                num=data.length;
                outStream.flush();
            }
        }catch (Exception e) {
            System.out.println("发送信息失败，原因："+e);
        }
        return num;
    }
    
    /**
     * 发送数据
     */
    public int SendData(byte[] data) {
		// Payloads over 4096 bytes go out as 4096-byte writes with a 5 ms pause after each and
		// before the remainder; e.g. 10000 bytes are sent as 4096, 4096, then 1808 from offset
		// 8192. Exactly 4096 or fewer take one write. Returns the full length after flushing, or
		// -1 when not connected, data is null, or a write fails.
		try{
            if (outStream != null && data!=null) {
            	if(data.length>4096)
            	{
            		int start=0;
                	int current_len=data.length;
                	int packge_len=4096;
                	while (start<data.length && current_len>=packge_len)
                	{
                		outStream.write(data,start,packge_len);
                		current_len-=packge_len;
                		Thread.sleep(5);
                		start+=packge_len;
                		
                	}
                	if(current_len>0)
            		{
            			Thread.sleep(5);
                		outStream.write(data,data.length-current_len,current_len);
            		}
            	}
            	else
            	{
            		outStream.write(data,0,data.length);
            	}
            	int len=data.length;
            	outStream.flush();
                return len;
            }
        }catch (Exception e) {
        	this.close();
            System.out.println("发送信息失败，原因："+e);
        }
		return -1;
	}
	
    public Boolean hasAdapter(){
		if(btAdapt==null){
			return false;
		}
		return true;
	}
	
    public BluetoothAdapter adapter()
    {
    	return btAdapt;
    }
    
    /**
     * 调用启动蓝牙
     * 
     */
    public void openBluetooth(){
    	if (btAdapt!=null && !btAdapt.isEnabled()) {
    		btAdapt.enable();
        }
    }
    
    /** 
     * 关闭蓝牙
     */
    public void closeBluetooth(){
    	if(btAdapt!=null && btAdapt.isEnabled()){
    		btAdapt.disable();
    	}
    }
    
    public BluetoothDevice connectDevice()
    {
    	return btDev;
    }
    
    public void set_isConnect(boolean con)
    {
    	this.isconnect=con;
    }
    
    public void set_discoveryFinished(boolean con)
    {
    	this._discoveryFinished=con;
    }
    
    public boolean is_discoveryFinished()
    {
    	return this._discoveryFinished;
    }
    
    public Boolean isConnect()
    {
    	return this.isconnect;
    }
    
    /**
     * 连接设备
     */
    public boolean connect(String macAddr){
    	boolean con=false;
    	set_discoveryFinished(true);
    	if(btAdapt!=null){
    		btAdapt.cancelDiscovery();
    	}
    	
    	if (btAdapt!=null && BluetoothAdapter.checkBluetoothAddress(macAddr)){
    		btDev=this.btAdapt.getRemoteDevice(macAddr);
    		
    		try {
    			// An existing connection short-circuits: true is returned without a new socket,
    			// though btDev has already been replaced with the device for macAddr.
    			if(this.isconnect)
    			{
    				con=true;
    			}
    			else if(btDev!=null)
    		    {
    				UUID uuid = UUID.fromString(SPP_UUID);
					btSocket = btDev.createRfcommSocketToServiceRecord(uuid);
					btSocket.connect();
					outStream = btSocket.getOutputStream();
					inStream = btSocket.getInputStream();
					con=true;
					isconnect=true;
					System.out.println("连接成功！");   				
    		     }else{
    		    	 con =false;
    		    	
    		     }
    			
			} catch (Exception e) {
				con =false;
				System.out.println("连接失败，原因："+e);
				
			}
    	}
    	
    	if(!con){
    		this.close();
    	}
    	return con;
    }
    
    /**
     * Reports closed and clears isconnect when the adapter is off or turning off; otherwise
     * isconnect follows whether the socket and both streams exist, so it can turn true again after
     * set_isConnect(false).
     */
    public  boolean socketIsClosed()
    {
    	boolean isclosed=false;
    	if(!btAdapt.isEnabled() || btAdapt.getState()==BluetoothAdapter.STATE_TURNING_OFF
    			|| btAdapt.getState()==BluetoothAdapter.STATE_OFF)
    	{
    		isconnect=false;
    		return true;
    	}
    	 
    	if(btSocket!=null && inStream!=null && outStream != null)
    	{
    		isconnect=true;
    	}
    	else
    	{
    		isconnect=false;
    	}
    	isclosed=!isconnect;

    	return isclosed;
    }
    
    /**
     * Clears the flag, then closes the socket before the streams, nulling each after it closes. If
     * a close throws, the flag is set back to true and the field that threw plus any after it keep
     * their values.
     */
    public void close(){
    	isconnect=false;
    	
        try{
            if(btAdapt!=null){
            	btAdapt.cancelDiscovery();
            }
            
            if (btSocket!=null){
            	btSocket.close();
                btSocket=null;
            }
            
            if(inStream!=null){
            	inStream.close();
            	inStream=null;
            }
            
            if(outStream!=null){
            	outStream.close();
            	outStream=null;
            }
            
        }catch (Exception e) {
        	isconnect=true;
            System.out.println("关闭连接失败，原因："+e);
        }
    }

    /**
     * 蓝牙编码类型
     *
     */
    public enum charsetType {
    	GB2312, GBK, UTF8
    }

    /**
     * 蓝牙检查类型
     *
     */
    public enum chkType {

        /** 搜索 */
        Search,

        /** 配对 */
        Bound

    }

}
