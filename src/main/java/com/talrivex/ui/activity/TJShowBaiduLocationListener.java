/*
 * Receives location SDK fixes for the show-my-location screen. Each fix is written into a log text
 * whose fields depend on the location type. Only a fix that arrives while activity.mapCentered is
 * true is applied: it stores the coordinates, fills the latitude and longitude fields with values
 * converted from BD-09 to WGS-84, shows the marker and centres the map. TJShowLocationReceiver
 * applies the same one-shot rule to the same flag.
 */
package com.talrivex.ui.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.talrivex.ui.util.CoordTransform;

import java.util.List;

/**
 * 定位SDK监听函数
 */
public class TJShowBaiduLocationListener implements BDLocationListener {
	final TJShowMyLocationActivity activity;

	public TJShowBaiduLocationListener(
			TJShowMyLocationActivity tJShowMyLocationActivity) {
		this.activity = tJShowMyLocationActivity;
	}
	public void onReceiveLocation(BDLocation location) {
		// The buffer is only logged at the end and never reaches the screen.
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		// Extra fields depend on the fix type. Failure types add only a description, and their
		// coordinates still go through the mapCentered block below.
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());// 单位：公里每小时
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\nheight : ");
			sb.append(location.getAltitude());// 单位：米
			sb.append("\ndirection : ");
			sb.append(location.getDirection());// 单位度
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\ndescribe : ");
			sb.append("gps定位成功");

		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			// 运营商信息
			sb.append("\noperationers : ");
			sb.append(location.getOperators());
			sb.append("\ndescribe : ");
			sb.append("网络定位成功");
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
			sb.append("\ndescribe : ");
			sb.append("离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			sb.append("\ndescribe : ");
			sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			sb.append("\ndescribe : ");
			sb.append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			sb.append("\ndescribe : ");
			sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}
		sb.append("\nlocationdescribe : ");
		sb.append(location.getLocationDescribe());// 位置语义化信息
		List<Poi> list = location.getPoiList();// POI信息
		if (list != null) {
			sb.append("\npoilist size = : ");
			sb.append(list.size());
			for (Poi p : list) {
				sb.append("\npoi= : ");
				sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
			}
		}
		if(activity.mapCentered){
			// The flag is cleared before any UI work, so a later fix cannot move the map again.
			activity.mapCentered = false;
			// The stored values stay in BD-09 for the map marker, while the text fields show the
			// WGS-84 conversion.
			activity.currentLatitude = location.getLatitude();
			activity.currentLongitude = location.getLongitude();
			double coord[] = CoordTransform.bd09ToWgs84(activity.currentLatitude, this.activity.currentLongitude);
			// A coordinate that is zero, negative or Double.MIN_VALUE leaves its field empty. The
			// test is on the BD-09 value, but the text shown is the converted one; for example,
			// 43.88 passes and 0.0 gives "".
			activity.latitudeText.setValue((!(activity.currentLatitude<=0)&&Double.MIN_VALUE!=activity.currentLatitude)?coord[0]+"":"");
			activity.longitudeText.setValue((!(activity.currentLongitude<=0)&&Double.MIN_VALUE!=activity.currentLongitude)?coord[1]+"":"");
			activity.showMarker();
			activity.centerMapOnUser();
		}
		Log.v("pcw", "lat : " + activity.currentLatitude + " lon : " + activity.currentLongitude);
		Log.i("BaiduLocationApiDem", sb.toString());
	}
}
