/*
 * Map screen for collecting coordinates: the intent supplies a target count (size) and any earlier
 * points (list), and the collected points go back as the activity result. While resumed it
 * registers LocationReceiver and broadcasts LocationRequest with action 100; onPause sends 101 and
 * unregisters. The receiver, CollectClickListener and the back handlers all share the
 * package-private fields. mList holds Bundles with string latitude and longitude, as returned to
 * the caller, and tempCoverPoints holds points in Baidu map coordinates for drawing and manual
 * picking.
 */
package com.talrivex.res.locationcollect.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.talrivex.res.locationcollect.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.RmsMapView;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.MessageDialog;

import java.util.ArrayList;

public class CurrentPosMapActivity extends BaseActivity  {

	RmsMapView mRmsMapView;
	Bundle pointBundle;
	/**
	 * Maximum number of points to collect, taken from the size extra; the default is 1.
	 */
	int mSize=1;
	ArrayList<Bundle> mList=new ArrayList<Bundle>();
    private View mCollectionView;
    /**
     * Points from the intent are converted from GPS before being added here, and map taps are
     * added unchanged.
     */
    ArrayList<LatLng> tempCoverPoints=new ArrayList<LatLng>();

	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	Intent intent = getIntent();
    	Bundle extras = intent.getExtras();
    	if(extras!=null){
    		mSize = extras.getInt("size", 1);
    		ArrayList<Bundle> points = extras.getParcelableArrayList("list");
    		if(points!=null){
    			for(int i=0; i<points.size(); i++){
    				Bundle p = points.get(i);
    				mList.add(p);
    				CoordinateConverter converter  = new CoordinateConverter();
        			converter.from(CoordType.GPS);
        			// A missing coordinate string falls back to "0.0", so that point is placed at
        			// 0,0.
        			converter.coord(new LatLng(ValueConverter.toDouble(p.getString("latitude", "0.0")), ValueConverter.toDouble(p.getString("longitude", "0.0"))));
        			tempCoverPoints.add(converter.convert());
    			}
    		}
        }
    	
        setContentView(R.layout.activity_current_pos_map);
        
        TitleBarView v = (TitleBarView) this.findViewById(R.id.title_current_pos_map);
        v.setTitleBar("坐标采集");
        v.setLeftBtnClickListener(new ResultBackClickListener(CurrentPosMapActivity.this));
        
        mCollectionView = (View)findViewById(R.id.tv_collection_current_pos_map);
        mCollectionView.setOnClickListener(new CollectClickListener(CurrentPosMapActivity.this));
        mRmsMapView = (RmsMapView)findViewById(R.id.map_current_pos);
        
        //判断GPS是否已打开
        if(!LocationTracker.getInstance().isGpsEnabled()){
        	// This only warns; the screen stays open, and the collect button then refuses to
        	// collect while GPS is off.
        	final MessageDialog dialog = new MessageDialog(CurrentPosMapActivity.this);
 			dialog.setPositiveButton("确定",new GpsDialogConfirmListener(this, dialog));
 			dialog.setMessage("请打开手机的GPS定位功能");
 			dialog.showDialog();
        }
        
      //地图点击事件处理
        mRmsMapView.getBaiduMap().setOnMapClickListener(new MapClickListener(this));
    }

    /**
     * 返回键处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        switch (keyCode){
        case KeyEvent.KEYCODE_BACK:
        	// The result is set before super handles back, so the points are in place when the
        	// activity finishes.
        	resultInfo();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
    @Override
    protected void onPause() {
		// 停止更新位置
		sendLocationReq(101);
    	// 取消注册
    	unregisterReceiver(mBroadcastReceiver);

    	super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    	
    	// 注册
    	IntentFilter locationFilter = new IntentFilter();
        locationFilter.addAction("LocationResponse");
        // only the app's own location service may answer, as its request receiver does
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mBroadcastReceiver, locationFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, locationFilter);
        }

		// 开始更新位置
		if (mSize > 0) {
			sendLocationReq(100);
		}
	}

    /**
     * 发送定位请求广播
     * <p>
     * @param action 请求动作
     */
    private void sendLocationReq(int action) {
		Intent locIntent = new Intent("LocationRequest");
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", action);
		locIntent.putExtras(bundle);
		sendBroadcast(locIntent);
	}
    
    final void onMapClick(LatLng point){
    	// Manual picking works only for the four listed province codes with mSize of at least 2;
    	// any other tap is ignored.
    	if(("SX".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) && mSize >=2){
			if(tempCoverPoints.size() >= mSize){
				AlertDialog.makeToast(this, MsgType.INFO, "无法采集更多的点，已达到采集最大数！").show();
			}else{
				Log.e("onMapClick", point.toString());
				tempCoverPoints.add(point);
				// Each tap for the three HB codes draws a small red circle plus an orange segment
				// from the previous tap; SX gets a red marker instead.
				if("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
					CircleOptions circleOptions = new CircleOptions().radius(2).center(point).fillColor(Color.RED).visible(true);
		    		mRmsMapView.getBaiduMap().addOverlay(circleOptions);
		    		if(tempCoverPoints.size()>1){
						ArrayList<LatLng> points=new ArrayList<LatLng>();
						points.add(tempCoverPoints.get(tempCoverPoints.size()-2));
						points.add(tempCoverPoints.get(tempCoverPoints.size()-1));
						mRmsMapView.drawColoredPolyline(points, getResources().getColor(R.color.orange));
					}
				}else{
					mRmsMapView.setPositionMarkerIcon(point, R.drawable.point_red_c);
				}
			}
		}
    }
    
    /**
     * 返回采集信息
     */
    public void resultInfo() {
    	Intent data = new Intent();
    	// A single-point request puts that point's Bundle directly into the extras, so the caller
    	// reads latitude and longitude at the top level; otherwise the list, which may be empty,
    	// goes under "list".
    	if (1 == mList.size() && 1 == mSize){
    		Bundle b = mList.get(0);
    		data.putExtras(b);
    	}
    	else {
    		data.putParcelableArrayListExtra("list", mList);
    	}
        setResult(Activity.RESULT_OK, data); 
	}
	
    BroadcastReceiver mBroadcastReceiver = 
			new LocationReceiver(CurrentPosMapActivity.this);
    /**
     * Tells the receiver to recentre on each fix; the receiver clears it when manual picking
     * applies.
     */
    boolean isUserCenter=true;
}
