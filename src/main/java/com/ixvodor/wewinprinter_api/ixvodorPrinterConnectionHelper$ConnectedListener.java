package com.ixvodor.wewinprinter_api;

// Connect检查回调线程
class ixvodorPrinterConnectionHelper$ConnectedListener{
	final ixvodorPrinterConnectionHelper helper;
	private Thread ConnectedThread = null;
	/**
	 * Read by the heartbeat thread at the top of each pass, so stopCheck takes effect after the
	 * current pass.
	 */
	boolean ConnectChecking = false;
	private Runnable ConnectedThreadRunnable;
	ixvodorPrinterConnectionHelper$ConnectedListener(ixvodorPrinterConnectionHelper paramHelper)
	{
		this.helper = paramHelper;
		ConnectedThread = null;
		ConnectChecking = false;
		// One Runnable instance is reused by every thread that startCheck spawns.
		ConnectedThreadRunnable = new ixvodorPrinterConnectionHelper$ConnectedListener$1(this);
	};
	/**
	 * 开始打印机监听连接功能
	 */
	public void startCheck() {
		stopCheck();
		if(ConnectedThread != null)
		{
			if(ConnectedThread.isAlive())
			{
				ConnectedThread.interrupt();
				ConnectedThread = null;
			}
		}
		ConnectChecking = true;
		ConnectedThread = new Thread(ConnectedThreadRunnable);
		ConnectedThread.start();	
	}
	/**
	 * 停止打印机监听连接功能
	 */
	public void stopCheck() {
		ConnectChecking = false;
	}
}
