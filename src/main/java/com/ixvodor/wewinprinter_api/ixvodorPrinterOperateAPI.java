/*
 * Exposes the public entry point for opening printer connections, configuring a label job and
 * running print operations, built on a helper base class. Nearly every method passes its arguments
 * straight to the same method in the base class and returns that method's result. The only state
 * kept here is the active connection mode. It starts as none and is recorded only when one of the
 * two open-connection methods reports success. Closing or stopping a connection goes through the
 * base class and leaves the recorded mode unchanged, so a caller reading it after a close still
 * sees the last successful mode.
 */
package com.ixvodor.wewinprinter_api;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * 标签打印控制类
 * 提供对蓝牙打印机的操作
 * 提供对打印机任务的处理
 */
public class ixvodorPrinterOperateAPI extends ixvodorPrinterOperateHelper {
	/**
	 * Holds the last connection mode that opened successfully; it is written only through
	 * setOperatePrinterType, so the base class cannot change it directly.
	 */
	private ixvodorPrinterOperatePrinterType operatePrinterType = ixvodorPrinterOperatePrinterType.none;

	/**
	 * Result type of the store checks below; which constant comes back is decided entirely by the
	 * base class.
	 */
	public enum CheckPrinterStoreType {
		check_StorePointArea_Empty,
		check_StorePointArea_Full,
		check_Store200FontArea,
		check_Store300FontArea,
		check_Store300Point
	}

	public enum CheckPrinterType {
		check_300point,
		check_200point
	}

	/**
	 * Selects the single operation that doOperatePrinter(OperatePrinterType, int) asks the base
	 * class to perform.
	 */
	public enum OperatePrinterType {
		operateIntoPaper,
		operateBackPaper,
		operateDarkness,
		operateShakeHand,
		operateCheck,
		operatePrinterName,
		operatePrinterCharge,
		operateTearPaper,
		operateManualCuttingPaper,
		operateAutoCuttingPaper,
		operateSendModelId
	}

	/**
	 * Connection modes accepted by doOpenConnection; none is the value held before any connection
	 * has succeeded.
	 */
	public enum ixvodorPrinterOperatePrinterType{
		none,
		bluetooth,
		wifi,
		wifi_direct,
		serialport
	}

	/**
	 * 获取当前连接的打印机作用模式
	 */
	public ixvodorPrinterOperatePrinterType getOperatePrinterType(){
		return this.operatePrinterType;
	}

	/**
	 * 设置当前连接的打印机作用模式
	 */
	private void setOperatePrinterType(ixvodorPrinterOperatePrinterType operatePrinterType){
		// Kept private so that the recorded mode can only follow a successful open, never a direct
		// request from a caller.
		this.operatePrinterType = operatePrinterType;
	}

	/**
	 * Callback that builds, from a list of label parameters, the Thread the base class uses to
	 * handle that list.
	 */
	public interface ISetLabelParamListThread {
		Thread setLabelParamListThread(List<ixvodorPrinterLabelParamHelper> list);
	}

	/**
	 * Receives the connection state as a boolean whenever the base class reports it.
	 */
	public interface IPrinterConnectionInterface {
		void printerConnectionInterface(boolean pIsConnection);
	}

	/**
	 * Receives an integer error code reported by the base class.
	 */
	public interface IPrintErrorInterface {
		void printErrorInterface(int pCode);
	}

	/**
	 * The context is handed unchanged to the base class; this class keeps no reference of its own.
	 */
	public ixvodorPrinterOperateAPI(Context context) {
		super(context);
	}

	/**
	 * 判断是否连接中
	 *
	 * @return true：连接中
	 */
	@Override
	public boolean isConnecting() {
		return super.isConnecting();
	}

	/**
	 * 判断是否已连接
	 *
	 * @return true：已连接
	 */
	@Override
	public boolean isConnected() {
		return super.isConnected();
	}

