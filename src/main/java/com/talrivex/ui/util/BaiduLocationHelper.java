/*
 * Runs rounds of location fixes through a Baidu LocationClient and hands the results to a
 * LocationCallback. The constructor applies the option set and registers a BaiduLocationReceiver,
 * which reads and writes this helper's package-private fields callback, lastLatLng, remainingFixes
 * and locationFinished. start sets remainingFixes, and the receiver counts it down and stops the
 * client when it reaches zero. setCallback should come before start, because the receiver stops
 * the client at once when no callback is set.
 */
package com.talrivex.ui.util;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.cache.MosApp;

public class BaiduLocationHelper {
	/**
	 * 默认 高精度定位
	 */
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	/**
	 * 编码格式 百度定位
	 */
	private String coorType = "bd09ll";
	LocationCallback callback;
	/**
	 * 最近定位地址
	 */
	LatLng lastLatLng = null;
	/**
	 * 剩余定位次数
	 */
	int remainingFixes = 3;
	/**
	 * 默认定3次
	 */
	private int maxFixes = 3;
	private int scanSpanMs = 1000;
	/**
	 * 是否定位到一次了
	 */
	boolean locationFinished = false;

	/**
	 * Field initializers run before the constructor body, so the client exists when the
	 * constructor registers the listener.
	 */
	LocationClient locationClient = new LocationClient(MosApp.getInstance().getApplicationContext());
	
	/**
	 * The receiver only stores this reference, so handing out this before construction ends is
	 * enough for it to read the fields later.
	 */
	private BaiduLocationReceiver locationListener = new BaiduLocationReceiver(this);
	public BaiduLocationHelper() {
		super();
		locationClient.registerLocationListener(locationListener);
		configureOption(); // 配置选项
	}

	/**
	 * 配置选项
	 */
	private void configureOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coorType);
		option.setScanSpan(scanSpanMs);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(false);
		locationClient.setLocOption(option);

	}

	/**
	 * 启动百度定位服务
	 */
	public void start() {
		// A span of zero counts as a single fix, and any other span allows maxFixes fixes. With
		// the defaults of 1000 ms and 3, the client stops after the third successful fix.
		remainingFixes = scanSpanMs == 0 ? 1 : maxFixes;
		locationFinished = false;
		if (locationClient != null) {
			locationClient.start();
		}
	}

	/**
	 * 设置定位间隔
	 * 
	 * @param millis
	 */
	public void setScanSpan(int millis) {
		// remainingFixes is set now for the current round, and start works it out again from
		// scanSpanMs.
		if (millis == 0) {
			remainingFixes = 1;
		}
		scanSpanMs = millis;
		// The whole option set is built again, so the new span is passed to the client along with
		// the other settings.
		configureOption();
	}

	/**
	 * 设置定位回调
	 * 
	 * @param fixedCallback
	 */
	public void setCallback(LocationCallback fixedCallback) {
		callback = fixedCallback;
	}

	/**
	 * 重新定位：停止当前定位后再启动一轮
	 */
	public void refresh() {
		// stop then start gives a fresh round, because start resets remainingFixes and
		// locationFinished.
		stop();
		start();
	}

	public LocationClient getmLocClient() {
		return locationClient;
	}

	public void stop() {
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	public void setMaxFixes(int maxFixes) {
		// The count applies to the running round as well as later ones. A negative value never
		// reaches zero, so the receiver never stops the client by itself.
		remainingFixes = maxFixes;
		this.maxFixes = maxFixes;
	}
}
