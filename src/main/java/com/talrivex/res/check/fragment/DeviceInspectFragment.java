/*
 * Runs a QR-code inspection form whose presenter is supplied from outside through setPresent and
 * returned by createPresenter, so createPresenter returns null unless setPresent ran first.
 * initView finds the two checkboxes, the scan and fail-reason selectors, the staff label and the
 * footer bar. It then binds the content view to the presenter and stores Y or N for each checkbox
 * under that checkbox's tag. After the view is created, the presenter sets up its views and then
 * loads data. setEvents attaches the check, scan, adopt and save listeners, and each one is given
 * this fragment.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.QrCodeCheckFragment;
import com.talrivex.res.check.view.DeviceInspectView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * 
 * @description 二维码检查界面
 */
public class DeviceInspectFragment extends BaseMvpFragment implements DeviceInspectView {

	/**
	 * Assigned only in setPresent; while it is null, createPresenter returns null and initView
	 * fails.
	 */
	QrCodeCheckFragment mDeviceInspectFragmentPresenter;
	private PageFooterBar4Text mFootView;
	CheckBox mCbxIsInspectQrCode;
	SpinnerSelectView mSpvQrCodeInspect, mSpvFailReasion;
	CheckBox mCbxIsAdopt;
	private LabelText mLabTStaffName;


	@Override
	protected Presenter createPresenter() {
		return this.mDeviceInspectFragmentPresenter;
	}

	@Override
	public View createView() {
		return this.getActivity().getLayoutInflater().inflate(R.layout.device_inspect_fragment, null);
	}

	@Override
	protected void initView() {
		// 是否检测二维码
		mCbxIsInspectQrCode = (CheckBox) mContentView.findViewById(R.id.is_inspect_scan);
		// 二维码检测
		mSpvQrCodeInspect = (SpinnerSelectView) mContentView.findViewById(R.id.inspect_qr_code);
		mSpvQrCodeInspect.setRightImageResource(R.drawable.icon_scan);
		// 是否采纳
		mCbxIsAdopt = (CheckBox) mContentView.findViewById(R.id.is_adopt);
		// 失败原因
		mSpvFailReasion = (SpinnerSelectView) mContentView.findViewById(R.id.fail_reasion);
		// 检测人员
		mLabTStaffName = (LabelText) mContentView.findViewById(R.id.staff_name);
		// 保存按钮
		mFootView = (PageFooterBar4Text) mContentView.findViewById(0x2000023);
		// 绑定扩展界面
		mDeviceInspectFragmentPresenter.bindViews((ViewGroup) mContentView);
		// The checkbox's tag is the extra's key, so a checked box tagged X stores X=Y; the stored
		// value reflects the state when initView runs.
		mDeviceInspectFragmentPresenter.putExtra(StringUtil.asString(mCbxIsInspectQrCode.getTag()), 
				mCbxIsInspectQrCode.isChecked() ? "Y" : "N");
		mDeviceInspectFragmentPresenter.putExtra(StringUtil.asString(mCbxIsAdopt.getTag()), 
				mCbxIsAdopt.isChecked() ? "Y" : "N");
		mSpvFailReasion.setValue("未张贴二维码", "0");
		// The staff label shows the logged-in user's name from SysUser.
		mLabTStaffName.setValue(SysUser.getName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each result is passed to the presenter after the base class has handled it.
		mDeviceInspectFragmentPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter sets up its views before loading, so loaded data has views to fill.
		mDeviceInspectFragmentPresenter.initViews();
		mDeviceInspectFragmentPresenter.loadData();
	}

	@Override
	public void setEvents() {
		// 二维码检测
		mCbxIsInspectQrCode.setOnCheckedChangeListener(new QrCodeCheckedListener(this));
		mSpvQrCodeInspect.setOnClickListener(new QrScanClickListener(this));
		// 采纳
		mCbxIsAdopt.setOnCheckedChangeListener(new AdoptCheckedListener(this));
		// 保存
		mFootView.setMiddleText("保存", new SubmitClickListener(this), true);
	}

	@Override
	public void setPresent(Presenter presenter) {
		// The cast requires a QrCodeCheckFragment; any other Presenter throws ClassCastException
		// here.
		mDeviceInspectFragmentPresenter = (QrCodeCheckFragment) presenter;
	}
}
