/*
 * Opens the TCP socket to a WiFi printer on port 8899, picking the host by whether the SSID starts
 * with p70s, and stores it in the helper.
 */
package com.ixvodor.wewinprinter_api;

import java.net.Socket;
import java.util.Locale;

	class WifiApSocketRunnable implements Runnable {
		private final String wifiDeviceSSID;
		final ixvodorPrinterConnectionHelper.WifiConnect connect;
		
		WifiApSocketRunnable(ixvodorPrinterConnectionHelper.WifiConnect connect,String ssid)
		{
			this.connect = connect;
			wifiDeviceSSID = ssid;
		}
		
		
		@Override
		public void run() {
			// The heartbeat skips probing while this is set; it is cleared even if the connect
			// fails, leaving wifiSocket unchanged.
			connect.helper.isOpeningWifiSocket =true;
			try{
				if(wifiDeviceSSID.toLowerCase(Locale.US).startsWith("p70s"))
					connect.helper.wifiSocket = new Socket("192.168.1.1", 8899);
				else
					connect.helper.wifiSocket = new Socket("10.10.100.254", 8899);
				connect.helper.wifiSocket.setKeepAlive(true);
				connect.helper.wifiSocket.setSoTimeout(5000);
			}catch(Exception e){
			}
			connect.helper.isOpeningWifiSocket =false;
		}
}
