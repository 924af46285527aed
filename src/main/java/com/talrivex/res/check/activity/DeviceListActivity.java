/*
 * Lists devices for one business sub-type, with search, QR scan, a filter popup and footer
 * actions, and hands the work to a DevicePrintPresenter that fills the list through the
 * PrintListView callbacks. onCreate reads the sub-type and title from the intent extras, builds
 * the main view, and then attaches and initialises the presenter. initPopupWindowView picks the
 * filter popup's layout and field listeners by sub-type; the popup is built once and then reused.
 * In onActivityResult the presenter sees every result first, and values returned from picker
 * activities are then written into the popup's fields by name.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.DevicePrintPresenter;
import com.talrivex.res.check.view.PrintListView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

/**
 * 设备列表展示
 * @Path: com.talrivex.res.check.activity.DeviceListActivity.java
 */
public class DeviceListActivity extends BaseMvpActivity implements PrintListView {

	/**
	 * Root of the inflated device_list_activity layout; onCreate assigns it from createView, and
	 * getView hands it back to setContentView.
	 */
	private View contentView;

	private ListView4C mListView;

	/**
	 * Created together with the activity and returned from createPresenter, so the base class and
	 * this activity work with the same presenter instance.
	 */
	final DevicePrintPresenter mPresenter = new DevicePrintPresenter();

	private TextView mTvCheckAll;

	private TextView mTvPrintDevice;

	/**
	 * Root of the filter popup layout chosen in initPopupWindowView; onActivityResult writes
	 * returned picker values into its fields by name.
	 */
	private View screenContentView;

	private String mTitleStr;

	private QrScanSearchView qrScanSearchView;

	private ImageView mImgSelect;

	/**
	 * Built lazily on the first initPopupWindowView call and kept afterwards, so the popup layout
	 * and the values entered in it survive between openings.
	 */
	PopupWindow screenPopuScreenWindow;

