/*
 * Map screen for picking a coordinate: the map starts on a default point for the user's province,
 * and a "LocationRequest" broadcast with ACTION 100 or 101 starts or stops a location service
 * whose "LocationResponse" replies go to responseReceiver. Each map move asks the geocoder for an
 * address and shows the target, converted from BD-09 to WGS-84, in the new latitude and longitude
 * fields. Leaving by back returns those two field values as "latitude" and "longitude" with
 * RESULT_OK. Locating is stopped in onStop and requested again in onResume while mapCentered is
 * set and no request is pending.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.talrivex.ui.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.TitleBarView;

public class TJShowMyLocationActivity extends Activity{
	
	/**
	 * 是否居中时缩放地图
	 */
	boolean mapCentered=true;
	/**
	 * 当前纬度
	 */
	double currentLatitude;
	/**
	 * 当前经度
	 */
	double currentLongitude;
	
	private TitleBarView titleBar;
	LabelText latitudeText;
	LabelText longitudeText;
	LabelText gpsStatusText;
	private LabelText newLatitudeText;
	private LabelText newLongitudeText;
	/**
	 * 地图组件
	 */
	private MapView mapView;
	
	private BaiduMap baiduMap;
	
	 private GeoCoder geoCoder;
	

	/**
	 * True between a start broadcast and a stop broadcast; onResume reads it to avoid sending a
	 * second start.
	 */
	boolean requesting;
	
	/**
	 * 地图状态改变
	 * 
	 * @param status
	 */
	final void onMapStatusChanged(MapStatus status) {
		LatLng target = status.target;
		double latitude = target.latitude;
		double longitude = target.longitude;
		// A target with both coordinates at or below zero is ignored and leaves the fields
		// unchanged.
		if(latitude <= 0.0 && longitude <= 0.0){
			return;
		}
		
		// Double.MIN_VALUE is the smallest positive double; with the fields at their default 0.0
		// this test passes.
		if (Double.MIN_VALUE != currentLatitude
				|| Double.MIN_VALUE != currentLongitude) {
			// 地址编码
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(new LatLng(latitude, longitude)));
			// Index 0 is latitude and 1 is longitude; these values feed saveResult.
			double[] wgsLocation = CoordTransform.bd09ToWgs84(latitude, longitude); 
			newLatitudeText.setValue(wgsLocation[0]+"");
			newLongitudeText.setValue(wgsLocation[1]+"");
			Toast.makeText(this, "位置保存成功", Toast.LENGTH_SHORT).show();
		}
	}

	private void initViews(){
		
		latitudeText=(LabelText)findViewById(R.id.tj_latitude);
		longitudeText=(LabelText)findViewById(R.id.tj_longitude);
		gpsStatusText=(LabelText)findViewById(R.id.tj_gps_status);
		newLatitudeText=(LabelText)findViewById(R.id.tj_new_latitude);
		newLongitudeText=(LabelText)findViewById(R.id.tj_new_longitude);
	}
	
	
	/**
	 *设定地图标记
	 */
	final void showMarker(){
		// Each call adds another overlay; earlier markers stay on the map.
		Log.v("pcw","setMarker : lat : "+currentLatitude+" lon : "+currentLongitude);
		// 定义Maker坐标点
		LatLng point = new LatLng(currentLatitude, currentLongitude);
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
		    .fromResource(R.drawable.my_position);
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions()
		    .position(point)
		    .icon(bitmap);
		// 在地图上添加Marker，并显示
		baiduMap.addOverlay(option);
	}
	
	
	/**
	 * 设置居中缩放
	 */
	final void centerMapOnUser() {
		Log.v("pcw","setUserMapCenter : lat : "+currentLatitude+" lon : "+currentLongitude);
		LatLng ll = new LatLng(currentLatitude, currentLongitude);
		// Zoom 18 is the same level used for the starting view in onCreate.
		MapStatusUpdate u = MapStatusUpdateFactory  
			    .newMapStatus(new MapStatus.Builder()  
			    .target(ll)  
			    .zoom(18)  
			    .build());  
		baiduMap.setMapStatus(u);  
	}
		
	/**
	 * 开始定位请求
	 */
	private synchronized void startLocating() {
		// 发送定位请求广播
		Intent intent = new Intent("LocationRequest");
		// ACTION 100 asks the service to start; stopLocating sends 101 to stop it.
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", 100);
		intent.putExtras(bundle);
		this.sendBroadcast(intent);
		requesting = true;
	}

	/**
	 * 停止定位请求
	 */
	final void stopLocating() {
		// 发送定位请求广播
		Intent intent = new Intent("LocationRequest");
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", 101);
		intent.putExtras(bundle);
		this.sendBroadcast(intent);
		requesting = false;
	}
	
	
	 /**
	  * geoCoder is created here, after the status listener is attached, and onMapStatusChanged
	  * calls it.
	  */
	 protected void initListeners() {
			// 地图缩放监听
		  baiduMap.setOnMapStatusChangeListener(new TJShowMapStatusListener(this));
		  geoCoder = GeoCoder.newInstance();
		  geoCoder.setOnGetGeoCodeResultListener(new TJShowGeoCoderListener(this));
		}
	 
		/**
		 * Takes whatever the new-coordinate fields hold, so if the map never moved the result
		 * carries their initial values.
		 */
		public void saveResult(){
			Intent result=new Intent();
			result.putExtra("latitude", newLatitudeText.getValue());
			result.putExtra("longitude", newLongitudeText.getValue());
			setResult(Activity.RESULT_OK, result);
		}
		
		@Override
		public void onBackPressed() {
			// The result must be set before super finishes the activity, or the caller gets no
			// data.
			saveResult();
			super.onBackPressed();
		}


	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK must be initialised before a layout with a MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.ui_show_location_activity);
		titleBar=(TitleBarView)findViewById(R.id.tj_location_title);
		titleBar.setTitleText("坐标采集");
		titleBar.setLeftBtnClickListener(new TJShowLocationBackListener(this));
		initViews();
		mapView = (MapView) findViewById(R.id.tj_bmapView);
		baiduMap = mapView.getMap();
		//不再使用系统提供的位置显示
		baiduMap.setMyLocationEnabled(false);
		// Starting center comes from the province code, not from a location fix.
		LatLngProvider lp=new LatLngProvider(TJShowMyLocationActivity.this);
		LatLng ll = lp.getLatLngByCode(SysUser.getProvinceCode());
		MapStatusUpdate u = MapStatusUpdateFactory  
			    .newMapStatus(new MapStatus.Builder()  
			    .target(ll)  
			    .zoom(18)  
			    .build());  
		baiduMap.setMapStatus(u);  
		
		/***位置监听接收定位信息**/
		this.locationClient = new LocationClient(getApplicationContext());
		// The listener field is already set here, because field initializers run before onCreate.
		this.locationClient.registerLocationListener(locationListener);
		this.startLocating();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		geoCoder.destroy();
		mapView.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// A back key also reaches onBackPressed, which calls saveResult again with the same
		// values.
		if(KeyEvent.KEYCODE_BACK==keyCode)
			saveResult();
		return super.onKeyDown(keyCode, event); 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * Registered in onResume and released in onStop.
	 */
	BroadcastReceiver responseReceiver=new TJShowLocationReceiver(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter locationIntentFilter = new IntentFilter();
		locationIntentFilter.addAction("LocationResponse");
		// The receiver is registered in onResume and released in onStop.
		// only the app's own location service may answer, as its request receiver does
		if (Build.VERSION.SDK_INT >= 33) {
			this.registerReceiver(responseReceiver, locationIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(responseReceiver, locationIntentFilter);
		}
		// Locating stopped in onStop starts again while no fix has come.
		if (mapCentered && !requesting) {
			startLocating();
		}
		mapView.onResume();
	}

	@Override
	protected void onStop() {
		stopLocating();
		try {
			// Unregistering a receiver that is not registered throws IllegalArgumentException,
			// which is caught here.
			this.unregisterReceiver(responseReceiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		super.onStop();
	}
	 /*定位相关*/
    public LocationClient locationClient = null;
    public BDLocationListener locationListener = new TJShowBaiduLocationListener(this);
	
   
}
