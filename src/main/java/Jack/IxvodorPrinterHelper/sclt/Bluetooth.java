/*
 * Wraps one RFCOMM connection to a remote device over the default adapter. connect opens a socket
 * to the Serial Port Profile service and keeps its input and output streams. SendData writes text
 * or bytes to the output stream, and ReceiveData reads replies framed by a 0x66 header byte and a
 * length byte. close releases the socket and streams. The isconnect flag is shared by these
 * methods and is also rewritten by socketIsClosed, which ReceiveData polls while it waits.
 * BoundDevice can be called before connect to start pairing with a device that is not yet bonded.
 */
package Jack.IxvodorPrinterHelper.sclt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

public class Bluetooth {
	protected byte mInputMode;
	protected byte mOutputMode;
	/**
	 * Standard Serial Port Profile service UUID, used by connect to open the RFCOMM socket.
	 */
	protected final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
	public enum chkType {
		Search,
		Bound
	}
	private final BluetoothAdapter btAdapt;
	private BluetoothDevice btDev;
	private BluetoothSocket btSocket;
	private OutputStream outStream = null;
	private InputStream inStream = null;
	/**
	 * Volatile so a flag written on one thread is seen by others; connect sets this to true before
	 * cancelling discovery.
	 */
	private volatile boolean _discoveryFinished;
	/**
	 * Set true only after connect obtains both streams, and cleared by close and by
	 * socketIsClosed; while it is true, connect skips opening a new socket.
	 */
	private volatile boolean isconnect;
	public Bluetooth() {
		btAdapt = BluetoothAdapter.getDefaultAdapter();
	}
	/**
	 * Returns an empty string when the device is already bonded or the bond request returns true.
	 * Returns a message string when the adapter is missing, the address is invalid, or bonding
	 * returns false or throws. Discovery is cancelled first.
	 */
	public String BoundDevice(String adr) {
		if (btAdapt!=null) btAdapt.cancelDiscovery();
		String msg = "";
		if (btAdapt != null && BluetoothAdapter.checkBluetoothAddress(adr))
		{
			btDev = btAdapt.getRemoteDevice(adr);
		} 
		else
		{
			return "获取远程蓝牙设备Mac地址失败！";
		}
		if (btDev == null)
		{
			return "创建远程蓝牙设备对象失败！";
		}
		try
		{
			// Already-bonded devices skip the reflective createBond call.
			if (btDev.getBondState() != BluetoothDevice.BOND_BONDED)
			{
				if (BluetoothHelper.createBond(btDev) != true)
				{ 
					return "配对打印机失败！";
				}
			}
		}
		catch (Exception e)
		{
			System.out.println(e);
			return "系统异常，配对蓝牙设备请求失败！";
		} return msg;
	}
	/**
	 * Encodes data with the chosen charset only to size a buffer of that many bytes, then reads up
	 * to that many bytes from the input stream. Returns the read count, or -1 at end of stream,
	 * when there is no stream, or when an exception occurs.
	 */
	public int ReceiveData(String data, charsetType chtp) {
		int sdLen = -1;
		try { 
			if (inStream != null) {
				String charset = "UTF-8";
				switch (chtp) {
				case GBK:
					charset = "GBK";
					break;
				case GB2312:
					charset = "GB2312";
					break;
				// UTF8 and any other value fall back to UTF-8.
				default:
					charset = "UTF-8";
					break;
				}
				byte[] byteData = data.getBytes(charset); 
				sdLen = inStream.read(byteData);
			}
		} catch (Exception e) {
			System.out.println("接收信息失败，原因：" + e);
		}
		return sdLen;
	}
	/**
	 * Returns one reply frame, copied to an array of exactly the frame's length: the 0x66 header
	 * byte, a length byte that counts the whole frame, then the rest. Returns null when nothing
	 * arrives, the first byte is not 0x66, the connection is seen as closed, the deadline passes,
	 * or an exception occurs. Example: header bytes 0x66 0x0A mean ten bytes in all, so eight more
	 * are read after the header.
	 */
	public byte[] ReceiveData() {
		byte[] rsData = null;
		try {
			if (inStream != null) {
				// Start time for the deadline shared by the header wait and the body loop. Elapsed
				// milliseconds are divided by 1000 before the > 5 test, so the timeout fires only
				// after at least 6000 ms.
				long qs = new Date().getTime();
				// 256 bytes holds any frame, since the length byte is read as at most 255.
				byte[] byteData = new byte[256];
				int lx = 0;
				boolean rs = true;
				// 等待回复的前两个字节，最多5秒
				while (lx < 1 && !socketIsClosed() && isConnect()) {
					while (inStream.available() == 0) {
						if (((new Date()).getTime() - qs) / 1000 > 5) // 超过5秒时
						{
							rs = false;
							break;
						}
						Thread.sleep(50);
					} if (rs) {
						// This read may return just one byte; then lx is 1, the first byte is
						// checked, and the length byte is fetched below.
						lx = inStream.read(byteData, 0, 2);
						if (lx > 0) break; 
					} else			
					break;
				}
				// 回复以0x66开头，第二个字节为总长度
				if (rs && lx > 0 && byteData[0] == 0x66) {
					if (lx == 1) {
						// Gives the length byte half a second to arrive before a blocking one-byte
						// read.
						Thread.sleep(500);
						lx += inStream.read(byteData, 1, 1);
					}
					// Reads whatever of the rest of the frame has already arrived after the two header bytes.
					if (inStream.available() > 0) lx += inStream.read(byteData, 2, (byteData[1] & 255)- 2);
					// Keeps reading until the count equals the length byte, returning null on timeout.
					while (lx != (byteData[1] & 255)) {
						if (((new Date()).getTime() - qs) / 1000 > 5) return null;
						Thread.sleep(500);
						if (inStream.available() > 0) lx += inStream.read(byteData, lx, (byteData[1] & 255) - lx);
					}
					rsData = new byte[lx];
					System.arraycopy(byteData, 0, rsData, 0, lx);
				}
			} } catch (Exception e) {
				System.out.println("接收信息失败，原因：" + e); } 
		return rsData;
	}
	/**
	 * Encodes the string with the chosen charset, writes and flushes it, and returns the encoded
	 * byte count rather than the character count. Returns -1 when there is no output stream or
	 * writing fails. Example: two Chinese characters in GBK give 4 bytes.
	 */
	public int SendData(String data, charsetType chtp) {
		int sdLen = -1;
		byte[] byteData = null;
			try {
				if (outStream != null) {
					String charset = "UTF-8";
					switch (chtp) {
					case GBK:
						charset = "GBK";
						break;
					case GB2312:
						charset = "GB2312";
						break;
					default:
						charset = "UTF-8";
						break;
					}
					byteData = data.getBytes(charset);
					outStream.write(byteData);
					sdLen = byteData.length;
					outStream.flush();
				} } catch (Exception e) {
					System.out.println("发送信息失败，原因：" + e); } return sdLen;
				}
	/**
	 * Writes the array and flushes, returning its length. Returns -1 when the stream or array is
	 * null or a write fails; a failed write also closes the connection.
	 */
	public int SendData(byte[] byteData) {
		int sdLen = -1;
		try {
			if (outStream != null && byteData != null) {
				// 超过4096字节时分段发送
				if (byteData.length > 4096) {
					int SDLen = byteData.length;
					// SDLen tracks the unsent bytes. Each full 4096-byte chunk goes out followed
					// by a 5 ms pause, and a final partial chunk takes the remainder. Example:
					// 10000 bytes go out as 4096, 4096 and 1808.
					for (int i = 0; i < byteData.length; i += 4096) {
						if ((SDLen < 4096)) {
							Thread.sleep(5); 
							outStream.write(byteData, i, byteData.length - i); 
						} else {
							outStream.write(byteData, i, 4096);
							SDLen -= 4096;
							Thread.sleep(5);
						}
					}
				} else 
					outStream.write(byteData, 0, byteData.length);
				sdLen = byteData.length;
				outStream.flush();
			} 
		} catch (Exception e) { 
			close();
			System.out.println("发送信息失败，原因：" + e); 
		} return sdLen;
	}
	public BluetoothAdapter adapter() {
		return btAdapt;
	}
	/**
	 * Clears isconnect first, then releases the socket, input and output in that order, nulling
	 * each so later calls see no stream. If any close throws, isconnect is set back to true and
	 * the fields not yet reached keep their values.
	 */
	public void close() {
		isconnect = false;
		try {
			if (btAdapt != null) btAdapt.cancelDiscovery();
			if (btSocket != null) {
				btSocket.close();
				btSocket = null; 
			}
			if (inStream != null) {
				inStream.close();
				inStream = null;
			}
			if (outStream != null) {
				outStream.close();
				outStream = null;
			}
		} catch (Exception e) {
			isconnect = true;
			System.out.println("关闭连接失败，原因：" + e);
		}
	}
	public void closeBluetooth() {
		if (btAdapt != null && btAdapt.isEnabled()) btAdapt.disable();
	}
	/**
	 * Returns true if isconnect is already true or a new socket connects. A missing adapter, an
	 * invalid address or a failed connect calls close and returns false. btDev is replaced with
	 * the device for adr even when an existing connection is kept.
	 */
	public boolean connect(String adr) {
		set_discoveryFinished(true);
		if (btAdapt != null) btAdapt.cancelDiscovery();
		
		boolean ok;
		if (btAdapt != null && BluetoothAdapter.checkBluetoothAddress(adr)) {
			btDev = btAdapt.getRemoteDevice(adr);
		} else {
			close();
			return false;
		}
		try {
			if (!isconnect) {
			if (btDev != null) {
				UUID SerPortUUID = UUID.fromString(SPP_UUID);
				btSocket = btDev.createRfcommSocketToServiceRecord(SerPortUUID);
				// Blocks until the connection succeeds or throws; the streams are taken only
				// afterwards.
				btSocket.connect();
				outStream = btSocket.getOutputStream();
				inStream = btSocket.getInputStream();
				ok = true;
				isconnect = true;
				System.out.println("连接成功！"); 
			} else  ok = false;
		} else ok = true;
		} catch (Exception e) {
			System.out.println("连接失败，原因：" + e);
			ok = false;
		}
		if (!ok) close();
		return ok;
	}
	public BluetoothDevice connectDevice() {
		return btDev;
	}
	public Boolean hasAdapter() {
		return btAdapt == null ? false : true;
	}
	public Boolean isConnect() {
		return isconnect;
	}
	public boolean is_discoveryFinished() {
		return _discoveryFinished;
	}
	public void openBluetooth() {
		if (btAdapt != null && !btAdapt.isEnabled()) btAdapt.enable();
	}
	public void set_discoveryFinished(boolean _discoveryFinished) {
		this._discoveryFinished = _discoveryFinished;
	}
	public void set_isConnect(boolean isconnect) {
		this.isconnect = isconnect; 
	}
	/**
	 * Sets isconnect to whether the adapter is on and the socket and both streams exist, and returns the opposite.
	 */
	public boolean socketIsClosed() {
		if (!btAdapt.isEnabled() || btAdapt.getState() == BluetoothAdapter.STATE_TURNING_OFF || btAdapt.getState() == BluetoothAdapter.STATE_OFF) { 
			isconnect = false;
			return true;
		}
		if(btSocket != null && inStream != null && outStream != null) 
			isconnect = true;
		else 
			isconnect = false;
		if (!isconnect) return true; else return false;
	}
	/**
	 * Selects the charset used by the String overloads of SendData and ReceiveData.
	 */
	public static enum charsetType {
		GB2312, GBK, UTF8
	}
}
