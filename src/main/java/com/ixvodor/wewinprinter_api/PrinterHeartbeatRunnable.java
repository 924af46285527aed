/*
 * Probes an open printer link about once a second while the listener's ConnectChecking flag stays
 * set, and reports connection changes through the helper's propertyConnectedListener. Each pass
 * skips the probe while the helper is connecting, opening a WiFi socket, missing a stream or told
 * to stop checking; otherwise it writes a probe and reads the reply. A failed probe ends the loop,
 * after which the socket is closed if still connected and the helper's flags are reset.
 */
package com.ixvodor.wewinprinter_api;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

	/**
	 * 打印机信息回调线程Runnable实现
	 **/
	class PrinterHeartbeatRunnable implements Runnable
	{
		final ixvodorPrinterConnectionHelper.ConnectedListener listener;
		PrinterHeartbeatRunnable(ixvodorPrinterConnectionHelper.ConnectedListener listener)
		{
			this.listener = listener;
		}
		@Override
		public void run() {
			boolean bFirst = true;
			System.out.println("打印机心跳监听线程开始！");
			while(listener.ConnectChecking)
			{
				// Cleared each pass and set again only when a probe runs, so it stays true from a
				// probe through the following sleep.
				listener.helper.isCheckingConnection =false;
				if(listener.helper.isConnecting() || listener.helper.isOpeningWifiSocket() || listener.helper.inStream == null || listener.helper.outStream ==null || listener.helper.isStopCheckConnection()){

					 
				}
				else
				{
					listener.helper.isCheckingConnection =true;
					String printName = listener.helper.getPrinterName().toLowerCase(Locale.US);
					
					byte[] readByte = null;
					// Names starting with p70, but not p70s, get a framed command and must return
					// 13 bytes; a null reply counts as lost connection.
					if(printName.startsWith("p70") && !printName.startsWith("p70s")) {
						byte[] writeByte = new byte[] {0x06, 0x0a, 0x16, 0x0f, 0x00, 0x00, 0x00, 0x00, (byte) 0xA1};
						if(ixvodorPrinterConnectionHelper.sendCommand(listener.helper, writeByte, 0) >0)
							readByte = listener.helper.ReceiveData(13);
						if(readByte == null)
							break;
					}
					else
					{
						try{
							byte[] writeByte = new byte[]{0x00,0x00,0x00,0x00};
							listener.helper.outStream.write(writeByte);
							listener.helper.outStream.flush();
							int btcount =0;
							 Date startRecTimeDate = new Date();
							// Waits up to about 100 ms for reply bytes; getting none is not
							// treated as a failure, only an IOException is.
							while((btcount ==0) && ((new Date()).getTime()-startRecTimeDate.getTime() <=100) && (listener.helper.inStream!= null))
							{
								btcount = listener.helper.inStream.available(); 
							}
							if(btcount >0 && !listener.helper.isStopCheckConnection())
							{
								 listener.helper.inStream.read();
							}
						}catch(IOException ex){
							break;
						}
					}
				 
					listener.helper.isServiceConnected =true;
					// Only the first successful probe fires the connected and RFID callbacks.
					if(bFirst)
					{
						if(listener.helper.propertyConnectedListener != null)
							listener.helper.propertyConnectedListener.UpdatePrinterConnection(true);
						if(listener.helper.propertyConnectedListener != null)
							listener.helper.propertyConnectedListener.CheckRFIDPrinterEvent();
						bFirst = false;
					}
					try{
						Thread.sleep(1000);
					}catch(Exception e)
					{}
				}
			}
			// Reached when checking is switched off or a probe fails.
			if(listener.helper.isConnected())
			{
				listener.helper.closeSocket(); 
			}
			listener.helper.isCheckingConnection =false;
			listener.helper.isServiceConnected = false;
			if(listener.helper.propertyConnectedListener != null)
				listener.helper.propertyConnectedListener.UpdatePrinterConnection(false);
			System.out.println("打印机心跳监听线程结束！");
		}	
	};
