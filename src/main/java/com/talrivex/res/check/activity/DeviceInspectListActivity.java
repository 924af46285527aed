/*
 * Result list of inspection records, filled through QrCodeCheckPresenter and shown in an
 * RmsListView with a footer bar. initView gives one DeviceInspectAdapter to both the list and the
 * presenter, then sets the inspected and adopted check boxes from the isCheck and isSuccess
 * extras. setEvents attaches the back, scroll, item-click and check-box listeners, and
 * setFooterBarState passes footer states on to the list.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.DeviceInspectAdapter;
import com.talrivex.res.check.device.QrCodeCheckPresenter;
import com.talrivex.res.check.view.FooterView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

public class DeviceInspectListActivity extends BaseMvpActivity implements FooterView {
	/**
	 * Filter flags read from the extras: "Y" means set, and anything else, including an absent
	 * extra, means unset.
	 */
	String isCheckedValue = "", isSuccessedValue = "";
	private TitleBarView mTitleBarView;
	private RmsListView mListView;
	CheckBox cbxIsInspect, cbxIsAdopt;

	protected QrCodeCheckPresenter mDeviceInspectListPresenter;

	@Override
	protected Presenter createPresenter() {
		mDeviceInspectListPresenter = new QrCodeCheckPresenter();
		return mDeviceInspectListPresenter;
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.device_inspect_list_activity, null);
	}

	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView) mContentView.findViewById(R.id.title);
		mTitleBarView.setTitleText("资源清单");

		/**
		 * 初始化查询结果集
		 */
		mListView = (RmsListView) mContentView.findViewById(R.id.lv);
		DeviceInspectAdapter adapter = new DeviceInspectAdapter(this);

		mListView.setAdapter(adapter);
		// The list view and the presenter hold the same adapter instance.
		mDeviceInspectListPresenter.setAdapter(adapter);

		cbxIsInspect = (CheckBox) findViewById(R.id.is_inspect);
		cbxIsAdopt = (CheckBox) findViewById(R.id.is_adopt);

		Bundle deviceInspectIntent = getIntent().getExtras();

		isCheckedValue = deviceInspectIntent.getString("isCheck", "");
		// The success flag counts only when isCheck is Y. For example, isCheck N with isSuccess Y
		// leaves it empty, so the adopted box starts unchecked.
		isSuccessedValue = "Y".equalsIgnoreCase(deviceInspectIntent.getString("isCheck", "")) ? deviceInspectIntent
				.getString("isSuccess", "") : "";

		/* 是否检查初始化 */
		if ("Y".equals(isCheckedValue)) {
			cbxIsInspect.setChecked(true);
		} else {
			cbxIsInspect.setChecked(false);
		}

		/* 是否成功初始化 */
		if ("Y".equals(isSuccessedValue)) {
			cbxIsAdopt.setChecked(true);
		} else {
			cbxIsAdopt.setChecked(false);
		}
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new DeviceInspectListBackClickListener(this));
		mListView.setScrollListener(new DeviceInspectListCompleteListener(this));
		mListView.setOnItemClickListener(new DeviceInspectListItemClickListener(this));
		cbxIsInspect.setOnCheckedChangeListener(new DeviceInspectListAdoptCheckedListener(this));
		cbxIsAdopt.setOnCheckedChangeListener(new DeviceInspectListInspectCheckedListener(this));
	}

	@Override
	public void setFooterBarState(ListView4C.FooterBarState state) {
		// Hands the state straight to the list view, which owns the footer bar.
		mListView.setFooterBarState(state);

	}
}