	/**
	 * 打开蓝牙模块
	 */
	@Override
	public void doOpenBluetooth() {
		super.doOpenBluetooth();
	}

	/**
	 * 关闭蓝牙模块
	 */
	@Override
	public void doCloseBluetooth() {
		super.doCloseBluetooth();
	}

	/**
	 * 打开WIFI模块
	 */
	@Override
	public void doOpenWifi() {
		super.doOpenWifi();
	}

	/**
	 * 关闭WIFI模块
	 */
	@Override
	public void doCloseWifi() {
		super.doCloseWifi();
	}

	/**
	 * 是否正在打印
	 */
	@Override
	public boolean isPrinting() {
		return super.isPrinting();
	}

	/**
	 * 开启线程来处理数据连接
	 */
	@Override
	public void doOperatePrinterThread() {
		super.doOperatePrinterThread();
	}

	/**
	 * 停止 线程操作任务
	 */
	@Override
	public void doPauseOperatePrinter() {
		super.doPauseOperatePrinter();
	}

	/**
	 * 关闭连接线程
	 */
	@Override
	public void doStopConnection() {
		super.doStopConnection();
	}

	/**
	 * 操作打印机
	 */
	@Override
	public void doOperatePrinter(Context pContext) {
		super.doOperatePrinter(pContext);
	}

	/**
	 * 停止操作打印机
	 */
	@Override
	public void doStopOperatePrinter(Context pContext) {
		super.doStopOperatePrinter(pContext);
	}

	/**
	 * 操作打印机的类型，并返回瞬时数据
	 */
	@Override
	public byte[] doOperatePrinter(OperatePrinterType type, int count) {
		// Returns whatever bytes the base class produced for the given operation type and count;
		// this layer neither checks nor alters them.
		return super.doOperatePrinter(type, count);
	}

	/**
	 * 关闭连接
	 */
	@Override
	public void doCloseConnection() {
		super.doCloseConnection();
	}

	/**
	 * 修改标签名称
	 *
	 * @param name 标签名称
	 */
	@Override
	public void setLabelName(String name) {
		super.setLabelName(name);
	}

	/**
	 * 设置标签高度
	 *
	 * @param height 标签高度
	 */
	@Override
	public void setLabelHeight(int height) {
		super.setLabelHeight(height);
	}

	/**
	 * 设置标签宽度
	 *
	 * @param width 标签宽度
	 */
	@Override
	public void setLabelWidth(int width) {
		super.setLabelWidth(width);
	}

	/**
	 * 设置标签信息
	 *
	 * @param paramList 标签参数集
	 */
	@Override
	public void setLabelParamList(List<ixvodorPrinterLabelParamHelper> paramList) {
		super.setLabelParamList(paramList);
	}
	/**
	 * 设置标签信息
	 *
	 * @param labelParamList 标签参数集
	 */
	@Override
	public void setISetLabelParamListThread(ISetLabelParamListThread labelParamList) {
		super.setISetLabelParamListThread(labelParamList);
	}

	/**
	 * 设置标签打印的打印数量
	 *
	 * @param count 打印数量
	 */
	@Override
	public void setPrintCounts(int count) {
		super.setPrintCounts(count);
	}

	/**
	 * 设置打印标签时的打印份数
	 *
	 * @param pListCount 打印份数
	 */
	@Override
	public void setPrintListCount(int pListCount) {
		super.setPrintListCount(pListCount);
	}

	/**
	 * 获取当前第几份
	 *
	 * @return 第几份
	 */
	@Override
	public int getCurrPrintNum() {
		return super.getCurrPrintNum();
	}

	/**
	 * 设置标签垂直间隙
	 *
	 * @param ddfGap 标签垂直间隙
	 */
	@Override
	public void setDdfGap(int ddfGap) {
		super.setDdfGap(ddfGap);
	}

