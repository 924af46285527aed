/*
 * Screen for calibrating the user's position by moving the map. It shows the GPS state, loads the
 * map configuration from asgnResInterface and listens for location broadcasts from onResume to
 * onStop. After each zoom, checkCalibration runs 700 ms later on the main thread, converts the map
 * center through CoordTransform.gcj02ToWgs84 and, if the result lies within 2000 m of the current
 * location, shows it and writes it into the app's lastLocation. Pan events set lastPanAction
 * unless skipPanEvent is raised, and touch, layout, GPS-state, back and location events go to
 * listener classes of this package.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.talrivex.res.gismap.R;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.TitleBarView;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.geometry.Point;

public class TJShowMyLocationActivity extends Activity {

	private TitleBarView titleBar;

	ArcGisMapView mapView;

	LabelText latitudeLabel;

	LabelText longitudeLabel;

	LabelText gpsStatusLabel;

	LabelText newLatitudeLabel;

	LabelText newLongitudeLabel;

	ArcGISTiledMapServiceLayer tiledLayer;

	/**
	 * True between a start and a stop broadcast; onResume checks it to avoid sending a second
	 * start request.
	 */
	private boolean tracking = false;

	/**
	 * When set, the next pan pointer-up is ignored once and the flag is reset.
	 */
	boolean skipPanEvent;

	/**
	 * onResume restarts locating only while this is true.
	 */
	boolean calibrationReady = true;

	/**
	 * 当前位置
	 */
	Location location = new Location("gps");

	/**
	 * 最后移动动作
	 */
	int lastPanAction = -1;
	
    /**
     * The GPS label reflects the state at the moment the screen opens.
     */
    private void bindViews() {
        titleBar= (TitleBarView) findViewById(R.id.tj_location_title);
        titleBar.setTitleText("位置校准");
        mapView = (ArcGisMapView) findViewById(R.id.arcgis_map_view);
        latitudeLabel = (LabelText) findViewById(R.id.tj_latitude);
        longitudeLabel = (LabelText) findViewById(R.id.tj_longitude);
        
        gpsStatusLabel = (LabelText) findViewById(R.id.tj_gps_status);
        gpsStatusLabel.setValue(LocationTracker.getInstance().isGpsEnabled() ? "GPS已开启"
                                    : "GPS未开启   请开启GPS定位功能");
        newLatitudeLabel = (LabelText) findViewById(R.id.tj_new_latitude);
        newLongitudeLabel = (LabelText) findViewById(R.id.tj_new_longitude);
	}

	/**
	 * 校验位置
	 */
	final synchronized void checkCalibration() {
		// A longitude of 0 or less, which is the Location default before any fix, skips the check;
		// the map center is read as y = latitude and x = longitude.
		if (location != null && 0 < location.getLongitude()) {
			Point p1 = mapView.getCenter();
			double[] destLoc = CoordTransform.gcj02ToWgs84(p1.getY(), p1.getX());
			// Distance in metres between the current fix and the converted center, compared with
			// 2000 below.
			double dlt = CoordTransform.calculateDistance(location.getLatitude(), location.getLongitude(), destLoc[0], destLoc[1]);

			// Passes unless both converted coordinates are zero or negative; for example 39.9,
			// 116.4 passes.
			if (!(destLoc[0] <= 0.0) || !(destLoc[1] <= 0.0)) {
				if (dlt >= 2000.0) {
					Toast.makeText(TJShowMyLocationActivity.this,
							"纠偏位置超出当前位置2KM范围", Toast.LENGTH_SHORT).show();
				} else {
					newLatitudeLabel.setValue(destLoc[0] + "");
					newLongitudeLabel.setValue(destLoc[1] + "");
					// The corrected point overwrites MosApp's shared lastLocation.
					MosApp.getInstance().lastLocation.setLatitude(destLoc[0]);
					MosApp.getInstance().lastLocation.setLongitude(destLoc[1]);
					Toast.makeText(TJShowMyLocationActivity.this,
							"纠偏位置保存成功", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * MapConfigCallback receives the gismap service reply.
	 */
	private void queryGismapService() {
		final JsonMap jm = JsonMap.create();
		jm.put("operation_type", "gismapServiceSelect");
		final ServiceRequest serRequest = new ServiceRequest(jm.toJSONObject(),
				"rms90Business2MosService", "asgnResInterface",
				new MapConfigCallback(this), this);
		serRequest.execute();
	}

	/**
	 * 位置更新
	 */
	final synchronized void startLocationUpdates() {
		// ACTION 100 is the start code, the same one the nearby map sends in onResume.
		final Intent intent = new Intent("LocationRequest");
		final Bundle bundle = new Bundle();
		bundle.putInt("ACTION", 100);
		intent.putExtras(bundle);
		// 发送消息
		sendBroadcast(intent);
		tracking = true;
	}

	final void stopLocationUpdates() {
		// ACTION 101 is the matching stop code.
		final Intent intent = new Intent("LocationRequest");
		final Bundle bundle = new Bundle();
		bundle.putInt("ACTION", 101);
		intent.putExtras(bundle);
		// 发送消息
		sendBroadcast(intent);
		tracking = false;
	}

	protected void initListeners() {
		// 添加页面返回按钮单击事件监听器
		titleBar.setLeftBtnClickListener(new BackClickListener(this));
		LocationTracker.getInstance().setGpsStateCallback(new GpsStatusListener(this));
		// 地图拖动监听事件
		mapView.setOnPanListener(new OnPanListener() {

			@Override
			public void postPointerMove(float arg0, float arg1, float arg2,
					float arg3) {
			}

			@Override
			public void postPointerUp(float arg0, float arg1, float arg2,
					float arg3) {
				// Only the single pan that follows the setting of skipPanEvent is ignored.
				if (skipPanEvent) {
					skipPanEvent = false;
				} else {
					lastPanAction = 1;
				}
			}

			@Override
			public void prePointerMove(float arg0, float arg1, float arg2,
					float arg3) {
			}

			@Override
			public void prePointerUp(float arg0, float arg1, float arg2,
					float arg3) {
			}
		});
		// 地图放大
		mapView.setOnZoomListener(new OnZoomListener() {

			@Override
			public void postAction(float arg0, float arg1, double arg2) {
				// The new Handler uses the main thread's looper, so checkCalibration runs there
				// 700 ms after the zoom.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						checkCalibration();
					}
				}, 700);
			}

			@Override
			public void preAction(float arg0, float arg1, double arg2) {
			}
		});

		mapView.setOnTouchListener(new MapTouchListener(this, this, mapView));
		mapView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tj_show_location_activity);

		// 设置授权许可
		ArcGISRuntime.setClientId("YOUR_CLIENT_ID");
		// Views must be bound before initListeners attaches listeners to titleBar and mapView.
		bindViews();
		initListeners();
		queryGismapService();
	}

	BroadcastReceiver locationReceiver = new CalibrationLocationReceiver(this);

	@Override
	protected void onResume() {
		super.onResume();
		// 注册广播接收对象
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("LocationResponse");
		// only the app's own location service may answer, as its request receiver does
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(locationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(locationReceiver, intentFilter);
		}
		// Locating stopped in onStop starts again while the base map is there and no fix has come.
		if (calibrationReady && tiledLayer != null && !tracking) {
			startLocationUpdates();
		}
	}

	@Override
	protected void onStop() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException, which
		// is caught and printed so onStop still completes.
		stopLocationUpdates();
		try{
            unregisterReceiver(locationReceiver);
        }catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
		super.onStop();
	}

}