	/**
	 * Business sub-type from the intent extras, empty when absent; it decides the popup layout,
	 * which footer buttons show and whether the factory and model filters appear.
	 */
	String subType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The sub-type and title are read before createView because the title bar and the footer
		// visibility rules use them while the view is built; the launching intent is expected to
		// carry extras.
		Bundle bundle = getIntent().getExtras();
		subType = bundle.getString("subType", "");
		mTitleStr = bundle.getString("title");
		contentView = createView();
		setContentView(getView());
		// The presenter is attached and initialised only after the content view exists, so the
		// list it reaches through getListView is already in place.
		mPresenter.onAttachContext(this);
		mPresenter.initView(this, this, subType, mTitleStr);
	}

	@Override
	public void setEvents() {

	}

	/**
	 * 重置弹出窗口的值(根据业务类型)
	 */
	public void initPopupWindowView(View parent) {
		// Only the first call inflates a layout, clears the presenter's saved conditions and binds
		// the new fields; later calls reuse the window with its entered filters and only reapply
		// the display settings below.
		if (screenPopuScreenWindow == null) {
			// The sub-type checks run in this order and the first match wins, so a code that
			// satisfies two of these predicates gets the earlier layout.
			if (ServiceCodes.isXdslServiceCode(subType)) {
				screenContentView = getLayoutInflater().inflate(R.layout.res_guangan_pop_layout, null);
				initGuanGanView(screenContentView);
			} else if (ServiceCodes.isDataServiceCode(subType)) {
				screenContentView = getLayoutInflater().inflate(R.layout.res_link_device_pop_layout, null);
				initLinkedView(screenContentView);
			} else if (ServiceCodes.isPayTvCode(subType)) {
				screenContentView = getLayoutInflater().inflate(R.layout.res_data_res_pop_layout, null);
				initDataResView(screenContentView);
			} else if (ServiceCodes.isCityCode(subType) || ServiceCodes.isBusinessCode(subType)) {
				screenContentView = getLayoutInflater().inflate(R.layout.tr_data_dev_pop_layout, null);
				initTrDataDevView(screenContentView);
			} else if (ServiceCodes.isMobileCode(subType)) {
				screenContentView = getLayoutInflater().inflate(R.layout.switch_net_dev_pop_layout, null);
				initSwitchNetView(screenContentView);
			} else if (ServiceCodes.isWirelessCode(subType)) {
				screenContentView = getLayoutInflater().inflate(R.layout.wireless_dev_pop_layout, null);
				initWirelessView(screenContentView);
			} else if (ServiceCodes.isFixedPhoneCode(subType)) {
				screenContentView = getLayoutInflater().inflate(R.layout.moblie_net_pop_layout, null);
				initMobileNetView(screenContentView);
			}
			// 删除之前保存的条件
			mPresenter.clearConditions();
			mPresenter.bindViews((ViewGroup)screenContentView);
			// 创建一个popupwindow
			screenPopuScreenWindow = new PopupWindow(screenContentView, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
		// 设置PopupWindow的背景
		screenPopuScreenWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置PopupWindow是否能响应外部点击事件
		screenPopuScreenWindow.setOutsideTouchable(true);
		// 设置PopupWindow是否能响应点击事件
		screenPopuScreenWindow.setTouchInterceptor(new PopupWindowTouchListener(this));

		// Focusable together with INPUT_METHOD_NEEDED and ADJUST_RESIZE lets text fields inside
		// the popup take the soft keyboard, and the window is resized rather than covered.
		screenPopuScreenWindow.setFocusable(true);
		screenPopuScreenWindow.setBackgroundDrawable(new BitmapDrawable());
		screenPopuScreenWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		screenPopuScreenWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// Shown anchored below the passed view, full width and as tall as its content.
		screenPopuScreenWindow.showAsDropDown(parent);
	}

	/**
	 * Wires the pay-TV layout's filter fields, one listener each; the room listener also receives
	 * the station field.
	 */
	private void initDataResView(View contentView) {
		SpinnerSelectView stationQuery = (SpinnerSelectView) contentView.findViewById(R.id.datares_spv_belong_station);
		SpinnerSelectView roomQuery = (SpinnerSelectView) contentView.findViewById(R.id.datares_spv_room_type);
		SpinnerSelectView netAttrQuery = (SpinnerSelectView) contentView.findViewById(R.id.datares_netattr);
		SpinnerSelectView projectQuery = (SpinnerSelectView) contentView.findViewById(R.id.datares_project_code);
		SpinnerSelectView printStatus = (SpinnerSelectView) contentView.findViewById(R.id.datares_printid);
		SpinnerSelectView photoStatus = (SpinnerSelectView) contentView.findViewById(R.id.datares_havepictureid);
		SpinnerSelectView deviceStatus = (SpinnerSelectView) contentView.findViewById(R.id.datares_dev_sts);
		stationQuery.setOnClickListener(new DeviceListStationLookupRetryClickListener(this, stationQuery));
		roomQuery.setOnClickListener(new DeviceListRoomLookupAltClickListener(this, stationQuery, roomQuery));
		printStatus.setOnClickListener(new DeviceListPrintedDialogRepeatClickListener(this, printStatus));
		photoStatus.setOnClickListener(new DeviceListPhotoDialogRepeatClickListener(this, photoStatus));
		netAttrQuery.setOnClickListener(new DeviceListNetworkAttrClickListener(this, netAttrQuery));
		projectQuery.setOnClickListener(new ProjectCodeQueryClickListener(this, projectQuery));
		deviceStatus.setOnClickListener(new DeviceStatusDialogClickListener(this, deviceStatus));
	}

	/**
	 * The same field set for the city and business layouts, minus the network attribute field; the
	 * room listener again takes the station field.
	 */
	private void initTrDataDevView(View contentView) {
		SpinnerSelectView stationQuery = (SpinnerSelectView) contentView.findViewById(R.id.trdata_spv_belong_station);
		SpinnerSelectView roomQuery = (SpinnerSelectView) contentView.findViewById(R.id.trdata_spv_room_type);
		SpinnerSelectView printStatus = (SpinnerSelectView) contentView.findViewById(R.id.trdata_printid);
		SpinnerSelectView photoStatus = (SpinnerSelectView) contentView.findViewById(R.id.trdata_havepictureid);
		SpinnerSelectView projectQuery = (SpinnerSelectView) contentView.findViewById(R.id.trdata_project_code);
		SpinnerSelectView deviceStatus = (SpinnerSelectView) contentView.findViewById(R.id.trdata_dev_sts);
		stationQuery.setOnClickListener(new StationQueryClickListener(this, stationQuery));
		roomQuery.setOnClickListener(new RoomQueryClickListener(this, stationQuery, roomQuery));
		printStatus.setOnClickListener(new PrintedDialogClickListener(this, printStatus));
		photoStatus.setOnClickListener(new PhotoDialogClickListener(this, photoStatus));
		projectQuery.setOnClickListener(new ProjectCodeComboClickListener(this, projectQuery));
		deviceStatus.setOnClickListener(new DeviceStatusDialogAltClickListener(this, deviceStatus));
	}

	/**
	 * The layout chosen by isXdslServiceCode wires only a station field.
	 */
	private void initGuanGanView(View contentView) {
		SpinnerSelectView stationQuery = (SpinnerSelectView) contentView.findViewById(R.id.spv_station);
		stationQuery.setOnClickListener(new DeviceListStationLookupClickListener(this, stationQuery));
	}

	// 链路设备 factory model belong_station room_type have_pic print_status
	private void initLinkedView(View contentView) {
		SpinnerSelectView factoryQuery = (SpinnerSelectView) contentView.findViewById(R.id.spv_factory);
		SpinnerSelectView modelQuery = (SpinnerSelectView) contentView.findViewById(R.id.spv_model);
		SpinnerSelectView stationQuery = (SpinnerSelectView) contentView.findViewById(R.id.spv_belong_station);
		SpinnerSelectView roomQuery = (SpinnerSelectView) contentView.findViewById(R.id.spv_room_type);
		SpinnerSelectView printStatus = (SpinnerSelectView) contentView.findViewById(R.id.spv_print);
		SpinnerSelectView photoStatus = (SpinnerSelectView) contentView.findViewById(R.id.spv_take_pic);
		// For sub-types "20013" and "201201" the factory and model fields are hidden, but their
		// listeners are still attached below; every other sub-type shows both.
		if ("20013".equals(subType) || "201201".equals(subType)) {
			factoryQuery.setVisibility(View.GONE);
			modelQuery.setVisibility(View.GONE);
		} else {
			factoryQuery.setVisibility(View.VISIBLE);
			modelQuery.setVisibility(View.VISIBLE);
		}
		factoryQuery.setOnClickListener(new DeviceListFactoryLookupClickListener(this, factoryQuery));
		// The model listener receives the factory field, and the room listener receives the
		// station field; onActivityResult clears the model fields after request 575 and the room
		// fields after request 52.
		modelQuery.setOnClickListener(new DeviceListModelLookupClickListener(this, factoryQuery, modelQuery));
		stationQuery.setOnClickListener(new DeviceListStationLookupAltClickListener(this, stationQuery));
		roomQuery.setOnClickListener(new DeviceListRoomLookupClickListener(this, stationQuery, roomQuery));
		printStatus.setOnClickListener(new DeviceListPrintedDialogClickListener(this, printStatus));
		photoStatus.setOnClickListener(new DeviceListPhotoDialogClickListener(this, photoStatus));
	}

	/**
	 * The mobile-code layout has station, room, project, print, photo and device-status fields,
	 * with the room listener again given the station field.
	 */
	private void initSwitchNetView(View contentView) {
		SpinnerSelectView stationQuery = (SpinnerSelectView) contentView.findViewById(R.id.switch_net_spv_belong_station);
		SpinnerSelectView roomQuery = (SpinnerSelectView) contentView.findViewById(R.id.switch_net_spv_room_type);
		SpinnerSelectView projectQuery = (SpinnerSelectView) contentView.findViewById(R.id.switch_net_project_code);
		SpinnerSelectView printStatus = (SpinnerSelectView) contentView.findViewById(R.id.switch_net_printid);
		SpinnerSelectView photoStatus = (SpinnerSelectView) contentView.findViewById(R.id.switch_net_havepictureid);
		SpinnerSelectView deviceStatus = (SpinnerSelectView) contentView.findViewById(R.id.switch_net_dev_sts);
		stationQuery.setOnClickListener(new StationQueryAltClickListener(this, stationQuery));
		roomQuery.setOnClickListener(new RoomQueryAltClickListener(this, stationQuery, roomQuery));
		printStatus.setOnClickListener(new PrintedDialogAltClickListener(this, printStatus));
		photoStatus.setOnClickListener(new PhotoDialogAltClickListener(this, photoStatus));
		projectQuery.setOnClickListener(new ProjectCodeAltClickListener(this, projectQuery));
		deviceStatus.setOnClickListener(new DeviceStatusDialogSecondClickListener(this, deviceStatus));
	}

	// 无线设备belong_station room_type print_status ,have_pic
	private void initWirelessView(View contentView) {
		SpinnerSelectView stationQuery = (SpinnerSelectView) contentView.findViewById(R.id.wireless_dev_spv_belong_station);
		SpinnerSelectView roomQuery = (SpinnerSelectView) contentView.findViewById(R.id.wireless_dev_spv_room_type);
		SpinnerSelectView projectQuery = (SpinnerSelectView) contentView.findViewById(R.id.wireless_dev_project_code);
		SpinnerSelectView printStatus = (SpinnerSelectView) contentView.findViewById(R.id.wireless_dev_printid);
		SpinnerSelectView photoStatus = (SpinnerSelectView) contentView.findViewById(R.id.wireless_dev_havepictureid);
		SpinnerSelectView deviceStatus = (SpinnerSelectView) contentView.findViewById(R.id.wireless_dev_dev_sts);
		stationQuery.setOnClickListener(new StationQuerySecondClickListener(this, stationQuery));
		roomQuery.setOnClickListener(new RoomQuerySecondClickListener(this, stationQuery, roomQuery));
		printStatus.setOnClickListener(new PrintedDialogSecondClickListener(this, printStatus));
		photoStatus.setOnClickListener(new PhotoDialogSecondClickListener(this, photoStatus));
		projectQuery.setOnClickListener(new ProjectCodeThirdClickListener(this, projectQuery));
		deviceStatus.setOnClickListener(new DeviceStatusDialogThirdClickListener(this, deviceStatus));
	}

	/**
	 * The fixed-phone layout has the same six fields, with the room listener again wired to the
	 * station field.
	 */
	private void initMobileNetView(View contentView) {
		SpinnerSelectView stationQuery = (SpinnerSelectView) contentView.findViewById(R.id.moblie_net_spv_belong_station);
		SpinnerSelectView roomQuery = (SpinnerSelectView) contentView.findViewById(R.id.moblie_net_spv_room_type);
		SpinnerSelectView projectQuery = (SpinnerSelectView) contentView.findViewById(R.id.moblie_net_project_code);
		SpinnerSelectView printStatus = (SpinnerSelectView) contentView.findViewById(R.id.moblie_net_printid);
		SpinnerSelectView photoStatus = (SpinnerSelectView) contentView.findViewById(R.id.moblie_net_havepictureid);
		SpinnerSelectView deviceStatus = (SpinnerSelectView) contentView.findViewById(R.id.moblie_net_dev_sts);
		stationQuery.setOnClickListener(new StationQueryThirdClickListener(this, stationQuery));
		roomQuery.setOnClickListener(new OwningStationClickListener(this, stationQuery, roomQuery));
		printStatus.setOnClickListener(new PrintedStatusClickListener(this, printStatus));
		photoStatus.setOnClickListener(new PhotoStatusClickListener(this, photoStatus));
		projectQuery.setOnClickListener(new ProjectCodeClickListener(this, projectQuery));
		deviceStatus.setOnClickListener(new DeviceStatusClickListener(this, deviceStatus));
	}

	@Override
	protected Presenter createPresenter() {
		return mPresenter;
	}

	@Override
	public View createView() {
		// Inflated without a parent; onCreate keeps the returned root in contentView.
		View contentView = getLayoutInflater().inflate(R.layout.device_list_activity, null);
		mListView = (ListView4C) contentView.findViewById(R.id.device_list);
		TitleBarView titlebar = (TitleBarView) contentView.findViewById(R.id.device_list_activity_titlebar);
		qrScanSearchView = (QrScanSearchView) contentView.findViewById(R.id.device_list_activity_search_view);
		mImgSelect = (ImageView) contentView.findViewById(R.id.device_list_activity_select);
		// The filter icon is shown only when the province code equals "TJ" exactly, case-sensitive
		// here, so it can be tapped only there.
		if("TJ".equals(SysUser.getProvinceCode()))
		{
			mImgSelect.setVisibility(View.VISIBLE);
		}
		else
		{
			mImgSelect.setVisibility(View.GONE);	
		}
			
		LinearLayout footLayout = (LinearLayout) contentView.findViewById(R.id.device_list_activity_foot);
		titlebar.setLeftBtnClickListener(new DeviceListBackClickListener(this));
		// mTitleStr is already set here because onCreate reads it before calling createView.
		titlebar.setTitleText(mTitleStr);
		titlebar.setTitleRightButtonImg(R.drawable.print);
		titlebar.setRightBtnClickListener(new DeviceListRefreshClickListener(this));
		// initSearchView must run after mImgSelect is looked up, because it also attaches the
		// popup listener to that icon.
		initSearchView(qrScanSearchView);
		initListView();
		initFootBar(footLayout);
		return contentView;
	}

	private void initSearchView(QrScanSearchView searchView) {
		searchView.setOnScanClickListener(new CaptureLaunchClickListener(this));
		searchView.setOnSearchClickListener(new QrSearchClickListener(this, searchView));
		mImgSelect.setOnClickListener(new PopupWindowClickListener(this,searchView));
	}

	private void initListView() {
		mListView.setFootView();
		mListView.setLoadDataComplete(new DeviceListActionListener(this));
		DeviceListSwipeMenuCreator creator = new DeviceListSwipeMenuCreator(this);
		mListView.setMenuCreator(creator);
		mListView.setOnMenuItemClickListener(new DeviceListSwipeMenuItemListener(this));
		mListView.setOnItemClickListener(new DeviceListItemClickListener(this));
	}

	private void initFootBar(LinearLayout footLayout) {
		mTvCheckAll = (TextView) footLayout.findViewById(R.id.tv_check_all);
		mTvCheckAll.setOnClickListener(new PresenterRefreshClickListener(this));

		mTvPrintDevice = (TextView) footLayout.findViewById(R.id.tv_print_device);
		mTvPrintDevice.setOnClickListener(new PresenterDeviceClickListener(this));

		TextView addDevice = (TextView) footLayout.findViewById(R.id.tv_add_device);
		// 添加设备按钮按省份和业务类型决定是否显示
		if ((!"TJ".equalsIgnoreCase(SysUser.getProvinceCode()) || ServiceCodes.isNgnCode(subType) || ServiceCodes.isSpecialCode(subType))
				&& (!ServiceCodes.isDataServiceCode(subType)) && !ServiceCodes.isXdslServiceCode(subType)
				&& !ServiceCodes.isPayTvCode(subType) && (!ServiceCodes.isCityCode(subType))) {
			// Hidden when the province is not "TJ" (ignoring case) or isNgnCode/isSpecialCode
			// matches, and the sub-type is none of data, xDSL, pay-TV or city; e.g. "TJ" with a
			// code that is neither NGN nor special keeps the button, while another province with a
			// code outside those four groups hides it. When not hidden, the button keeps its
			// layout visibility.
			addDevice.setVisibility(View.GONE);

		}
		// The listener is attached whether or not the button was hidden.
		addDevice.setOnClickListener(new AddPermissionClickListener(this));
		TextView pigtailTextView = (TextView) footLayout.findViewById(R.id.tv_pigtail_info);
		// The pigtail entry is made visible only for these three sub-types; for all others it
		// keeps the visibility given in the layout, and its listener is attached in either case.
		if ("201201".equalsIgnoreCase(subType) || "201103".equalsIgnoreCase(subType) || "201202".equalsIgnoreCase(subType)) {
			pigtailTextView.setVisibility(View.VISIBLE);
		}
		pigtailTextView.setOnClickListener(new ActivityActionClickListener(this));
	}

	@Override
	public void setPresent(Presenter presenter) {
	}

	@Override
	public ListView4C getListView() {
		return mListView;
	}

	@Override
	protected void initView() {

	}

	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	public void modifyListViewFooter(ListView4C.FooterBarState state) {
		mListView.setFooterBarState(state);

	}

	@Override
	public View getView() {
		return contentView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The presenter receives every result, whatever its request code or outcome, before the
		// activity's own handling below.
		mPresenter.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A successful result for request 584 clears the search text and then searches by the
			// "result" extra.
			case 584:
				qrScanSearchView.setText("");
				String result = data.getStringExtra("result");
				mPresenter.searchBySn(result);
				break;
			case 616:
				Bundle mBundle = data.getExtras();
				for (String key : mBundle.keySet()) {
				}
				break;
			default:
				break;
			}
		}
		// The field filling below runs for any result that carries data, not only RESULT_OK ones;
		// each extras key is treated as a field name in the popup layout.
		if (data != null) {
			Bundle tempBundle = data.getExtras();
			// Requests 616 and 615 copy every extra into the popup field of the same name.
			if (616 == requestCode || 615 == requestCode) {
				for (String key : tempBundle.keySet()) {
					String value = tempBundle.getString(key);
					PageBuilder.setValueByName(screenContentView, key, value);
				}
			} else if (52 == requestCode) {
				for (String key : tempBundle.keySet()) {
					String value = tempBundle.getString(key);
					PageBuilder.setValueByName(screenContentView, key, value);
				}
				// After request 52 the copied values are followed by blanking roomName and roomId,
				// so no room stays selected alongside the newly returned values.
				PageBuilder.setValueByName(screenContentView, "roomName", "");
				PageBuilder.setValueByName(screenContentView, "roomId", "");
			} else if (520 == requestCode) {
				// Request 520 maps the "code" and "id" extras onto projectCode and projectId,
				// writing empty strings when either one is missing.
				String code = tempBundle.getString("code", "");
				PageBuilder.setValueByName(screenContentView, "projectCode", code);
				String id = tempBundle.getString("id", "");
				PageBuilder.setValueByName(screenContentView, "projectId", id);
			} else if (575 == requestCode) {
				for (String key : tempBundle.keySet()) {
					String value = tempBundle.getString(key);
					PageBuilder.setValueByName(screenContentView, key, value);
				}
				// Request 575 clears modelName and modelId after copying, the same way request 52
				// clears the room fields.
				PageBuilder.setValueByName(screenContentView, "modelName", "");
				PageBuilder.setValueByName(screenContentView, "modelId", "");
			}
		}
	}

	@Override
	public void setFootBar(int index, String result) {
		// Only index 0, the tv_check_all text, is updated; any other index is ignored.
		if (index == 0) {
			mTvCheckAll.setText(result);
		}
	}

	@Override
	public void showAlertDialog(String msg) {
		// A new single-button dialog is built on each call, and its listener receives the dialog
		// so it can act on it.
		MessageDialog mMessageDialog = new MessageDialog(this);
		mMessageDialog.setMessage(msg);
		mMessageDialog.setPositiveButton("确定", new DismissDialogClickListener(this, mMessageDialog));
		mMessageDialog.show();
	}

	@Override
	public void setPrintBtnFocusable(boolean status) {
		// Only the text colour changes; the print button's click listener stays attached either
		// way.
		if (status) {
			mTvPrintDevice.setTextColor(getResources().getColor(R.color.focusTextColor));
		} else {
			mTvPrintDevice.setTextColor(getResources().getColor(R.color.value_color));
		}
	}

	/**
	 * The row position goes to the confirm listener; the cancel button gets a listener that holds
	 * only the dialog.
	 */
	final void showTwoConfirmationDialog(final int position) {
		MessageDialog mMessageDialog = new MessageDialog(this);
		mMessageDialog.setMessage("是否确认删除?");
		mMessageDialog.setPositiveButton("确认", new StatusUpdateDismissClickListener(this, position, mMessageDialog));
		mMessageDialog.setNegativeButton("取消", new DialogDismissClickListener(this, mMessageDialog));
		mMessageDialog.show();
	}
}
