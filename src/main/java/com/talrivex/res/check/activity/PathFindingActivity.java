/*
 * Shows a device's position on a map and can hand driving directions to Baidu Map. onCreate reads
 * the position, an optional title and a coordinate type from the intent extras. It converts the
 * position to Baidu's BD-09 coordinates, centres the map and places a marker there. While resumed,
 * it registers for "LocationResponse" broadcasts and broadcasts a start request with action 100.
 * onPause sends action 101 and unregisters, so each registration is paired with one removal.
 * startNavigation first tries the Baidu Map app and falls back to Baidu's web directions page.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.talrivex.res.check.R;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.RmsMapView;
import com.talrivex.ui.view.TitleBarView;

import java.net.URISyntaxException;

public class PathFindingActivity extends Activity{

    // 接收定位结果（LocationResponse）的广播
    private BroadcastReceiver locationReceiver = new LocationReceiver(this);

    private TitleBarView titleBar;

    RmsMapView mapView;

    //设备位置
    LatLng devicePosition = null;
    LatLng destPosition = null;

    /**
     * Used when the extra is absent or null; any value other than "GCJ", compared
     * case-insensitively, takes the GPS conversion path.
     */
    private String coordinateType = "GPS";

    /**
     * 发出广播通知后台服务开始或停止定位
     *
     * @param action 100 开始定位，101 停止定位
     */
    private void sendLocationRequest(int action) {
        //发送广播，请求定位
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        // The receiving service reads the action code from the "ACTION" key: 100 starts location,
        // 101 stops it.
        bundle.putInt("ACTION", action);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**
     * 地图居中于设备位置，在该位置放置设备位置Marker
     */
    private void centerMap() {
        // After this branch, devicePosition holds BD-09 map coordinates rather than the values
        // that were passed in. Running it twice would convert an already-converted point.
        if ("GCJ".equalsIgnoreCase(coordinateType)) {
            // The returned array is read as [latitude, longitude].
            double bd09[] = CoordTransform.gcj02ToBd09(devicePosition.latitude, devicePosition.longitude);
            devicePosition = new LatLng(bd09[0], bd09[1]);
        } else {
            //gps->百度坐标系
            CoordinateConverter converter = new CoordinateConverter();
            // Treats the input as WGS-84 GPS and lets the Baidu SDK convert it to BD-09.
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(devicePosition);
            devicePosition = converter.convert();
        }
        mapView.setMapCentre(devicePosition);
        mapView.setPositionMarker(devicePosition);
    }

    /**
     * 创建导航对话框
     */
    public Dialog createNavigationDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.path_finding_dialog, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //将对话框的大小按屏幕大小的百分比设置
        WindowManager windowManager = dialog.getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //设置宽度
        WindowManager.LayoutParams lp1 = dialog.getWindow().getAttributes();
        lp1.width = display.getWidth();
        //设置高度
        lp1.height = display.getHeight() * 45 / 100;
        //设置对话框的位置
        lp1.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp1);
        View bdMapTv = contentView.findViewById(R.id.tv_bd_path_finding);
        // The dialog is passed to both listeners so that they can dismiss it.
        bdMapTv.setOnClickListener(new BdNaviClickListener(this, dialog));
        contentView.findViewById(R.id.tv_cancel_path_finding)
                .setOnClickListener(new CancelClickListener(this, dialog));
        return dialog;
    }

    /**
     * 开启导航模式
     *
     * @param startPosition 起始位置
     * @param endPosition   结束位置
     */
    public void startNavigation(LatLng startPosition, LatLng endPosition) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append("intent://map/direction?")
                .append("origin=" + startPosition.latitude + "," + startPosition.longitude +
                        "&destination=" + endPosition.latitude + "," + endPosition.longitude + "&mode=driving");
        // An intent: URI that names the Baidu Map package; if that app is absent, startActivity
        // throws ActivityNotFoundException, which leads to the web fallback below.
        stringBuffer.append("&src=thirdapp.navi.acme.fieldapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        try {
            Intent intent = Intent.getIntent(stringBuffer.toString());
            startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            // A malformed URI is only logged, and no web fallback is tried.
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            //系统中未安装百度地图APP，调用H5页面导航
            stringBuffer = new StringBuffer();
            // Web directions with the same origin, destination and driving mode, opened by any app
            // that handles the http URL.
            stringBuffer.append("http://api.map.baidu.com/direction?")
                    .append("origin=latlng:" + startPosition.latitude + "," + startPosition.longitude + "|name:我的位置&" +
                            "destination=latlng:" + endPosition.latitude + "," + endPosition.longitude + "|name:终点位置&" +
                            "region=中国&" +
                            "mode=driving");
            stringBuffer.append("&output=html&src=fieldapp");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
                startActivity(intent); //启动调用
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.path_finding_activity);
        titleBar = (TitleBarView) findViewById(R.id.path_finding_activity_title);
        titleBar.setTitleText("设备位置");
        titleBar.setLeftBtnClickListener(new LeftBtnClickListener(this));
        titleBar.setTitleRightText("导航");
        titleBar.setRightTvVisibility(View.VISIBLE);
        titleBar.setRightTextClickListener(new RightTextClickListener(this));
        mapView = findViewById(R.id.map_4_path);
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        // With no extras at all, devicePosition stays null and the check below stops setup.
        if (bundle != null) {
            devicePosition = bundle.getParcelable("devicePosition");
            String title = bundle.getString("title");
            coordinateType = bundle.getString("coordinateType","GPS");
            if (StringUtil.isNotEmpty(title)) {
                titleBar.setTitleText(title);
            }
        }
        // Returning early avoids centerMap dereferencing a null position; the location receiver is
        // still registered in onResume.
        if (devicePosition == null) {
            Toast.makeText(this, "未获取到目标位置", Toast.LENGTH_SHORT).show();
            return;
        }
        centerMap();
    }

    @Override
    protected void onPause() {
        // The stop request is sent before unregistering, while the receiver is still attached.
        sendLocationRequest(101);
        unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LocationResponse");
        // Register on every resume because onPause unregisters. Unregistering a receiver that was
        // never registered would throw.
        // only the app's own location service may answer, as its request receiver does
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(locationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(locationReceiver, intentFilter);
        }
        // The request is sent only after the receiver is registered, so the first response is not
        // missed.
        sendLocationRequest(100);
    }
}