	/**
	 * 设置标签切纸方式
	 */
	@Override
	public void setLabelCutType(int labelCutType) {
		super.setLabelCutType(labelCutType);
	}
	
	/**
	 * 获取打印机名称
	 */
	@Override
	public String getPrinterName() {
		return super.getPrinterName();
	}

	/**
	 * 判断打印机是否为RFID的打印机
	 */
	@Override
	public boolean isRFIDPrinter() {
		return super.isRFIDPrinter();
	}

	/**
	 * 设置打印方式
	 */
	@Override
	public void setPrintDirect(int printDiret) {
		super.setPrintDirect(printDiret);
	}

	/**
	 * 设置是否进行取消操作
	 */
	@Override
	public void setCanCancelProgress(boolean canCancalProgress) {
		super.setCanCancelProgress(canCancalProgress);
	}

	/**
	 * 设置取消的返回方法
	 */
	@Override
	public void setCancalRunnable(Runnable onClickListener) {
		super.setCancalRunnable(onClickListener);
	}

	/**
	 * 设置设备的连接状态
	 */
	@Override
	public void setIPrinterConnectionInterface(IPrinterConnectionInterface pIPrinterConnectionInterface) {
		super.setIPrinterConnectionInterface(pIPrinterConnectionInterface);
	}

	/**
	 * 设置设备的错误信息状态
	 */
	@Override
	public void setIPrintErrorInterface(IPrintErrorInterface pIPrintErrorInterface) {
		super.setIPrintErrorInterface(pIPrintErrorInterface);
	}

	@Override
	public CheckPrinterStoreType doCheckPrinterType() {
		return super.doCheckPrinterType();
	}

	/**
	 * Marked synchronized at this layer, so two threads calling this check on the same instance
	 * run it one after the other rather than overlapping.
	 */
	@Override
	public synchronized CheckPrinterStoreType doCheckP70SPrinterType() {
		return super.doCheckP70SPrinterType();
	}

	/**
	 * Uses the same synchronized guard as the P70S check, but returns a CheckPrinterType instead
	 * of a store type.
	 */
	@Override
	public synchronized CheckPrinterType doCheckP70PrinterType() {
		return super.doCheckP70PrinterType();
	}
	
	@Override
	public void setDarkness(int darkness) {
		super.setDarkness(darkness);
	}
	
	/**
	 * 设置是否为中文模式
	 */
	@Override
	public void setChinese(boolean pIsChinese) {
		super.setChinese(pIsChinese);
	}

	/**
	 * 设置关闭对话框时的回调
	 */
	@Override
	public void setDismissRunnable(Runnable runnable) {
		super.setDismissRunnable(runnable);
	}

	/**
	 * 标签背景
	 * @param backgroundImg	标签背景图
	 */
	@Override
	public void setBackgroundArray(Bitmap backgroundImg) {
		super.setBackgroundArray(backgroundImg);
	}

	@Override
	public void doContinueOpenWifiDirectSocket() {
		super.doContinueOpenWifiDirectSocket();
	}

	@Override
	public boolean isSerialWorking() {
		return super.isSerialWorking();
	}

	@Override
	public boolean doOpenConnectionByBluetooth(String pMacAddress) {
		// The mode is recorded only on success. For example, after a successful wifi open, a
		// failed bluetooth open still leaves getOperatePrinterType returning wifi.
		boolean success = super.doOpenConnectionByBluetooth(pMacAddress);
		if(success){
			setOperatePrinterType(ixvodorPrinterOperatePrinterType.bluetooth);
		}
		return success;
	}

	@Override
	public boolean doOpenConnection(ixvodorPrinterOperatePrinterType pOperateType, Object pParam) {
		// Whatever mode is passed in is recorded on success, including none if the base class
		// accepts it; how pParam is read for each mode is left to the base class.
		boolean success = super.doOpenConnection(pOperateType, pParam);
		if(success){
			setOperatePrinterType(pOperateType);
		}
		return success;
	}
}
