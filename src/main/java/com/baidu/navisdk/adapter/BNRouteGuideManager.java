/*
 * Exposes in-navigation guidance control as a lazily created singleton. Each public method writes
 * a log line naming the call, then passes its arguments unchanged to the matching static method of
 * BaiduNaviSDKProxy and returns that result where there is one. onCreate hands over the host
 * Activity and an OnNavigationListener and returns the View the proxy builds, while onPause,
 * onResume, onStop, onDestroy and onConfigurationChanged forward the matching Activity events.
 * CustomizedLayerItem describes one map marker; setCustomizedLayerItems forwards a list of them,
 * showCustomizedLayer toggles the layer, and isValid checks each item's position, coordinate
 * system, drawable and alignment.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.adapter.base.BaiduNaviSDKProxy;

import java.util.List;

/**
 * 发起算路导航和诱导功能管理类 注意：不可直接 new 本类对象。请调用 getInstance()
 * 以获得本类单实例引用
 */

public final class BNRouteGuideManager {
	private final static String TAG = BNRouteGuideManager.class.getSimpleName();

	private OnNavigationListener mOuterOnNavigationListener = null;
	private static BNRouteGuideManager mInstance = null;

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private BNRouteGuideManager() {
	}

	/**
	 * 得到 BNRouteGuideManager 的单实例引用
	 * 
	 * @return single instance
	 */
	public static BNRouteGuideManager getInstance() {
		// The first call creates the instance; every later call returns that same object, since
		// nothing in this class resets mInstance.
		if (null == mInstance) {
			mInstance = new BNRouteGuideManager();
		}

		return mInstance;
	}

	/**
	 * 内置语音播报模式
	 */
	public interface VoiceMode {
		/** 普通播报模式 */
		int Novice = 0;
		/** 精简播报模式 */
		int Veteran = 1;
		/** 静默模式 */
		int Quite = 2;
	}

	/**
	 * 导航过程中通知适配层的事件接口<br>
	 * <b>注意：</b>回调方法不能阻塞。
	 */
	public interface OnNavigationListener {

		/**
		 * 到达目的地后的回调函数
		 */
		public void onNaviGuideEnd();

		/**
		 * 其它应导航提醒事件
		 */
		public void notifyOtherAction(int actionType, int arg1, int arg2,
				Object obj);

	}
	

	public void forceQuitNaviWithoutDialog() {
		BaiduNaviSDKProxy.log("routeGuideForceQuitNaviWithoutDialog() ");
		BaiduNaviSDKProxy.routeGuideForceQuitNaviWithoutDialog();
	}

	public void onBackPressed(boolean isBackKeyOrientationChange) {
		BaiduNaviSDKProxy.log("routeGuideOnBackPressed() ");
		BaiduNaviSDKProxy.routeGuideOnBackPressed(isBackKeyOrientationChange);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		BaiduNaviSDKProxy.log("routeGuideOnConfigurationChanged() ");
		BaiduNaviSDKProxy.routeGuideOnConfigurationChanged(newConfig);
	}

	/**
	 * Returns whatever View the proxy creates for the guidance screen; the listener goes straight
	 * to the proxy and is not kept in this class.
	 */
	public View onCreate(Activity activity,
			OnNavigationListener onNavigationListener) {
		BaiduNaviSDKProxy.log("routeGuideOnCreateonCreate() ");
		return BaiduNaviSDKProxy.routeGuideOnCreate(activity,
				onNavigationListener);
	}

	public void onDestroy() {
		BaiduNaviSDKProxy.log("routeGuideOnDestroy() ");
		BaiduNaviSDKProxy.routeGuideOnDestroy();
	}

	public void onPause() {
		BaiduNaviSDKProxy.log("routeGuideOnPause() ");
		BaiduNaviSDKProxy.routeGuideOnPause();
	}

	public void onResume() {
		BaiduNaviSDKProxy.log("routeGuideOnResume() ");
		BaiduNaviSDKProxy.routeGuideOnResume();
	}

	public void onStop() {
		BaiduNaviSDKProxy.log("routeGuideOnStop() ");
		BaiduNaviSDKProxy.routeGuideOnStop();
	}

