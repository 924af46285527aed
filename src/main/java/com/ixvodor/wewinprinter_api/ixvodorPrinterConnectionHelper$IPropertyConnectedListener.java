package com.ixvodor.wewinprinter_api;

/**
 * 连接事件监听、管理接口类
 *
 */
public interface ixvodorPrinterConnectionHelper$IPropertyConnectedListener {
	/**
	 * 当前打印机连接状态回调接口
	 */
	void UpdatePrinterConnection(boolean connected);
	
	/**
	 * 打印机RFID芯片检测事件接口
	 */
	void CheckRFIDPrinterEvent();
}
