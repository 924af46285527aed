/*
 * Photo screen that takes a picture or picks one from the album, stamps watermarks and hands the
 * result to a DeviceImageEditor presenter. initView reads the extras, starts location tracking
 * outside province "TJ" and creates the reverse geocoder. openCamera takes the location and starts
 * a reverse-geocode request before the camera opens. onActivityResult draws watermarks, in which
 * initWatermark fills each mark by type from mLocation and mGeoAddress and pushes the values to
 * the presenter, then shows the picture and forwards the file name.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.talrivex.ui.R;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.DeviceImageEditor;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.UriPathResolver;
import com.talrivex.ui.util.Watermark;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 照相通用界面
 * 
 * 
 */
public class TJCameraMVPActivity extends CameraMVPActivity {

	/** 定位位置解析 */
	protected GeoCoder mSearch;
	/**
	 * Holds the request code of the last successful onActivityResult.
	 */
	int mRequestCode;

	/**
	 * 地址解析
	 */
	protected String mGeoAddress;

	/**
	 * 检查水印绘制结果。
	 * 
	 * @return true 正常绘制结果 否则不完整地址
	 */
	final boolean isSuccessWatermark() {
		// Returns false only when a type-3 mark is present and there is no location or its
		// longitude is exactly 0.0; a null or empty list gives true.
		if (mWatermarkList != null && mWatermarkList.size() > 0) {
			for (Watermark mark : mWatermarkList) {
				if (3 == mark.getType() && (mLocation == null || 0.0 == mLocation.getLongitude()))// 纬度不能为空
				{
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// mSearch is created in initView, so this relies on initView having run.
		mSearch.destroy();
		super.onDestroy();
	}

	@Override
	protected Presenter createPresenter() {
		return new DeviceImageEditor();
	}

	@Override
	public View createView() {
		LayoutInflater inflater = this.getLayoutInflater();
		return inflater.inflate(R.layout.tj_photo_layout, null);
	}

	@Override
	protected void initView() {
		Bundle params = getIntent().getExtras();
		mFileName = params.getString("fileName", "");
		isAlbum = params.getBoolean("isAlbum", false);
		mActName = params.getString("action", "");
		mWatermarkList = params.getParcelableArrayList("watermarkList");

		// 获取标题栏布局及组件控制权
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mPageFooterBar4Text = (PageFooterBar4Text) findViewById(R.id.footBar);

		// 启动定位线程按钮
		mLocationManager = LocationTracker.getInstance();
		mLocationManager.setGpsStateCallback(new TJCameraGpsListener(this));
		// Outside "TJ" the tracker feeds locations to the listener; for "TJ", openCamera reads
		// MosApp.lastLocation instead.
		if (!"TJ".equalsIgnoreCase(SysUser.getProvinceCode()))// 天津不使用baidu服务启动定位
		{
			mLocationManager.startLocating(new TJCameraLocationListener(this));
		}
		mImageView = (ImageView) findViewById(R.id.picture);
		// 地址反解析
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(new TJCameraGeoCoderListener(this));

		// "add" only sets the title; "modify" and "show" also load the existing picture, and any
		// other action leaves the title unset.
		if ("add".equalsIgnoreCase(mActName)) {
			mTitleBarView.setTitleText("照片新增");
		} else if ("modify".equalsIgnoreCase(mActName)) {
			mTitleBarView.setTitleText("照片编辑");
			mTitleBarView.setRightTvVisibility(View.VISIBLE);
			mTitleBarView.setTitleRightText("删除");
			if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
				mPageFooterBar4Text.setVisibility(View.GONE);
			}
			setPicture();

		} else if ("show".equalsIgnoreCase(mActName)) {
			mTitleBarView.setTitleText("照片预览");
			mPageFooterBar4Text.setVisibility(View.GONE);
			setPicture();
		}
	}

	@Override
	protected Watermark initWatermark(Watermark mark)// 附加水印内容
	{
		String warnLocationMsg = "添加水印失败，未获取到位置信息,请先到位置校准维护坐标信息!";
		if (!"TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			warnLocationMsg = "添加水印失败，未获取到位置信息,请重新尝试";
		}

		// Type 1 gets the current time as "yyyy-MM-dd HH:mm:ss", with a 24-hour clock.
		if (1 == mark.getType()) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = format.format(new Date());
			mark.setContent(time);
		} else if (2 == mark.getType()) {
			// Without a usable location the mark comes back with its content unchanged after a
			// warning.
			if ((mLocation == null || 0.0 == mLocation.getLongitude())) {
				AlertDialog.makeToast(this, MsgType.WARN, warnLocationMsg).show();
				return mark;
			}
			String longitude = StringUtil.formatDouble(mLocation.getLongitude());
			mark.setContent(longitude);
			// The value goes into the activity's intent and readIntent re-reads the whole intent,
			// so the presenter sees the new "lng" extra.
			this.getIntent().putExtra("lng", longitude);
			this.mPresenter.readIntent(getIntent());//更新业务对象同时调用业务逻辑拍照
		} else if (3 == mark.getType()) {
			if ((mLocation == null || 0.0 == mLocation.getLongitude())) {
				AlertDialog.makeToast(this, MsgType.WARN, warnLocationMsg).show();
				return mark;
			}
			String latitude = StringUtil.formatDouble(mLocation.getLatitude());
			mark.setContent(latitude);
			this.getIntent().putExtra("lat", latitude);
			this.mPresenter.readIntent(getIntent());//更新业务对象同时调用业务逻辑拍照
		} else if (5 == mark.getType()) {
			if (mLocation == null || 0.0 == mLocation.getLongitude()) {
				AlertDialog.makeToast(this, MsgType.WARN, warnLocationMsg).show();
			} else if (!StringUtil.isEmpty(mGeoAddress)){
				mark.setContent(mGeoAddress);
				this.getIntent().putExtra("geoAddress", mGeoAddress);
				this.mPresenter.readIntent(getIntent());//更新业务对象同时调用业务逻辑拍照
			} else {
				AlertDialog.makeToast(this, MsgType.WARN, "添加水印失败，未获取到详细地址!").show();
			}
		}

		return mark;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored, and the presenter is not called.
		if (Activity.RESULT_OK == resultCode)// 返回成功状态
		{
			this.mRequestCode = requestCode;
			// Code 100 comes from openAlbum; an empty resolved path keeps the previous mFileName.
			if (requestCode == 100)// 获取选择的照片
			{
				String path = UriPathResolver.getPath(this, data.getData());
				if (!StringUtil.isEmpty(path)) {
					mFileName = path;
				}
			} else if (requestCode == 5)//更新图片存储路径
			{
				// For code 5 the file name is put on a fresh, empty intent rather than on the
				// returned data.
				data = new Intent();
			}
			// Watermarks are drawn for every successful result except the album pick.
			if (100 != requestCode)//相册不支持添加水印
			{
				drawWatermark(mWatermarkList);
			}

			setPicture();

			// The presenter gets the current file name whatever the request code.
			data.putExtra("fileName", mFileName);
			mPresenter.onActivityResult(requestCode, resultCode, data);//调用业务逻辑拍照
		}
	}

	/**
	 * 选择相册
	 */
	@Override
	protected void openAlbum() {
		Intent intent = new Intent();
		// 开启Pictures画面Type设定为image
		intent.setType("image/*");
		// 使用Intent.ACTION_PICK这个Action
		intent.setAction(Intent.ACTION_PICK);
		// 取得相片后返回本画面
		startActivityForResult(intent, 100);
	}

	/**
	 * 启动相机
	 */
	@Override
	protected void openCamera() {
		// For "TJ" a missing location or a longitude of exactly 0.0 opens the location screen and
		// the camera does not start.
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			MosApp.getInstance();
			mLocation = MosApp.lastLocation;// 首先获取位置信息
			if (null == mLocation || 0.0 == mLocation.getLongitude()) {
				AlertDialog.makeToast(this, MsgType.WARN, "未获取到位置信息,请先维护坐标信息!").show();
				Intent locationActivity = new Intent(
						"com.talrivex.res.gismap.activity.arcgis.TJShowMyLocationActivity");
				this.startActivity(locationActivity);
				return;
			}
		}

		/** 地址反编码 */
		if (null != mLocation && mLocation.getLongitude() > 0.0) {
			double[] gpsLocation = CoordTransform.wgs84ToBd09(mLocation.getLatitude(), mLocation.getLongitude());
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(gpsLocation[0], gpsLocation[1])));
		}

		// 开启系统照相功能
		super.openCamera();
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new TJCameraBackClickListener(this));
		mTitleBarView.setRightTextClickListener(new TJCameraCaptureClickListener(this));
		mPageFooterBar4Text.setLeftText("上传", new TJCameraConfirmClickListener(this), true);
		// When isAlbum is set, the right footer button uses a choice dialog listener; otherwise it
		// opens the camera directly.
		if (this.isAlbum) {
			mPageFooterBar4Text.setRightText("拍照/相册", new TJCameraDialogClickListener(this), true);
		} else {
			mPageFooterBar4Text.setRightText("拍照", new TJCameraOpenClickListener(this), true);
		}
	}
}
