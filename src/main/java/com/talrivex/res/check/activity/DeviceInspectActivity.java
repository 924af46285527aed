/*
 * Query filter screen for device inspection, with area, station, room, resource-type and
 * resource-spec selectors plus inspected and adopted check boxes, backed by
 * QrCodeCheckFilterPresenter. The base class creates the presenter and inflates the layout.
 * initView finds the views, binds the whole content view to the presenter and presets the area
 * from the signed-in user, and onCreate then asks the presenter to initialise its views.
 * setViewVisibility shows or hides the station and room selectors according to the chosen resource
 * spec.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.QrCodeCheckFilterPresenter;
import com.talrivex.res.check.view.ViewVisibilityView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

public class DeviceInspectActivity extends BaseMvpActivity implements ViewVisibilityView {
	private TitleBarView mTitleBarView;
	private SpinnerSelectView mSpvArea, mSpvStation, mSpvRoom, mSpvResType, mSpvResSpecId;
	private CheckBox mCbxIsInspect, mCbxIsAdopt;
	private TextView mBtnQuery;

	protected QrCodeCheckFilterPresenter mDeviceInspectPresenter;

	@Override
	protected Presenter createPresenter() {
		// initView and onCreate both use this field, so the base class must call createPresenter
		// before either of them.
		mDeviceInspectPresenter = new QrCodeCheckFilterPresenter();
		return mDeviceInspectPresenter;
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(
				R.layout.device_inspect_activity, null);
	}

	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView) this.findViewById(R.id.title);
		mTitleBarView.setTitleText("核查查询");
		
		mSpvArea = (SpinnerSelectView) findViewById(R.id.spv_area);
		mSpvStation = (SpinnerSelectView) findViewById(R.id.spv_station);
		mSpvRoom = (SpinnerSelectView) findViewById(R.id.spv_room);
		mSpvResType = (SpinnerSelectView) findViewById(R.id.spv_res_type);
		mSpvResSpecId = (SpinnerSelectView) findViewById(R.id.spv_res_spec_id);
		
		mCbxIsInspect = (CheckBox) findViewById(R.id.is_inspect);
		mCbxIsAdopt = (CheckBox) findViewById(R.id.is_adopt);

		mBtnQuery = (TextView) findViewById(R.id.query);

		// Binds the whole inflated content view at once, so this must follow the inflation done by
		// createView.
		mDeviceInspectPresenter.bindViews((ViewGroup) mContentView);

		// The area selector starts at the signed-in user's area, with the name shown and the id
		// kept as the value.
		mSpvArea.setValue(SysUser.getAreaName(), SysUser.getAreaId());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the presenter after the base class has handled it.
		mDeviceInspectPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDeviceInspectPresenter.initViews();
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new DeviceInspectBackClickListener(this));
		mBtnQuery.setOnClickListener(new DeviceInspectRefreshClickListener(this));
	}

	@Override
	public void setViewVisibility() {
		// The spec value picks the case. For example, 91 shows the station and hides the room,
		// while a code that is neither listed nor an access code shows both.
		String deviceType = mSpvResSpecId.getValue();
		/**
		 * 根据资源规格控制局站、机房选择框的显示
		 */
		if (
				"20051".equalsIgnoreCase(deviceType) || "101002".equalsIgnoreCase(deviceType)
				) {

			mSpvStation.setVisibility(View.GONE);
			mSpvRoom.setVisibility(View.GONE);
		}
		else if ("91".equalsIgnoreCase(deviceType)
				|| "101003".equalsIgnoreCase(deviceType)) {

			mSpvStation.setVisibility(View.VISIBLE);
			mSpvRoom.setVisibility(View.GONE);
		}
		else if ("60001".equalsIgnoreCase(deviceType) || "401101".equalsIgnoreCase(deviceType)) {

			mSpvStation.setVisibility(View.GONE);
			mSpvRoom.setVisibility(View.GONE);
		} else if ("60002".equalsIgnoreCase(deviceType) || "401102".equalsIgnoreCase(deviceType)) {
			mSpvStation.setVisibility(View.GONE);
			mSpvRoom.setVisibility(View.GONE);
		} else {
			// Only this final branch can show the room selector, and only for codes that are not
			// access codes.
			if (ServiceCodes.isAccessCode(deviceType)) {
				mSpvStation.setVisibility(View.VISIBLE);
				mSpvRoom.setVisibility(View.GONE);
			} else {
				mSpvStation.setVisibility(View.VISIBLE);
				mSpvRoom.setVisibility(View.VISIBLE);
			}
		}
	}

}
