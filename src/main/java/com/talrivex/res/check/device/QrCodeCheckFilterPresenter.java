/*
 * Drives the device inspection filter page. initViews wires each picker spinner and the two
 * checkboxes, the pickers return through onActivityResult, and loadData turns the collected params
 * into a request for the device inspection list. Picker results are written onto the page by field
 * name, while the checkbox listeners write "isCheck" and "isSuccess" into the shared params map
 * through putExtra. attachActivity must run before any click, because every listener starts its
 * picker from the stored activity.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.res.check.activity.DeviceInspectListActivity;
import com.talrivex.res.check.presenter.SaveListener;
import com.talrivex.res.check.view.ViewVisibilityView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

public class QrCodeCheckFilterPresenter extends BasePresenter implements SaveListener {

	private ViewVisibilityView view;
	/**
	 * Package-visible so that the listener classes can start pickers from it; it is set only in
	 * attachActivity.
	 */
	Activity activity;

	public QrCodeCheckFilterPresenter() {
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			// Every returned extra is copied onto the page by matching its key to a field name
			// before the request code is checked, so codes without a case, such as 615 and 616,
			// get only this step.
			for (String key : extras.keySet()) {
				PageBuilder.setValueByName(this.viewController.getView(), key, extras.getString(key));
			}
			PreferenceStore preferenceStore;
			JSONArray customArray;
			JSONObject jsonObject;
			switch (requestCode) {
				case 619:
					// For the area picker, the returned extras are also merged into the first
					// object of the JSON array stored under "custom". Nothing is written when that
					// entry is missing or the array is empty.
					preferenceStore = new PreferenceStore("com.talrivex.rms.default");
					String custom = preferenceStore.get("custom", String.class);
					if (custom != null) {
						customArray = JSON.parseArray(custom);
						if (customArray != null && customArray.size() > 0) {
							jsonObject = customArray.getJSONObject(0);
							for (String key : extras.keySet()) {
								jsonObject.put(key, extras.getString(key));
							}
							preferenceStore.put("custom", customArray.toString());
						}
					}
					break;

				case 620:
					// Code 620 is the resource spec picker started by ResSpecClickListener.
					this.view.setViewVisibility();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void attachActivity(Activity activity) {
		super.attachActivity(activity);
		this.activity = activity;
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		this.view = (ViewVisibilityView)view;
	}


	@Override
	protected void putExtra(String key, String value) {
		this.params.put(key, value);
	}

	public void initViews() {
		final SpinnerSelectView spvArea = (SpinnerSelectView)this.viewController.getView().findViewById(R.id.spv_area);
		spvArea.setOnClickListener(new AreaClickListener(this, spvArea));

		final SpinnerSelectView spvStation = (SpinnerSelectView)this.viewController.getView().findViewById(R.id.spv_station);
		spvStation.setOnClickListener(new StationClickListener(this, spvStation));

		final SpinnerSelectView spvRoom = (SpinnerSelectView)this.viewController.getView().findViewById(R.id.spv_room);
		spvRoom.setOnClickListener(new RoomClickListener(this, spvStation, spvRoom));

		final SpinnerSelectView spvResType = (SpinnerSelectView)this.viewController.getView().findViewById(R.id.spv_res_type);
		spvResType.setOnClickListener(new ResTypeClickListener(this, spvResType));

		final SpinnerSelectView spvResSpecId = (SpinnerSelectView)this.viewController.getView().findViewById(R.id.spv_res_spec_id);
		spvResSpecId.setOnClickListener(new ResSpecClickListener(this, spvResType, spvResSpecId));

		final CheckBox isCheck = (CheckBox)this.viewController.getView().findViewById(R.id.is_inspect);
		final CheckBox isSuccess = (CheckBox)this.viewController.getView().findViewById(R.id.is_adopt);

		isCheck.setOnCheckedChangeListener(new InspectCheckedListener(this, isSuccess));
		isSuccess.setOnCheckedChangeListener(new AdoptCheckedListener(this, isCheck));

		// Seeds both flags from the checkboxes' current state. The listeners write only on a
		// change, and loadData must still see a value when the user never touches the checkboxes.
		putExtra("isCheck", isCheck.isChecked() ? "Y" : "N");
		putExtra("isSuccess", isSuccess.isChecked() ? "Y" : "N");

	}

	@Override
	public void loadData() {
		// A message from the page's field checks stops the search and is shown as an error toast.
		Msg msg = getMsg();
		if(msg != null){
			AlertDialog.makeToast(activity, AlertDialog.MsgType.ERROR, msg.getMsgInfo()).show();
		}else{
			Intent intent = new Intent(DeviceInspectListActivity.class.getName());
			for (String key : this.params.keySet()) {
				String value = this.params.get(key);
				// 设备类型编码转换为资源规格编码
				if ("resSpecId".equalsIgnoreCase(key)) {
					// Only these four values are rewritten; for example, "91" becomes "101003".
					// Any other resSpecId, and every other key, passes through unchanged.
					if ("20051".equalsIgnoreCase(value)) {
						value = "101002";
					} else if ("91".equalsIgnoreCase(value)) {
						value = "101003";
					} else if ("60001".equalsIgnoreCase(value)) {
						value = "401101";
					} else if ("60002".equalsIgnoreCase(value)) {
						value = "401102";
					}
				}
				intent.putExtra(key, value);
			}
			activity.startActivityForResult(intent, 999);
		}
	}

	@Override
	public Msg getMsg() {
		return PageBuilder.findMessage(this.viewController.getView());
	}
}
