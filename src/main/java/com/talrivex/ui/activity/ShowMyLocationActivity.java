/*
 * Shows the current coordinates and GPS state. For province "TJ" it forwards to a map screen by
 * action string and closes. Otherwise it binds three LabelText fields and starts LocationTracker
 * with a GPS-state callback and a location listener, both built with this activity. onDestroy
 * detaches the callback and stops locating.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.ui.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.TitleBarView;

/**
 * 显示当前的位置坐标
 *
 */
public class ShowMyLocationActivity extends Activity  {
	/**经度*/
	LabelText longitudeText;
	/**纬度*/
	LabelText latitudeText;
	/**GPS状态*/
	LabelText gpsStatusText;
	/**标题栏*/
	private TitleBarView titleBar;
	private LocationTracker locator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 天津省定制化 地图的切换 */
		if("TJ".equalsIgnoreCase(SysUser.getProvinceCode())){
			// Both Exception and Throwable are swallowed, so a failed start leaves this activity
			// open, with finish not called and no layout set.
			try {
				// The target is named only by an action string, so it is resolved through intent
				// filters rather than a class reference.
				Intent intent = new Intent("com.talrivex.res.gismap.activity.arcgis.TJShowMyLocationActivity");
				startActivity(intent);
				finish();
			} catch (Exception e) {
			}  catch (Throwable e) {
			}
		} else {
			setContentView(R.layout.show_location_activity);
			latitudeText = (LabelText) findViewById(R.id.latitude);
			longitudeText = (LabelText) findViewById(R.id.longitude);
			gpsStatusText = (LabelText) findViewById(R.id.gps_status);

			titleBar = (TitleBarView) findViewById(R.id.location_title);
			titleBar.setTitleText("我的坐标");
			titleBar.setLeftBtnClickListener(new ShowMyLocationBackClickListener(this));
			this.locator = LocationTracker.getInstance();
			this.locator.setGpsStateCallback(new ShowMyLocationGpsStateListener(this));
			this.locator.startLocating(new ShowMyLocationLocationListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// the locating started in onCreate ends with the screen (the TJ branch starts none)
		if (this.locator != null) {
			this.locator.setGpsStateCallback(null);
			this.locator.stopLocating();
		}
		super.onDestroy();
	}


}