	/**
	 * Returns the proxy's boolean result for replacing the destination node while navigation is
	 * running.
	 */
	public boolean resetEndNodeInNavi(BNRoutePlanNode node) {
		BaiduNaviSDKProxy.log("routeGuideResetEndNodeInNavi() ");
		return BaiduNaviSDKProxy.routeGuideResetEndNodeInNavi(node);
	}

	/**
	 * 导航启动时的配置参数
	 */
	private Bundle mLaunchConfigParams = null;

	/**
	 * 导航过程中设置语音播报模式
	 * 
	 * @param n
	 *            n参见VoiceMode
	 */
	public void setVoiceModeInNavi(int n) {
		// n is forwarded without any range check; VoiceMode defines 0 for normal, 1 for concise
		// and 2 for silent.
		BaiduNaviSDKProxy.log("routeGuideSetVoiceModeInNavi() ");
		BaiduNaviSDKProxy.routeGuideSetVoiceModeInNavi(n);
	}

	// 设置要显示的自定义图层元素
	public void setCustomizedLayerItems(List<BNRouteGuideManager.CustomizedLayerItem> List) {
		BaiduNaviSDKProxy.log("routeGuideSetCustomizedLayerItems() ");
		BaiduNaviSDKProxy.routeGuideSetCustomizedLayerItems(List);
	}

	// 显示或隐藏自定义图层
	public void showCustomizedLayer(boolean state) {
		BaiduNaviSDKProxy.log("routeGuideShowCustomizedLayer() ");
		BaiduNaviSDKProxy.routeGuideShowCustomizedLayer(state);
	}

	public static class CustomizedLayerItem {
		public static final int ALIGN_CENTER = 1;
		public static final int ALIGN_BOTTON = 2;
		public static final int ALIGN_TOP = 3;
		/**
		 * Sentinel meaning "not set"; because it is stored in double fields, the coordinate checks
		 * in isValid compare against -2147483648.0.
		 */
		private static final int INVALID_VALUE = Integer.MIN_VALUE;
		private double mLongitude = INVALID_VALUE;
		private double mLatitude = INVALID_VALUE;
		private BNRoutePlanNode.CoordinateType mCoordinateType = BNRoutePlanNode.CoordinateType.GCJ02;
		private Drawable mMarkerDrawable = null;
		private int mAlignType = ALIGN_CENTER;

		/**
		 * 构造函数
		 * 
		 * @param longitude
		 *            经度
		 * @param latitude
		 *            纬度
		 * @param coordinateType
		 *            经纬度的坐标系
		 * @param marker
		 *            在地图上显示图标的 Drawable
		 * @param alignType
		 *            对齐方式
		 */
		public CustomizedLayerItem(double longitude, double latitude,
				BNRoutePlanNode.CoordinateType coordinateType, Drawable marker, int alignType) {
			// The constructor is the only place these fields are assigned, so the defaults above
			// are always overwritten; a null coordinateType or marker is stored as given.
			mLongitude = longitude;
			mLatitude = latitude;
			mCoordinateType = coordinateType;
			mMarkerDrawable = marker;
			mAlignType = alignType;
		}

		public int getAlignType() {
			return this.mAlignType;
		}

		public BNRoutePlanNode.CoordinateType getCoordinateType() {
			return this.mCoordinateType;
		}

		public double getLatitude() {
			return this.mLatitude;
		}

		public double getLongitude() {
			return this.mLongitude;
		}

		public Drawable getMarkerDrawable() {
			return this.mMarkerDrawable;
		}

		public boolean isValid() {
			// True only when both coordinates differ from the sentinel, the coordinate type is
			// GCJ02, BD09_MC or WGS84, the drawable is non-null and the alignment is 1, 2 or 3;
			// for example, an item built with BD09LL or with alignType 0 returns false.
			return mLongitude != INVALID_VALUE
					&& mLatitude != INVALID_VALUE
					&& (mCoordinateType == BNRoutePlanNode.CoordinateType.GCJ02
							|| mCoordinateType == BNRoutePlanNode.CoordinateType.BD09_MC
							|| mCoordinateType == BNRoutePlanNode.CoordinateType.WGS84)
					&& mMarkerDrawable != null
					&& (mAlignType == ALIGN_CENTER
							|| mAlignType == ALIGN_BOTTON || mAlignType == ALIGN_TOP);
		}
	}

}
