/*
 * Shows and edits the attributes of one network resource, which is either a generic device or one
 * of several specific kinds (well, station, machine room, optical cable, cable segment); the
 * DEVICE_TYPE extra picks the layout and the query. onCreateView copies the launching activity's
 * extras into fields. initView then builds a basic section (mainView) and an extended section
 * (extendView) from page JSON cached in preferences. A query method then sends an asynchronous
 * request to a callback object. Picker handlers start selection activities with fixed request
 * codes, and onActivityResult writes the chosen ids and names back into the sections by name or
 * tag. Save methods gather the sections through createJSON or PageBuilder.collectData and post
 * them; navigation combines a GPS fix, reverse geocoding and a map intent, guarded by devNavLock.
 */
package com.talrivex.res.check.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.DatePickerView4C;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.EditText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.CoordResult;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditIPText;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * All per-screen state lives in fields: identifiers from the launching intent, the two section
 * views, navigation state, and values such as mLevel and upQueryType that one picker result leaves
 * behind for a later handler to read.
 */
public class ModifyDeviceFragment extends Fragment {
	/**
	 * count and pageSize are read only by queryDevice, where they are sent as rowCount and pageSum
	 * in the page info.
	 */
	protected int count;
	protected int pageSize;
	protected Context context;
	/**
	 * pageNo and pageCount go out as pageNo and pageSize in every query request built here.
	 */
	protected int pageNo = 1;// 页码
	protected int pageCount = 10;// 每页条数
	/**
	 * Starts as the stationCode extra, is replaced by the result of request 560, and is sent by
	 * saveMachineRoom under the key stationcode.
	 */
	protected String stationCode;// 局站编码
	private final int SUCCESS = 1;

	/**
	 * Stays null for the layouts that build only an extended section (60001/401101 on server 9.0,
	 * and 60001/60002 otherwise), so code that touches mainView must allow for null, as the
	 * request 52 branch does.
	 */
	protected ViewGroup mainView = null;// 主界面
	/**
	 * Either a collapsible section from initPullExpandView or, for single-section layouts, the
	 * whole container returned by initExtendView.
	 */
	protected ViewGroup extendView = null;// 扩展属性界面

	protected TitleBarView mTitleBar;
	protected PageFooterBar4Text mPageFooterBar4Text;

	/**
	 * Cleared by qryUpDeviceInfo before each upstream query and read by refreshData.
	 */
	protected final HashMap<String, String> upDeviceInfoMap = new HashMap<String, String>();

	/**
	 * The UI_CODE extra; used as the preferences key of the page JSON for the extended section in
	 * most layouts.
	 */
	protected String extendViewCode = "";
	protected String queryListName = "";
	protected String deviceType = "";
	protected String deviceId = "";
	protected String deviceSubType = "";
	/**
	 * Set to 20017 or 20042 by the port pickers just before they launch; refreshData uses it to
	 * decide whether the OBD fields are refreshed as well as the OLT fields.
	 */
	protected String upQueryType = "";
	/**
	 * Set from a TextView4C value in the request 104 result; for subtype 20017, the value 2 makes
	 * onOltEvn and onPonEvn refuse to change OLT or PON data.
	 */
	protected String mLevel = "";

	protected String tDistribute = "";
	private SpinnerSelectView4C mStatus;

	protected ImageButton mLastImageButton = null;
	protected ImageButton mImageButton = null;

	protected boolean mEditable = false;
	protected String name = "";
	protected boolean activityResultEnable = true;// 用于控制activityResult方法的响应
	/**
	 * The isShowingFootView extra; when true, initView hides the footer bar.
	 */
	private boolean isShowingFootView;
	LocationTracker mLocationManager;
	LatLng devLatLng;

	/**
	 * Set by findPath4TJ and cleared on each early return there and in the finally blocks of
	 * startDevNaviActivity, so repeated taps cannot start overlapping navigation attempts.
	 */
	private boolean devNavLock;
	Location mLocation;
	/**
	 * The user's own fix as taken from the tracker in findPath4TJ; null or a latitude of exactly
	 * 0.0 counts as having no fix.
	 */
	Location mSelfLocation;
	GeoCoder mSearch;
	/**
	 * startDevNaviActivity reads entry 0 as the user's address and entry 1 as the device's
	 * address; findPath4TJ empties it before each attempt.
	 */
	ArrayList<ReverseGeoCodeResult> mGeoAddress = new ArrayList<ReverseGeoCodeResult>();
	private LatLng selfLatLng;

	/**
	 * stationLat and stationLng come from initMachineRoom and replace the on-screen coordinates in
	 * findPath4TJ when the subtype is 91.
	 */
	private String stationLat;

	private String stationLng;
	/**
	 * 编辑按钮
	 */
	View.OnClickListener saveOnClick = new EditClickListener(this);
	
	/**
	 * The extra named deviceType carries deviceSubType, not the deviceType field.
	 */
	final void checkFixList() {
		Intent intent = new Intent(CheckFixListActivity.class.getName());
		intent.putExtra("deviceId", deviceId);
		intent.putExtra("deviceType", deviceSubType);
		startActivity(intent);
	}

	/**
	 * 导航前检查
	 */
	final void findPath4TJ() {
		// The lock is taken here and released on every early return below; when the method runs to
		// the end it stays set until startDevNaviActivity clears it.
		if (devNavLock) // 加锁，防止多次点击
			return;
		else
			devNavLock = true;
		// Clears the previous attempt's coordinates and addresses so nothing stale reaches
		// startDevNaviActivity.
		devLatLng = null;
		selfLatLng = null;
		mGeoAddress.clear();

		// Device coordinates are read by the tags ypostion and xpostion on mainView;
		// findViewWithTag returning null would fail at getText.
		TextView ypostion = (TextView) mainView.findViewWithTag("ypostion");
		TextView xpostion = (TextView) mainView.findViewWithTag("xpostion");
		String yposition = StringUtil.toText(ypostion.getText());
		String xposition = StringUtil.toText(xpostion.getText());
		// For subtype 91 the on-screen values are replaced by the station coordinates stored by
		// initMachineRoom.
		if ("91".equalsIgnoreCase(deviceSubType)) {
			yposition = stationLat;
			xposition = stationLng;
		}
		// The checks run in order GPS on, own fix present, device coordinates present; each
		// failure shows a toast, releases the lock and returns.
		if (!mLocationManager.isGpsEnabled()) { // 判断GPS是否开启
			AlertDialog.makeToast(getActivity(), MsgType.INFO,
					"GPS服务未打开，请在开启GPS服务后尝试！").show();
			devNavLock = false;
			return;
		} else if (mSelfLocation == null || 0.0 == mSelfLocation.getLatitude()) {
			// 判断坐标是否完整
			if (mLocationManager.isStarted()) {
				AlertDialog.makeToast(getActivity(), MsgType.INFO,
						"正在获取位置信息，请稍后！").show();
				// Takes whatever fix the running tracker holds now, but this tap still returns, so
				// the user must tap again to navigate.
				mSelfLocation = mLocationManager.getLocation();
			} else {
				AlertDialog.makeToast(getActivity(), MsgType.INFO,
						"正在获取位置信息，请稍后！").show();
				// No locating is in progress, so one is started; SelfLocationListener receives the
				// updates.
				mLocationManager
						.startLocating(new SelfLocationListener(this));
			}
			devNavLock = false;
			return;
		} else if (StringUtil.isEmpty(yposition)
				|| StringUtil.isEmpty(xposition)) {
			AlertDialog
					.makeToast(getActivity(), MsgType.INFO, "该资源没有位置信息！")
					.show();
			devNavLock = false;
			return;
		}
		// Converts the raw GPS fix into the map SDK's coordinate system before it is geocoded and
		// used as the route origin.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordType.GPS);
		converter.coord(new LatLng(mSelfLocation.getLatitude(), mSelfLocation
				.getLongitude()));
		selfLatLng = converter.convert();
		// The reverse-geocode request is asynchronous; its result arrives through the listener
		// installed in onCreateView.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(selfLatLng));
		CoordResult val = CoordTransform.convertLatLon(yposition, xposition);
		devLatLng = new LatLng(ValueConverter.toDouble(val.getLat()),
				ValueConverter.toDouble(val.getLon()));
	}

	/**
	 * 获取设备位置
	 */
	final void getMyLocatioinByDef() {
		// With GPS off, only a dialog is shown and nothing changes on screen.
		if (!mLocationManager.isGpsEnabled()) { // 判断GPS是否开启
			MessageDialog dlg = new MessageDialog(getActivity());
			dlg.setPositiveButton("确定",
					new DialogClickListener(this,dlg));
			dlg.setMessage("请打开手机的GPS定位功能");
			dlg.show();
		} else {
			// The placeholder 定位中... written here is what findPath checks to tell the user that
			// locating is still in progress.
			PageBuilder.setValueByName(mainView, "posy".toLowerCase(), "定位中...");
			PageBuilder.setValueByName(mainView, "posx".toLowerCase(), "定位中...");

			// SC users also get a toast when locating has already started; startLocating is called
			// in every case.
			if ("SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
				if (mLocationManager.isStarted()) { // 判断是否正在定位
					AlertDialog.makeToast(getActivity(), MsgType.INFO,
							"正在获取位置信息，请稍后！").show();
				} 
			}
			mLocationManager
					.startLocating(new LocationUpdateListener(this));
		}
	}

	/**
	 * 获取天津的设备位置
	 */
	final void getMyLocationByTJ() {
		// Only the static MosApp.lastLocation is read; a latitude or longitude of exactly 0.0
		// counts as no position.
		MosApp.getInstance();
		Location location = MosApp.lastLocation;
		if (location != null && 0.0 != location.getLatitude() &&
						0.0 != location.getLongitude()) {
			// Writes the fix into posy/posx on mainView and into ypostion/xpostion on both
			// sections, so each tag set that findPath may read gets it.
			PageBuilder.setValueByTag(mainView, "posy".toLowerCase(), location.getLatitude());
			PageBuilder.setValueByTag(mainView, "posx".toLowerCase(), location.getLongitude());

			PageBuilder.setValueByTag(extendView, "ypostion".toLowerCase(),location.getLatitude());
			PageBuilder.setValueByTag(extendView, "xpostion".toLowerCase(),location.getLongitude());
			
			PageBuilder.setValueByTag(mainView, "ypostion".toLowerCase(),location.getLatitude());
			PageBuilder.setValueByTag(mainView, "xpostion".toLowerCase(),location.getLongitude());
				
		} else {//提示
			// Without a stored position the user is told to calibrate coordinates first;
			// ValidDialogClickListener handles the button.
			MessageDialog dlg = new MessageDialog(getActivity());
			dlg.setPositiveButton("确定",
					new ValidDialogClickListener(this,dlg));
			dlg.setMessage("请先到位置校准功能进行坐标维护!");
			dlg.show();
		}
	}

	private SpinnerSelectView getSpinnerSelectView(View c) {
		// Assumes the clicked view sits two levels below its SpinnerSelectView; with any other
		// nesting this returns null, and callers then show an error toast.
		View parent = (View) c.getParent().getParent();
		if (parent instanceof SpinnerSelectView) {
			return (SpinnerSelectView) parent;
		} else {
			return null;
		}
	}

	private void resetView(View v) {
		// SpinnerSelectView4C is tested first so both its key and value are cleared even if it
		// also implements ValueInput; other ValueInput widgets are cleared through setValue2, and
		// any other view is left as it is.
		if (v instanceof SpinnerSelectView4C) {
			((SpinnerSelectView4C) v).setValue("", "");
		} else if (v instanceof ValueInput) {
			((ValueInput) v).setValue2("");
		}
	}

	private void showTwoConfirmLocationDialog() {
		// Reached from getMyLocation for TJ and SC users; confirm is handled by
		// LocationClickListener and cancel by DismissClickListener, and both hold this fragment
		// and the dialog.
		MessageDialog dlg = new MessageDialog(getActivity());
		dlg.setMessage("是否覆盖坐标修改?");
		dlg.setPositiveButton("确认",
				new LocationClickListener(this,dlg));
		dlg.setNegativeButton("取消",
				new DismissClickListener(this,dlg));
		dlg.show();
	}

	/**
	 * 基础信息修改提交,二次确认弹出框
	 */
	final void showTwoConfirmationDialog() {
		// Final confirmation before submitting basic-attribute changes; ModifySubmitClickListener
		// handles confirm and DialogCancelListener handles cancel.
		MessageDialog dlg = new MessageDialog(getActivity());
		dlg.setMessage("是否确认修改?");
		dlg.setPositiveButton("确认",
				new ModifySubmitClickListener(this,dlg));
		dlg.setNegativeButton("取消",
				new DialogCancelListener(this,dlg));
		dlg.show();
	}

	/**
	 * 导航
	 */
	final void startDevNaviActivity() {
		// Needs both reverse-geocode results in mGeoAddress; a null entry aborts with a toast and
		// frees devNavLock.
		ReverseGeoCodeResult myAddr = mGeoAddress.get(0);
		ReverseGeoCodeResult destAddr = mGeoAddress.get(1);
		if (myAddr == null || destAddr == null) {
			AlertDialog.makeToast(getActivity(), MsgType.INFO, "地理位置信息查询失败！")
					.show();
			devNavLock = false;
			return;
		}
		// Builds an intent URI for the installed map app with origin and destination as
		// latitude,longitude pairs, the geocoded addresses as display names, and driving mode.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer
				.append("intent://map/direction?")
				.append("origin=latlng:" + selfLatLng.latitude + ","
						+ selfLatLng.longitude + "|name:"
						+ myAddr.getAddress())
				.append("&destination=latlng:" + devLatLng.latitude + ","
						+ devLatLng.longitude + "|name:"
						+ destAddr.getAddress())
				.append("&region" + "=中国&mode=driving").append(
						"&src=thirdapp.navi.example.app#Intent;"
								+ "scheme=bdapp;package=com.baidu.BaiduMap;end");
		// Intent.getIntent parses the URI string into an Intent; a parse failure is only logged.
		try {
			startActivity(Intent.getIntent(stringBuffer.toString()));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (ActivityNotFoundException e) {
			// No app can handle the intent URI, so the same route is opened as a web directions
			// page through ACTION_VIEW.
			StringBuffer stringBuffer2 = new StringBuffer();
			stringBuffer2.append("http://api.map.baidu.com/direction?")
					.append("origin=latlng:" + selfLatLng.latitude + ","
							+ selfLatLng.longitude + "|name:"
							+ myAddr.getAddress())
					.append("&destination=latlng:" + devLatLng.latitude + ","
							+ devLatLng.longitude + "|name:"
							+ destAddr.getAddress()).append(
							"&region" + "=中国&mode=driving").append(
							"&output=html&src=example_app");
			try {
				startActivity(new Intent("android.intent.action.VIEW", Uri
						.parse(stringBuffer2.toString())));
			} catch (Exception e1) {
				e1.printStackTrace();
			} finally {
				// Frees the lock whether or not the web page could be opened.
				devNavLock = false;
			}
			// The outer finally block still runs after this return.
			return;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit path, so the navigation lock is always released once a navigation
			// attempt reaches this method.
			devNavLock = false;
		}
	}

	protected Msg createJSON(ViewGroup p, JsonMap map) {
		Msg msg = null;
		// Walks the direct children of p; validation and collection happen child by child, so the
		// first child with an error stops the walk and keeps later children out of map.
		final int width = p.getChildCount();
		for (int i = 0; i < width; i++) {
			View v = p.getChildAt(i);
			// For subtype 20051 the two spinners with IDs 40005332 and 40005333 are exempt from
			// validation but still collected below; mainView must then contain both.
			if ("20051".equalsIgnoreCase(deviceSubType)) {
				SpinnerSelectView4C chainLevel = (SpinnerSelectView4C) mainView
						.findViewById(ValueConverter.toInt(40005332));
				SpinnerSelectView4C objListType = (SpinnerSelectView4C) mainView
						.findViewById(ValueConverter.toInt(40005333));
				if (!chainLevel.equals(v) && !objListType.equals(v)) {
					// PageBuilder.getMessage checks one widget; a message with a code above 0 is a
					// validation failure and is returned at once to the save method, which shows
					// it.
					msg = PageBuilder.getMessage(v);
					if (msg != null && msg.getCode() > 0) {
						return msg;
					}
				}
			} else {
				msg = PageBuilder.getMessage(v);
				if (msg != null && msg.getCode() > 0) {
					return msg;
				}
			}
			// Each recognised widget adds its tag as key and its text or value as value; the order
			// of the instanceof tests matters, since a widget that is also a ViewGroup is
			// collected here and not searched again.
			if (v instanceof TextView4C) {
				TextView textView = (TextView) v;
				map.put(StringUtil.toText(textView.getTag()),
						StringUtil.toText(textView.getText()));
			} else if (v instanceof EditText4C) {
				EditText editText = (EditText) v;
				map.put(StringUtil.toText(editText.getTag()),
						StringUtil.toText(editText.getText()));
			} else if (v instanceof EditLabelText4C) {
				EditLabelText editLabelText = (EditLabelText) v;
				map.put(StringUtil.toText(editLabelText.getTag()),
						StringUtil.toText(editLabelText.getValue()));
			} else if (v instanceof LabelText4C) {
				LabelText labelText = (LabelText) v;
				map.put(StringUtil.toText(labelText.getTag()),
						StringUtil.toText(labelText.getValue()));
			} else if (v instanceof SpinnerSelectView4C) {
				SpinnerSelectView4C spinnerSelectView = (SpinnerSelectView4C) v;
				// A spinner adds two entries: its key tag with the displayed key text, and its
				// value tag with the selected value.
				map.put(StringUtil.toText(spinnerSelectView.getKeyTag()),
						StringUtil.toText(spinnerSelectView.getKeyText()));
				map.put(StringUtil.toText(spinnerSelectView.getValueTag()),
						StringUtil.toText(spinnerSelectView.getValue()));
			} else if (v instanceof EditIPText) {
				EditIPText editIPText = (EditIPText) v;
				map.put(StringUtil.toText(editIPText.getTag()),
						StringUtil.toText(editIPText.getValue()));
			} else if (v instanceof DatePickerView4C) {
				DatePickerView4C datePickerView = (DatePickerView4C) v;
				// A non-empty date gets " 00:00:00" appended to form a timestamp; an empty date
				// stays an empty string.
				String time = StringUtil.isEmpty(StringUtil.toText(datePickerView.getValue())) ? "" : StringUtil.toText(datePickerView.getValue())+" 00:00:00";
				map.put(StringUtil.toText(datePickerView.getTag()), time);
			} else if (v instanceof ViewGroup) {
				// Any other container is searched recursively into the same map; an error found
				// inside ends the whole walk.
				msg = createJSON((ViewGroup) v, map);
				if (msg != null && msg.getCode() > 0) {
					return msg;
				}
			}
		}
		// null means every widget passed and map now holds the collected fields.
		return null;
	}

	/**
	 * 路径
	 */
	protected void findPath() {
		TextView posy = null;
		TextView posx = null;
		// Subtypes 30003 and 91 keep coordinates in extendView under ypostion/xpostion, 20051 in
		// mainView under the same tags, and all others in mainView under posy/posx.
		if ("30003".equalsIgnoreCase(deviceSubType)
				|| "91".equalsIgnoreCase(deviceSubType)) {
			posy = (TextView) extendView.findViewWithTag("ypostion");
			posx = (TextView) extendView.findViewWithTag("xpostion");
		} else {
			if ("20051".equalsIgnoreCase(deviceSubType)) {
				posy = (TextView) mainView.findViewWithTag("ypostion");
				posx = (TextView) mainView.findViewWithTag("xpostion");
			} else {
				posy = (TextView) mainView.findViewWithTag("posy");
				posx = (TextView) mainView.findViewWithTag("posx");
			}
		}
		// Layouts without these tags, or where extendView or mainView holds none of them, do
		// nothing.
		if (posy == null || posx == null) {
			return;
		}
		String posyStr = StringUtil.toText(posy.getText());
		String posxStr = StringUtil.toText(posx.getText());

		// The placeholder written by getMyLocatioinByDef means a fix is still pending.
		if ("定位中...".equalsIgnoreCase(posyStr)
				|| "定位中...".equalsIgnoreCase(posxStr)) {
			Toast toast = Toast.makeText(getActivity(), "正在获取经纬度,请稍后", Toast.LENGTH_SHORT);
			toast.show();
		} else if (StringUtil.isEmpty(posy.getText())
				|| StringUtil.isEmpty(posx.getText())) {
			Toast toast = Toast.makeText(getActivity(), "未获取到该设备位置信息",Toast.LENGTH_SHORT);
			toast.show();
		} else {
			String yposition = posy.getText().toString();
			String xposition = posx.getText().toString();
			// Both strings must be decimal numbers here; Double.valueOf throws
			// NumberFormatException for any other text.
			double y1 = Double.valueOf(yposition);
			double x1 = Double.valueOf(xposition);
			LatLng point = new LatLng(y1, x1);

			// The device position is passed as a LatLng extra under devicePosition.
			Intent intent = new Intent(PathFindingActivity.class.getName());
			intent.putExtra("devicePosition", point);
			startActivity(intent);
		}
	}

	/**
	 * 获取设备位置
	 */
	public void getMyLocation(View v) {
		// TJ and SC users first confirm that existing coordinates may be overwritten; others start
		// locating at once.
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) || 
				"SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
			showTwoConfirmLocationDialog();
		} else {
			getMyLocatioinByDef();
		}
	}
	
	protected ViewGroup initExtendView(ViewGroup layout, String uiCode) {
		View p = null;
		// Page layouts are stored as encoded JSON under their UI code in the
		// com.talrivex.rms.pageinfo preferences and decoded with getDecodedString.
		PreferenceStore pref = new PreferenceStore("com.talrivex.rms.pageinfo");
		String json = null;
		if (pref.contains(uiCode)) {
			json = pref.getDecodedString(uiCode);
		}
		ArrayList<Variable> parameters = new ArrayList<Variable>();
		try {
			// An empty or missing JSON yields no page, and a UIException from PageBuilder is only
			// logged.
			p = StringUtil.isEmpty(json) ? null : PageBuilder.createPage(getActivity(), this, json,
					parameters);
		} catch (UIException e) {
			e.printStackTrace();
		}
		// The passed layout is hidden when no page was built and is returned either way, so the
		// caller's extendView is the container itself.
		if (p == null) {
			layout.setVisibility(View.GONE);
		} else {
			layout.addView(p);
		}
		return layout;
	}

	/**
	 * 机房基础属性
	 * 
	 * @param resultString
	 */
	public void initMachineRoom(String resultString) {
		Bundle bundle = getActivity().getIntent().getExtras();

		// Copies every returned key, lowercased, into both sections by name; keys with no matching
		// field are passed to setValueByName all the same.
		JSONObject jsonVals = JSONObject.parseObject(resultString);
		Iterator<String> it = jsonVals.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			PageBuilder.setValueByName(mainView, key.toLowerCase(), jsonVals
					.getString(key));
			PageBuilder.setValueByName(extendView, key.toLowerCase(), jsonVals
					.getString(key));
		}
		String stationCode = jsonVals.getString("stationCode");
		String stationId = jsonVals.getString("stationId");
		// Sets stationid and stationname on mainView after the loop, so these two values take
		// precedence; stationname receives the stationCode value, not a name.
		PageBuilder.setValueByName(mainView, "stationid", stationId);
		PageBuilder.setValueByName(mainView, "stationname", stationCode);

		// Kept for findPath4TJ, which uses them instead of the on-screen coordinates for subtype
		// 91.
		stationLat = jsonVals.getString("stationLat");
		stationLng = jsonVals.getString("stationLng");
	}

	/**
	 * 初始化光缆属性界面
	 * 
	 * @param resultString
	 */
	public void initOpticalCable(String resultString) {
		JSONObject jsonVals = JSONObject.parseObject(resultString);
		Iterator<String> it = jsonVals.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			// Unlike the other init methods, keys are used as returned without lowercasing.
			PageBuilder.setValueByName(extendView, key, jsonVals
					.getString(key));
			// Two flag-name keys are also copied under a second field name in the page.
			if (key.equals("managementAuthorizedFlagName")) {
				PageBuilder.setValueByName(extendView, "managementAuthorizedName".toLowerCase(),
						jsonVals.getString(key));
			} else if (key.equals("resourceLifePeriodEnumIdName")) {
				PageBuilder.setValueByName(extendView, "resourceLifePeriodName".toLowerCase(), jsonVals
						.getString(key));
			}
		}
	}
	
	protected ViewGroup initPullExpandView(String title, String uiCode) {
		// Inflates a collapsible section: the parent of the expand_title text is the clickable
		// header, and ModifyDeviceExpandToggleListener toggles expandContent.
		ViewGroup root = (ViewGroup) getActivity().getLayoutInflater()
				.inflate(R.layout.pull_expend_view1, null);
		final LinearLayout expandContent = (LinearLayout) root
				.findViewWithTag("expand_content");
		TextView textView = (TextView) root.findViewWithTag("expand_title");
		View clicker = (View) textView.getParent();
		clicker.setOnClickListener(new ModifyDeviceExpandToggleListener(this,expandContent));
		textView.setText(title);

		ViewGroup p = null;
		// The section's page JSON comes from the same preferences store as in initExtendView,
		// keyed by uiCode.
		PreferenceStore pref = new PreferenceStore("com.talrivex.rms.pageinfo");
		String json = null;
		if (pref.contains(uiCode)) {
			json = pref.getDecodedString(uiCode);
		}
		// The whole section, header included, is hidden when no JSON exists or the page cannot be
		// built, but it is still returned and added by the caller.
		if (StringUtil.isEmpty(json)) {
			root.setVisibility(View.GONE);
		} else {
			ArrayList<Variable> parameters = new ArrayList<Variable>();
			try {
				// Uses the context field, so onCreateView must set context before initView calls
				// this.
				p = (ViewGroup) PageBuilder.createPage(context, this, json,
						parameters);
			} catch (UIException e) {
				e.printStackTrace();
				root.setVisibility(View.GONE);
			}
			if (p == null) {
				root.setVisibility(View.GONE);
			} else {
				expandContent.addView(p);
			}
		}
		return root;
	}
    
	/**
      * 初始化局站属性界面
      * @param resultString
      */
	public void initStation(String resultString) {
		JSONObject jsonVals = JSONObject.parseObject(resultString);
		Iterator<String> it = jsonVals.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			PageBuilder.setValueByName(mainView, key.toLowerCase(), jsonVals.getString(key));
			PageBuilder.setValueByName(extendView, key.toLowerCase(), jsonVals.getString(key));
		}
		// After the copy loop the status field is forced to the fixed text 在用 regardless of the
		// returned data.
		PageBuilder.setValueByName(mainView, "statusName", "在用");
	}

	protected View initView(LayoutInflater inflater) {
		// Inflates the page skeleton; the title bar is found in the hosting activity by the ID
		// 40004352, not in this fragment's view.
		View view = inflater.inflate(R.layout.fragment_device_alter, null);
		mTitleBar = (TitleBarView) getActivity().findViewById(
				ValueConverter.toInt(40004352));
		LinearLayout footView = (LinearLayout) view
				.findViewById(R.id.foot_view);
		// The isShowingFootView extra hides the footer when true.
		if (isShowingFootView) {
			footView.setVisibility(View.GONE);
		}
		// The footer bar is created before any section is built, because setEditable, called at
		// the end of this method, relabels its left button.
		mPageFooterBar4Text = new PageFooterBar4Text(getActivity());
		mPageFooterBar4Text.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Footer buttons depend on the user's province code: SX gets route, maintenance and (for
		// subtype 20042) a save-coordinates button; TJ gets a route button for 20051 and 91; HB
		// gets edit and route; everyone else gets edit only.
		if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			mPageFooterBar4Text
					.setLeftText("到这去", new FindPathClickListener(this), true);
			mPageFooterBar4Text.setMiddleText("巡维管理",
					new ModifyDeviceCheckFixClickListener(this), true);
			if ("20042".equals(deviceSubType)) {
				mPageFooterBar4Text.setRightText("保存经纬度",
						new ConfirmModifyDialogListener(this), true);
			}
		} else if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			// 添加天津的到这去功能
			if ("20051".equalsIgnoreCase(deviceSubType)
					|| "91".equalsIgnoreCase(deviceSubType)) {
				mPageFooterBar4Text.setMiddleText("到这去",
						new ModifyDeviceFindPathClickListener(this), true);
			} 
		} else if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())) {
            mPageFooterBar4Text.setLeftText("编辑", saveOnClick, true);
            mPageFooterBar4Text.setMiddleText("到这去", new RouteFindClickListener(this), true);
        } else { 
            mPageFooterBar4Text.setLeftText("编辑", saveOnClick, true); 
		}

		footView.addView(mPageFooterBar4Text);
		// NM users never see the footer, even though its buttons were added.
		if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
			footView.setVisibility(View.GONE);
		}

		// Section layout depends on subtype and server code: server 9.0 cable segments get two
		// collapsible sections, server 9.0 cables and any non-9.0 60001/60002 get a single
		// extended section only, and every other subtype gets basic plus extended sections.
		LinearLayout mContainer = (LinearLayout) view
				.findViewById(R.id.lv_alter_device);
		if (("60002".equalsIgnoreCase(deviceSubType) || "401102"
				.equalsIgnoreCase(deviceSubType)) && "9.0".equalsIgnoreCase(SysUser.getServerCode())) { // 判断是否为光缆段
			mainView = initPullExpandView("光缆段基础属性", "40005341");
			mContainer.addView(mainView);
			extendView = initPullExpandView("光缆段拓展属性", "40005342");
			mContainer.addView(extendView);
		} else if (("60001".equalsIgnoreCase(deviceSubType) || "401101"
				.equalsIgnoreCase(deviceSubType)) && "9.0".equalsIgnoreCase(SysUser.getServerCode())) {
			// The 9.0 branches come first, so a non-9.0 401101 or 401102 falls through to the
			// generic device sections at the end.
			extendView = initExtendView(mContainer, "40005345");
		}else if (("60001".equalsIgnoreCase(deviceSubType) || "60002"
				.equalsIgnoreCase(deviceSubType))) {
			extendView = initExtendView(mContainer, extendViewCode);
		} else {
			// Each kind has its own basic-section UI code; the extended section always uses the
			// UI_CODE extra.
			if ("30003".equalsIgnoreCase(deviceSubType)) {// 判断是否为人井
				mainView = initPullExpandView("人井基础属性", "40005076");
				mContainer.addView(mainView);
				extendView = initPullExpandView("人井拓展属性", extendViewCode);
				mContainer.addView(extendView);
			} else if ("20051".equalsIgnoreCase(deviceSubType)) {
				mainView = initPullExpandView("局站基础属性", "40005300");
				mContainer.addView(mainView);
				extendView = initPullExpandView("局站拓展属性", extendViewCode);
				mContainer.addView(extendView);
			} else if ("91".equalsIgnoreCase(deviceSubType)) {
				mainView = initPullExpandView("机房基础属性", "40005226");
				mContainer.addView(mainView);
				extendView = initPullExpandView("机房拓展属性", extendViewCode);
				mContainer.addView(extendView);
			} else {
				mainView = initPullExpandView("设备基础属性", "40002125");
				mContainer.addView(mainView);
				extendView = initPullExpandView("设备拓展属性", extendViewCode);
				mContainer.addView(extendView);
			}
		}
		// 默认界面全部采用不可编辑模式
		setEditable(false);

		// 将指定控件设置为可编辑
		if ("20042".equals(deviceSubType)&& "SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			// After everything is made read-only, SX users viewing subtype 20042 get the two
			// widgets with IDs 40002213 and 40002214 re-enabled if they are EditableWidget
			// instances.
			View odfName = view.findViewById(ValueConverter.toInt(40002213));
			if (odfName != null && odfName instanceof EditableWidget) {
				((EditableWidget)odfName).setEditable(true);
			}
			
			View odfModel = view.findViewById(ValueConverter.toInt(40002214));
			if (odfModel != null && odfModel instanceof EditableWidget) {
				((EditableWidget)odfModel).setEditable(true);
			}
		}
		return view;
	}

	/**
	 * 人井基础属性
	 * 
	 * @param resultString
	 */
	public void initWell(String resultString) {
		JSONObject json = JSONObject.parseObject(resultString);
		Iterator<String> it = json.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			// Keys in this fixed list go to the basic section and every other key goes to the
			// extended section, all lowercased.
			if (key.equals("name") || key.equals("id")
					|| key.equals("stationName") || key.equals("stationId")
					|| key.equals("propertyRightDeptName")
					|| key.equals("propertyRightDeptId")
					|| key.equals("typeName") || key.equals("type")
					|| key.equals("categoryName") || key.equals("category")
					|| key.equals("maintainWayName") || key.equals("maintainWay")
					|| key.equals("maintainDept")) {
				PageBuilder.setValueByName(mainView, key.toLowerCase(), json
						.getString(key));
			} else {
				PageBuilder.setValueByName(extendView, key.toLowerCase(), json
						.getString(key));
			}
		}
	}

	/**
     * initialzie Cable section properties
     */
    public void intiCableSection(String resultString) {
    	JSONObject json = JSONObject.parseObject(resultString);
        Iterator<String> it = json.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // The cable segment layout is filled only through extendView, with every key
            // lowercased.
            PageBuilder.setValueByName(extendView,key.toLowerCase(), json.getString(key));
        }
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are dropped while activityResultEnable is false or when the picker returned no
		// data; the result code itself is never checked.
		if (!activityResultEnable || data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		// Every request code from 90 to 500 is handled inside this block, so codes in that range
		// with no branch below are ignored.
		if (requestCode >= 90 && requestCode <= 500) {
			// The OLT, splitter and port pickers (codes 94 to 99 and 102 to 104) apply only to
			// subtypes 6002 and 20017.
			if ("6002".equalsIgnoreCase(deviceSubType) || "20017".equalsIgnoreCase(deviceSubType)) {
				// A new upstream splitter (code 99) first clears the dependent widget for the
				// subtype (ID 40002454 for 6002, 40002634 for 20017).
				if (requestCode == 99) {
					if ("6002".equalsIgnoreCase(deviceSubType)) {
						resetView(extendView, 40002454);
					} else if ("20017".equalsIgnoreCase(deviceSubType)) {
						resetView(extendView, 40002634);
					}
					// Device pickers return the id under the key devceId and the name under
					// deviceName.
					String devceId = bundle.getString("devceId");
					PageBuilder.setValueByName(extendView,"parentdeviceid",devceId);
					String deviceName = bundle.getString("deviceName");
					PageBuilder.setValueByName(extendView,"parentdevicename", deviceName);
				} else if (requestCode == 98) {
					String connectorId = bundle.getString("connector_id");
					PageBuilder.setValueByName(extendView, "parentdeviceportid", connectorId);
					String connectorName = bundle.getString("connector_name");
					PageBuilder.setValueByName(extendView, "parentdeviceportname", connectorName);
					// After a port is chosen (codes 98, 96 and 103), the upstream chain is
					// requested for that connector; refreshData later fills the OLT and PON fields
					// from the answer.
					qryUpDeviceInfo("2", connectorId);
				} else if (requestCode == 97) {
					String devceId = bundle.getString("devceId");
					PageBuilder.setValueByName(extendView,"gfdeviceid",devceId);
					String deviceName = bundle.getString("deviceName");
					PageBuilder.setValueByName(extendView,"gfdevicename", deviceName);
				} else if (requestCode == 96) {
					String connectorId = bundle.getString("connector_id");
					PageBuilder.setValueByName(extendView, "gfconnectorid", connectorId);
					String connectorName = bundle.getString("connector_name");
					PageBuilder.setValueByName(extendView, "gfconnectorname", connectorName);
					qryUpDeviceInfo("2", connectorId);
				} else if (requestCode == 95) {
					if ("6002".equalsIgnoreCase(deviceSubType)) {
						resetView(extendView, 40002440);
						resetView(extendView, 40002453);
						resetView(extendView, 40002454);
					} else if ("20017".equalsIgnoreCase(deviceSubType)) {
						resetView(extendView, 40002627);
						resetView(extendView, 40002633);
						resetView(extendView, 40002634);
					}
					String devceId = bundle.getString("devceId");
					PageBuilder.setValueByName(extendView, "oltdeviceid", devceId);
					String deviceName = bundle.getString("deviceName");
					PageBuilder.setValueByName(extendView, "oltdevicename", deviceName);
				} else if (requestCode == 94) {
					if ("6002".equalsIgnoreCase(deviceSubType)) {
						resetView(extendView, 40002453);
						resetView(extendView, 40002454);
					} else if ("20017".equalsIgnoreCase(deviceSubType)) {
						resetView(extendView, 40002633);
						resetView(extendView, 40002634);
					}
					String connectorId = bundle.getString("connector_id");
					PageBuilder.setValueByName(extendView, "ponportid", connectorId);
					String connectorName = bundle.getString("connector_name");
					PageBuilder.setValueByName(extendView, "ponportname", connectorName);
				} else if (requestCode == 102) {
					String devceId = bundle.getString("devceId");
					PageBuilder.setValueByName(extendView, "upperoddid", devceId);
					String deviceName = bundle.getString("deviceName");
					PageBuilder.setValueByName(extendView,"upperoddname", deviceName);
				} else if (requestCode == 103) {
					String connectorId = bundle.getString("connector_id");
					PageBuilder.setValueByName(extendView, "upperoddportid", connectorId);
					String connectorName = bundle.getString("connector_name");
					PageBuilder.setValueByName(extendView, "upperoddportname", connectorName);
					qryUpDeviceInfo("2", connectorId);
				} else if (requestCode == 104) {
					// Splitter level result: every non-blank key is applied to the extended widget
					// with that tag, if that widget is a ValueInput.
					for (String key : bundle.keySet()) {
						if (ValueConverter.isBlank(key)) {
							continue;
						}
						View view = extendView.findViewWithTag(key);
						String value = bundle.getString(key);
						if (view != null) {
							if (view instanceof ValueInput) {
								((ValueInput)view).setValue2(value);
								if (view instanceof TextView4C) {
									// A TextView4C among those widgets sets mLevel to its new
									// value; level 1 also clears the widget with ID 40002633 and
									// shows the one with ID 40002634.
									mLevel = value;
									if ("1".equalsIgnoreCase(value)) {// 1级分光器
										SpinnerSelectView4C oltName = (SpinnerSelectView4C) extendView.findViewById(ValueConverter.toInt(40002633));
										if (oltName != null) {
											oltName.setValue("");
											oltName.setText("");
										}

										SpinnerSelectView4C ponName = (SpinnerSelectView4C) extendView.findViewById(ValueConverter.toInt(40002634));
										if (ponName != null) {
											ponName.setVisibility(View.VISIBLE);
										}
									}
								}
							}
						}
					}
				}
			}
			// Switch (100) and optical cross-connect box (101) results apply to any subtype.
			if (requestCode == 100) {
				String devceId = bundle.getString("devceId");
				PageBuilder.setValueByName(extendView, "parentdeviceid", devceId);
				String deviceName = bundle.getString("deviceName");
				PageBuilder.setValueByName(extendView, "parentdevicename", deviceName);
			} else if (requestCode == 101) {
				String devceId = bundle.getString("devceId");
				PageBuilder.setValueByName(extendView, "gjdeviceid", devceId);
				String deviceName = bundle.getString("deviceName");
				PageBuilder.setValueByName(extendView, "gjdevicename", deviceName);
			}
		} else if (requestCode == 5) {
			// A new factory also empties the model id and text on mainView, so no model of the
			// previous factory stays selected.
			String factoryId = bundle.getString("id");
			PageBuilder.setValueByName(mainView, "factoryid", factoryId);
			PageBuilder.setValueByName(mainView, "model", "");
			String factoryName = bundle.getString("name");
			PageBuilder.setValueByName(mainView, "factoryname", factoryName);
			PageBuilder.setValueByName(mainView, "modelid", "");
		} else if (requestCode == 36) {// 机房
			String roomId = bundle.getString("id");
			PageBuilder.setValueByName(mainView, "roomid", roomId);
			String roomName = bundle.getString("name");
			PageBuilder.setValueByName(mainView, "roomname", roomName);
		} else if (requestCode == 52 && mainView != null) {// 局站
			String stationId = bundle.getString("id");
			PageBuilder.setValueByName(mainView, "stationid", stationId);
			PageBuilder.setValueByName(mainView, "roomid", "");// 选择局站后,机房也要置空
			String name = bundle.getString("name");
			PageBuilder.setValueByName(mainView, "stationname", name);
			PageBuilder.setValueByName(mainView, "roomname", "");
		} else if (requestCode == 52) {// 局站
			String stationId = bundle.getString("id");
			PageBuilder.setValueByName(extendView, "stationid", stationId);
			String name = bundle.getString("name");
			PageBuilder.setValueByName(extendView, "stationname", name);
		} else if (requestCode == 86) {
			String repairflag = bundle.getString("repairflag");
			PageBuilder.setValueByName(extendView, "repairflag", repairflag);
			String repairflagname = bundle.getString("repairflagname");
			PageBuilder.setValueByName(extendView, "repairflagname",
					repairflagname);
			// The repair flag 1 shows the repairdate field and any other value hides it; the flag
			// must be present in the result, since equals is called on it.
			if (repairflag.equals("1")) {
				View repairdate = extendView
						.findViewWithTag("repairdate");
				repairdate.setVisibility(View.VISIBLE);
			} else {
				View repairdate = extendView
						.findViewWithTag("repairdate");
				repairdate.setVisibility(View.GONE);
			}
		} else if (requestCode == 83) {
			String authorizedflag = bundle.getString("managementauthorizedflag");// 授权管理单位
			PageBuilder.setValueByName(extendView, "managementauthorizedflag",
					authorizedflag);
			String authorizedname = bundle.getString("managementauthorizedname");
			PageBuilder.setValueByName(extendView, "managementauthorizedname",
					authorizedname);
			// Authorisation flag 1 shows authorizedmanagementorgid and any other value hides it.
			if (authorizedflag.equals("1")) {
				View authorizedmanagementorgid = extendView
						.findViewWithTag("authorizedmanagementorgid");
				authorizedmanagementorgid.setVisibility(View.VISIBLE);
			} else {
				View authorizedmanagementorgid = extendView
						.findViewWithTag("authorizedmanagementorgid");
				authorizedmanagementorgid.setVisibility(View.GONE);
			}
		} else if (requestCode == 80) {// 拓展界面所属单位
			String deptid = bundle.getString("id");
			PageBuilder.setValueByName(extendView, "propertyrightdeptid", deptid);
			String deptname = bundle.getString("name");
			PageBuilder.setValueByName(extendView, "propertyrightdeptname",
					deptname);
		} else if (requestCode == 510) {// 基础界面所属单位
			String deptid = bundle.getString("id");
			PageBuilder.setValueByName(mainView, "propertyrightdeptid", deptid);
			String deptname = bundle.getString("name");
			PageBuilder.setValueByName(mainView, "propertyrightdeptname",
					deptname);
		} else if (requestCode == 511) {// 工程名称
			String code = bundle.getString("id");
			PageBuilder.setValueByName(extendView, "projectcode", code);
			String name = bundle.getString("name");
			PageBuilder.setValueByName(extendView, "projectname", name);
		} else if (requestCode == 520) {// 工程项目编码
			String code = bundle.getString("id");
			PageBuilder.setValueByName(extendView, "projectid", code);
			String name = bundle.getString("name");
			PageBuilder.setValueByName(extendView, "projectname", name);
		} else if (75 == requestCode) {
			String devceId = bundle.getString("devceId");
			PageBuilder.setValueByName(extendView, "zresid", devceId);
			String deviceName = bundle.getString("deviceName");
			PageBuilder.setValueByName(extendView, "zrescode", deviceName);

			PageBuilder.setValueByName(mainView, "zresid", devceId);
			PageBuilder.setValueByName(mainView, "zrescode", deviceName);

		} else if (76 == requestCode) {
			String devceId = bundle.getString("devceId");
			PageBuilder.setValueByName(extendView, "aresid", devceId);
			String deviceName = bundle.getString("deviceName");
			PageBuilder.setValueByName(extendView, "arescode", deviceName);

			PageBuilder.setValueByName(mainView, "aresid", devceId);
			PageBuilder.setValueByName(mainView, "arescode", deviceName);
		} else if (77 == requestCode) {
			// Codes 77 and 78 clear the A-end or Z-end fields in both sections first, then copy
			// every returned extra into both sections by key.
			PageBuilder.setValueByName(extendView, "aresid", "");
			PageBuilder.setValueByName(extendView, "arescode", "");

			PageBuilder.setValueByName(mainView, "aresid", "");
			PageBuilder.setValueByName(mainView, "arescode", "");

			Iterator<String> extras = bundle.keySet().iterator();
			while (extras.hasNext()) {
				String keyName = extras.next();
				PageBuilder.setValueByName(extendView, keyName,
						bundle.getString(keyName));
				PageBuilder.setValueByName(mainView, keyName,
						bundle.getString(keyName));
			}
		} else if (78 == requestCode) {
			PageBuilder.setValueByName(extendView, "zresid", "");
			PageBuilder.setValueByName(extendView, "zrescode", "");

			PageBuilder.setValueByName(mainView, "zresid", "");
			PageBuilder.setValueByName(mainView, "zrescode", "");

			Iterator<String> extras = bundle.keySet().iterator();
			while (extras.hasNext()) {
				String keyName = extras.next();
				PageBuilder.setValueByName(extendView, keyName,
						bundle.getString(keyName));
				PageBuilder.setValueByName(mainView, keyName,
						bundle.getString(keyName));
			}
		} else if (67 == requestCode) {
			String devceId = bundle.getString("devceId");
			PageBuilder.setValueByName(extendView, "optcblid", devceId);
			String deviceName = bundle.getString("deviceName");
			PageBuilder.setValueByName(extendView, "ocablename", deviceName);

			PageBuilder.setValueByName(mainView, "optcblid", devceId);
			PageBuilder.setValueByName(mainView, "ocablename", deviceName);
		} else if (552 == requestCode) {
			// 机房大类选择
			resetView(extendView, 40005233);
			// The room class result clears the widget with ID 40005233 before the returned values
			// are applied by tag.
			for (String key : bundle.keySet()) {
				if (ValueConverter.isBlank(key)) {
					continue;
				}
				View view = extendView.findViewWithTag(key);
				String value = bundle.getString(key);
				if (view != null) {
					if (view instanceof ValueInput) {
						((ValueInput)view).setValue2(value);
					}
				}
			}
		} else if (553 == requestCode) {
			// 机房小类选择
			for (String key : bundle.keySet()) {
				if (ValueConverter.isBlank(key)) {
					continue;
				}
				View view = extendView.findViewWithTag(key);
				String value = bundle.getString(key);
				if (view != null) {
					if (view instanceof ValueInput) {
						((ValueInput)view).setValue2(value);
					}
				}
			}
		} else if (560 == requestCode) { // 所属局站
			// The station code is kept in a field for saveMachineRoom; only id and name are shown.
			stationCode = bundle.getString("stationCode");
			String stationId = bundle.getString("stationId");
			PageBuilder.setValueByName(mainView, "stationid", stationId);
			String stationName = bundle.getString("stationName");
			PageBuilder.setValueByName(mainView, "stationname", stationName);
		} else {
			// Every other code, such as 38 from onDeviceModel, ends up here and is handled by name
			// through the keyNodeName and valueNodeName entries of the result.
			String keyName = bundle.getString("keyNodeName");
			String valueName = bundle.getString("valueNodeName");
			// Without keyNodeName, every extra is copied into both sections under its own key.
			if (StringUtil.isEmpty(keyName)) {
				Iterator<String> extras = bundle.keySet().iterator();
				while (extras.hasNext()) {
					String keyName1 = extras.next();
					PageBuilder.setValueByName(mainView, keyName1,
							bundle.getString(keyName1));
					PageBuilder.setValueByName(extendView, keyName1,
							bundle.getString(keyName1));
				}
			} else {
				// With keyNodeName, its value and the entry named by valueNodeName are written
				// under those two names into both sections.
				String keyValue = bundle.getString(keyName);
				String value = bundle.getString(valueName);

				PageBuilder.setValueByName(mainView, keyName, keyValue);
				PageBuilder.setValueByName(mainView, valueName, value);
				PageBuilder.setValueByName(extendView, keyName, keyValue);
				PageBuilder.setValueByName(extendView, valueName, value);
			}
		}
	}

	/**
	 * A端资源
	 */
	public void onAres4JLClick(View v) {
		// The A-end spec spinner (ID 40005359) must hold a value, which becomes the query
		// operation type with _dialog appended.
		View arescode = mainView.findViewById(ValueConverter.toInt(40005359));
		if (arescode instanceof SpinnerSelectView4C) {
			String resSpecId = ((SpinnerSelectView4C)arescode).getValue();
			if (StringUtil.isEmpty(resSpecId)) {
				AlertDialog.makeToast(getActivity(), MsgType.WARN, "A端资源规格为空，请选择A端资源规格！").show();
			} else {
				Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
				Bundle bundle = new Bundle();
				bundle.putString("title",
						((SpinnerSelectView4C)arescode).getKeyText() + "设备查询");
				bundle.putString("operationType", resSpecId + "_dialog");
				bundle.putString("res_spec_id", resSpecId);
				bundle.putString("server", "9.0");
				// The result keys are given by name here, and the result comes back as code 76,
				// whose branch writes aresid and arescode into both sections.
				bundle.putString("keyNodeName", "deviceName");
				bundle.putString("valueNodeName", "devceId");
				bundle.putInt("resultCode", 76);
				intent.putExtras(bundle);
				startActivityForResult(intent, 76);
			}
		}
	}

	/**
	 * 起始设备类型
	 */
	public void onAresClick(View v) {
		// Reads the start-device type from the extended widget with ID 40005050 and passes it to
		// the device selector; the result uses the same code 76 as onAres4JLClick.
		View idcode = extendView.findViewById(ValueConverter.toInt(40005050));
		if (idcode instanceof SpinnerSelectView4C) {
			String deviceForResType = ((SpinnerSelectView4C)idcode).getValue();
			if (StringUtil.isEmpty(deviceForResType)) {
				AlertDialog
						.makeToast(getActivity(), MsgType.WARN, "起始设备类型为空，请选择起始设备类型！")
						.show();
			} else {
				Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
				Bundle bundle = new Bundle();
				bundle.putString("titleName",
						((SpinnerSelectView4C)idcode).getKeyText() + "设备查询");
				bundle.putString("deviceType", deviceForResType);
				intent.putExtras(bundle);
				startActivityForResult(intent, 76);
			}
		}
	}

	/**
	 * 机房基础大类
	 */
	public void onBMachineRoom(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle bundle = new Bundle();
		// The key and value tags of the owning spinner tell the dictionary which fields the result
		// belongs in.
		SpinnerSelectView ssv = getSpinnerSelectView(v);
		if (ssv != null) {
			bundle.putString("keyNodeName", StringUtil.toText(ssv.getKeyTag()));
			bundle.putString("valueNodeName", StringUtil.toText(ssv.getValueTag()));
			// Code 552 brings the result back to the branch that clears the widget with ID
			// 40005233 before applying the values.
			bundle.putString("categoryId", "2015103005");
			bundle.putInt("resultCode", 552);
			bundle.putString("title", "机房大类");
			intent.putExtras(bundle);
			startActivityForResult(intent, 552);
		} else {
			Toast.makeText(getActivity(), "界面出错！请联系管理员", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 所属单位
	 */
	public void onCompanyClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryDialogActivity");
		Bundle bundle = new Bundle();
		bundle.putString("operation_type", "select_property_right_dept");
		bundle.putString("title", "所属单位");
		bundle.putString("local_net_id", SysUser.getLocalNetId());
		intent.putExtras(bundle);
		// Code 80 writes the department into extendView; onDepartmentClick uses 510 to write into
		// mainView.
		startActivityForResult(intent, 80);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// The geocoder is released with the view and the field set to null, so it is built anew in
		// the next onCreateView.
		if (mSearch != null) {
			mSearch.destroy();
			mSearch = null;
		}
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The application context is stored for toasts and page building, and must be set before
		// initView runs.
		context = getActivity().getApplicationContext();
		mLocationManager = LocationTracker.getInstance();
		Bundle bundle = getActivity().getIntent().getExtras();
		LinearLayout root = new LinearLayout(context);
		View view = root;
		root.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		// Without extras the fragment shows only an empty white layout, and no query or geocoder
		// is created.
		if (bundle == null) {
			AlertDialog.makeToast(context, MsgType.ERROR, "初始化界面失败\n无法获取数据")
					.show();
		} else {
			// The extras are copied before initView, because the layout and the UI codes it uses
			// depend on deviceSubType and extendViewCode.
			deviceSubType = bundle.getString("DEVICE_TYPE");
			extendViewCode = bundle.getString("UI_CODE");
			queryListName = bundle.getString("DeviceForJson", "");
			deviceType = bundle.getString("type");
			deviceId = bundle.getString("device_id");
			stationCode = bundle.getString("stationCode");
			isShowingFootView = bundle.getBoolean("isShowingFootView", false);

			view = initView(inflater);
			view.requestLayout();

			// The query follows the same subtype split as the layout, and each request answers
			// through its own callback object.
			if ("60002".equalsIgnoreCase(deviceSubType) || "401102".equalsIgnoreCase(deviceSubType)) {
				queryCableSection();
			} else if ("60001".equalsIgnoreCase(deviceSubType) || "401101".equalsIgnoreCase(deviceSubType)) {
				queryOpticalCable();
			} else {
				if ("30003".equalsIgnoreCase(deviceSubType)) {
					queryWell();
				} else if ("20051".equalsIgnoreCase(deviceSubType)) {
					queryStation();
				} else if ("91".equalsIgnoreCase(deviceSubType)) {
					queryMachineRoom();
				} else {// 获取单个资源信息
					queryDevice();
				}
			}
			
			// The geocoder is created last; its listener gets the reverse-geocode results that
			// navigation needs.
			mSearch = GeoCoder.newInstance();
			mSearch.setOnGetGeoCodeResultListener(new ModifyDeviceGeoCodeListener(this));
		}
		return view;
	}

	/**
	 * 拥有单位
	 */
	public void onDepartmentClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("local_net_id", SysUser.getLocalNetId());
		bundle.putString("operationType", "select_property_right_dept");
		bundle.putString("title", "所属单位");
		intent.putExtras(bundle);
		startActivityForResult(intent, 510);
	}

	/**
	 * 设备型号
	 */
	public void onDeviceModel(View v) {
		// Both spinners must exist in mainView (IDs 40002134 and 40002159), and a factory must be
		// chosen before models can be listed.
		SpinnerSelectView deviceModel = (SpinnerSelectView) mainView
				.findViewById(ValueConverter.toInteger("40002134"));
		SpinnerSelectView deviceFactory = (SpinnerSelectView) mainView
				.findViewById(ValueConverter.toInteger("40002159"));
		String fValue = deviceFactory.getValue();
		if (StringUtil.isEmpty(fValue)) {
			Toast.makeText(getActivity(), "请先选择厂商", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("title", "型号选择");
		bundle.putString("factory_id", fValue);
		bundle.putString("sub_type", deviceSubType);
		bundle.putString("operationType", "deviceModel_select");
		bundle.putString("keyNodeName",StringUtil.toText(deviceModel.getKeyTag()));
		bundle.putString("valueNodeName",StringUtil.toText(deviceModel.getValueTag()));
		intent.putExtras(bundle);
		// Code 38 has no branch of its own in onActivityResult and is handled by the
		// keyNodeName/valueNodeName path.
		startActivityForResult(intent, 38);
	}

	/**
	 * 厂商
	 */
	public void onFactoryClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("operationType", "factory_select");
		intent.putExtras(bundle);
		// The factory result (code 5) also clears any previously chosen model.
		startActivityForResult(intent, 5);
	}

	/**
	 * 光交接箱
	 */
	public void onGJEvn(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "光交接箱");
		bundle.putString("deviceType", "20041");
		intent.putExtras(bundle);
		// Lists devices of type 20041; code 101 writes gjdeviceid and gjdevicename.
		startActivityForResult(intent, 101);
	}

	/**
	 * 分光器级别
	 */
	public void onLevelEvn(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle bundle = new Bundle();
		SpinnerSelectView ssv = getSpinnerSelectView(v);
		if (ssv != null) {
			bundle.putString("keyNodeName",StringUtil.toText(ssv.getKeyTag()));
			bundle.putString("valueNodeName",StringUtil.toText(ssv.getValueTag()));
			bundle.putString("categoryId", "1500054");
			bundle.putString("title", "分光器级别");
			intent.putExtras(bundle);
			// Code 104 applies the level and updates mLevel.
			startActivityForResult(intent, 104);
		} else {
			Toast.makeText(getActivity(), "界面出错！请联系管理员", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 控制口
	 */
	public void onObdCtrEvn(View v) {
		// The upstream splitter (widget with ID 40002453) must be chosen before its ports can be
		// listed.
		SpinnerSelectView4C odfId = (SpinnerSelectView4C) extendView.findViewById(ValueConverter.toInt(40002453));
		String devceId = ValueConverter.toTrimmedString(odfId.getValue());
		if (StringUtil.isEmpty(devceId)) {
			Toast.makeText(context, "请先选择上联分光器！", Toast.LENGTH_SHORT).show();
		} else {
			// upQueryType is set before launch so that refreshData, after the port result,
			// refreshes only the OLT fields.
			upQueryType = "20017";
			Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
			Bundle bundle = new Bundle();
			bundle.putString("device_id", devceId);
			bundle.putString("device_type", "20017");
			// Only ports with status 10 are offered, and the same filter is used by every port
			// picker here.
			bundle.putStringArray("stsFilter", new String[] { "10" });
			intent.putExtras(bundle);
			startActivityForResult(intent, 98);
		}
	}

	/**
	 * 上联分光器
	 */
	public void onObdEvn(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "选择分光器");
		bundle.putString("deviceType", "20017");
		intent.putExtras(bundle);
		// Code 99 records the parent splitter and clears its dependent field.
		startActivityForResult(intent, 99);
	}

	/**
	 * 控制口
	 */
	public void onOddCtrEvn(View v) {
		// Same flow as onObdCtrEvn but reads the splitter with ID 40002633 and returns code 103.
		SpinnerSelectView4C odfId = (SpinnerSelectView4C) extendView.findViewById(ValueConverter.toInt(40002633));
		String devceId = ValueConverter.toTrimmedString(odfId.getValue());
		if (StringUtil.isEmpty(devceId)) {
			Toast.makeText(context, "请先选择上联分光器！", Toast.LENGTH_SHORT).show();
		} else {
			upQueryType = "20017";
			Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
			Bundle bundle = new Bundle();
			bundle.putString("device_id", devceId);
			bundle.putString("device_type", "20017");
			bundle.putStringArray("stsFilter", new String[] { "10" });
			intent.putExtras(bundle);
			startActivityForResult(intent, 103);
		}
	}

	/**
	 * 上联分光器
	 */
	public void onOddEvn(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "选择分光器");
		bundle.putString("deviceType", "20017");
		intent.putExtras(bundle);
		// Code 102 writes upperoddid and upperoddname.
		startActivityForResult(intent, 102);
	}

	/**
	 * 控制口
	 */
	public void onOdpCtrEvn(View v) {
		SpinnerSelectView4C odpId = (SpinnerSelectView4C) extendView
				.findViewById(ValueConverter.toInt(40002424));
		String devceId = ValueConverter.toTrimmedString(odpId.getValue());
		if (StringUtil.isEmpty(devceId)) {
			Toast.makeText(context, "请先选择所属光分线盒！", Toast.LENGTH_SHORT).show();
		} else {
			// upQueryType 20042 makes refreshData also refresh the OBD fields after the port
			// result (code 96).
			upQueryType = "20042";
			Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
			Bundle bundle = new Bundle();
			bundle.putString("device_id", devceId);
			bundle.putString("device_type", "20042");
			bundle.putStringArray("stsFilter", new String[] { "10" });
			intent.putExtras(bundle);
			startActivityForResult(intent, 96);
		}
	}

	/**
	 * 所属光分线盒
	 */
	public void onOdpEvn(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "所属光分线盒");
		bundle.putString("deviceType", "20042");
		intent.putExtras(bundle);
		// Code 97 records the box as gfdeviceid and gfdevicename.
		startActivityForResult(intent, 97);
	}

	public void onOltEvn(View v) {
		// A level 2 splitter of subtype 20017 cannot change its OLT; mLevel comes from the request
		// 104 result.
		if ("20017".equalsIgnoreCase(deviceSubType)
				&& "2".equalsIgnoreCase(mLevel)) {
			Toast.makeText(context, "当前级别无法更改OLT信息！", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "选择olt设备");
		bundle.putString("deviceType", "6001");
		intent.putExtras(bundle);
		startActivityForResult(intent, 95);
	}

	public void onOptcblClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "光缆设备查询");
		bundle.putString("deviceType", "60001");
		intent.putExtras(bundle);
		// Code 67 writes the cable id and name into both sections.
		startActivityForResult(intent, 67);
	}

	/**
     * 光缆属性保存
     */
    protected void onOpticalCableSave() {
        JsonMap opticalCableJson = new JsonMap();
        // Only the extended section is collected; a validation message stops the save.
        Msg msg = createJSON(extendView, opticalCableJson);
        if (msg != null && msg.getCode() > 0) {
            Toast.makeText(getActivity(), msg.getMsgInfo(), Toast.LENGTH_SHORT).show();
        } else {
            // The request carries the cable fields and the user's identity and area from SysUser.
            JsonMap staffInfo = new JsonMap();
            staffInfo.put("localNetId", SysUser.getLocalNetId())
                    .put("staffId", SysUser.getStaffId())
                    .put("staffName", SysUser.getName())
                    .put("areaId", SysUser.getAreaId());
            Log.e("localNetId", SysUser.getLocalNetId());
            
            // 封装请求报文内容
            JsonMap bodyJson = JsonMap.create()
                    .put("OpticalCableForJson", opticalCableJson)
                    .put("OpticalStaffInfoForJson", staffInfo);
            // id, localNetId and resSpecId 401101 are added after the fields are collected, so
            // they take the place of any collected fields with the same keys.
            opticalCableJson.put("id", deviceId);
            opticalCableJson.put("localNetId", SysUser.getLocalNetId());
            opticalCableJson.put("resSpecId", "401101");
            
            JsonMap bodyNode = JsonMap.create().put("OpticalCableCreateReq", bodyJson);
            bodyNode.put("server", SysUser.getServerCode());
            Log.e("request=====", bodyNode.toString());
            // The request is asynchronous, and NodeResultCallback receives the outcome.
            new ServiceRequest(JSONObject.parseObject(bodyNode.toString()), "rms2MosService",
                            "generalOpticalCableSave", new NodeResultCallback(this),
                            getActivity()).send();
        }
    }

	/**
	 * 所属局站(光缆)
	 */
	public void onOpticalStationClick(View v) {
		// An owning department (extended widget with ID 40005040) must be chosen first; the result
		// comes back as code 52.
		SpinnerSelectView corporation = (SpinnerSelectView) extendView
				.findViewById(ValueConverter.toInteger("40005040"));
		String fValue = corporation.getValue();
		if (StringUtil.isEmpty(fValue)) {
			Toast.makeText(getActivity(), "请先选择所属单位", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("operationType", "tejz_select");
		bundle.putString("title", "所属局站");
		bundle.putString("select", "station_mc");
		intent.putExtras(bundle);
		startActivityForResult(intent, 52);
	}

	/**
	 * PON口
	 */
	public void onPonEvn(View v) {
		String devceId = "";
		// Subtype 6002 reads the OLT from the widget with ID 40004401 and subtype 20017 from
		// 40002626; any other subtype has no OLT id and gets the choose-OLT toast.
		if ("6002".equalsIgnoreCase(deviceSubType)) {
			SpinnerSelectView4C oltId = (SpinnerSelectView4C) extendView
					.findViewById(ValueConverter.toInt(40004401));
			devceId = ValueConverter.toTrimmedString(oltId.getValue());
		} else if ("20017".equalsIgnoreCase(deviceSubType)) {
			// A level 2 splitter of subtype 20017 cannot change its PON port.
			if ("2".equalsIgnoreCase(mLevel)) {
				Toast.makeText(context, "当前级别无法更改PON信息！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			SpinnerSelectView4C oltId = (SpinnerSelectView4C) extendView
					.findViewById(ValueConverter.toInt(40002626));
			devceId = ValueConverter.toTrimmedString(oltId.getValue());
		}
		// Code 94 writes the chosen port and clears the splitter fields that depended on the
		// previous port.
		if (StringUtil.isEmpty(devceId)) {
			Toast.makeText(context, "请先选择OLT设备！", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(
					"com.talrivex.ui.activity.PortOrConnectorDialogActivity");
			Bundle bundle = new Bundle();
			bundle.putString("device_id", devceId);
			bundle.putString("device_type", "6001");
			bundle.putStringArray("stsFilter", new String[] { "10" });
			intent.putExtras(bundle);
			startActivityForResult(intent, 94);
		}
	}

	/**
	 * 工程项目名称
	 */
	public void onProjectClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("local_net_id", SysUser.getLocalNetId());
		bundle.putString("operationType", "project_info_select");
		bundle.putString("title", "工程名称");
		intent.putExtras(bundle);
		// Codes 511 and 520 use the same query but write the code into projectcode and projectid
		// respectively.
		startActivityForResult(intent, 511);
	}

	/**
	 * 工程项目编码
	 */
	public void onProjectCodeClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("local_net_id", SysUser.getLocalNetId());
		bundle.putString("operationType", "project_info_select");
		bundle.putString("title", "工程项目编码");
		bundle.putInt("resultCode", 520);
		intent.putExtras(bundle);
		startActivityForResult(intent, 520);
	}

	/**
	 * 所属机房
	 */
	public void onRoomEvn(View v) {
		// The station id is read from the stationid text on mainView and must be set first; the
		// room result returns as code 36.
		String stationId = ((TextView4C) mainView
				.findViewWithTag("stationid")).getText()
				.toString();
		if (StringUtil.isEmpty(stationId)) {
			Toast.makeText(getActivity().getApplicationContext(), "请先选择所属局站！",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
			Bundle bundle = new Bundle();
			bundle.putString("select", "room");
			bundle.putString("title", "所属机房");
			bundle.putString("jz_id", stationId);
			bundle.putString("operationType", "tejf_select");
			intent.putExtras(bundle);
			startActivityForResult(intent, 36);
		}
	}

	/**
	 * 所属局站(机房)
	 */
	public void onRoomStationClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.BelongsStationActivity");
		Bundle bundle = new Bundle();
		bundle.putString("title", "所属局站");
		intent.putExtras(bundle);
		// Code 560 sets the station and stores stationCode for the room save.
		startActivityForResult(intent, 560);
	}

	/**
	 * 机房小类
	 */
	public void onSMachineRoom(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle bundle = new Bundle();
		// The large class (widget with ID 40005232) must be chosen first; its value picks the
		// dictionary for the small classes.
		SpinnerSelectView roomLarge = (SpinnerSelectView) extendView
				.findViewById(ValueConverter.toInteger("40005232")); // 机房大类
		String fValue = roomLarge.getValue();
		if (StringUtil.isEmpty(fValue)) {
			Toast.makeText(getActivity(), "请先选择机房大类", Toast.LENGTH_SHORT).show();
			return;
		}
		SpinnerSelectView ssv = getSpinnerSelectView(v);
		if (ssv != null) {
			bundle.putString("keyNodeName",StringUtil.toText(ssv.getKeyTag()));
			bundle.putString("valueNodeName",StringUtil.toText(ssv.getValueTag()));
			// Values 1, 2 and 3 each map to their own category; any other value sends no
			// categoryId.
			if ("1".equals(fValue)) {
				bundle.putString("categoryId", "2015103006");
			} else if ("2".equals(fValue)) {
				bundle.putString("categoryId", "2015103007");
			} else if ("3".equals(fValue)) {
				bundle.putString("categoryId", "2015103008");
			}
			bundle.putInt("resultCode", 553);
			bundle.putString("title", "机房小类");
			intent.putExtras(bundle);
			startActivityForResult(intent, 553);
		} else {
			Toast.makeText(getActivity(), "界面出错！请联系管理员", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 数据保存
	 */
	@SuppressWarnings("unused")
	protected void onSave() {
		JsonMap jsonMap = new JsonMap();
		JsonMap devJson = null;
		try {
			// PageBuilder.collectData gathers and checks a section; the first UIException stops
			// the save and shows its message.
			devJson = PageBuilder.collectData(mainView);
		} catch (UIException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Local net and service area are added to the basic data and not to the extended data.
		devJson.put("localNetId", SysUser.getLocalNetId()).put("serviceAreaId",
				SysUser.getAreaId());

		JsonMap exDevJson = null;
		try {
			exDevJson = PageBuilder.collectData(extendView);
		} catch (UIException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT)
					.show();
			return;
		}

		JsonMap staffInfo = JsonMap.create()
				.put("staffId", SysUser.getStaffId())
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("staffName", SysUser.getName());

		// Basic data goes under device and extended data under subDevice; AllDeviceResultCallback
		// receives the answer.
		JsonMap body = JsonMap.create()
				.put("device", devJson)
				.put("subDevice", exDevJson)
				.put("AllDeviceStaffInfoForJson", staffInfo);
		
		ServiceRequest req = new ServiceRequest(
				JSONObject.parseObject(body.toString()), "rms2MosService",
				"generalDeviceUpdate", new AllDeviceResultCallback(this),
				getActivity());
		req.send();
	}

	/**
	 * 所属局站(人井)
	 */
	public void onStationClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("operationType", "tejz_select");
		bundle.putString("title", "所属局站");
		bundle.putString("select", "station_mc");
		intent.putExtras(bundle);
		// Same query and code 52 as onOpticalStationClick, but with no prerequisite.
		startActivityForResult(intent, 52);
	}

	/**
	 * Z端资源
	 */
	public void onZres4JLClick(View v) {
		// Mirrors onAres4JLClick for the Z end: spec widget with ID 40005361, result code 75.
		View arescode = mainView.findViewById(ValueConverter.toInt(40005361));
		if (arescode instanceof SpinnerSelectView4C) {
			String resSpecId = ((SpinnerSelectView4C)arescode).getValue();
			if (StringUtil.isEmpty(resSpecId)) {
				AlertDialog.makeToast(getActivity(), MsgType.WARN, "Z端资源规格为空，请选择Z端资源规格！").show();
			} else {
				Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
				Bundle bundle = new Bundle();
				bundle.putString("title",((SpinnerSelectView4C)arescode).getKeyText() + "设备查询");
				bundle.putString("operationType", resSpecId + "_dialog");
				bundle.putString("res_spec_id", resSpecId);
				bundle.putString("server", "9.0");
				bundle.putString("keyNodeName", "deviceName");
				bundle.putString("valueNodeName", "devceId");
				bundle.putInt("resultCode", 75);
				intent.putExtras(bundle);
				startActivityForResult(intent, 75);
			}
		}
	}

	/**
	 * 终止设备类型
	 */
	public void onZresClick(View v) {
		View idcode = extendView.findViewById(ValueConverter.toInt(40005052));
		if (idcode instanceof SpinnerSelectView4C) {
			String deviceForResType = ((SpinnerSelectView4C)idcode).getValue();
			if (StringUtil.isEmpty(deviceForResType)) {
				AlertDialog.makeToast(getActivity(), MsgType.WARN, "终止设备类型为空，请选择终止设备类型！").show();
			} else {
				Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
				Bundle bundle = new Bundle();
				bundle.putString("titleName",((SpinnerSelectView4C)idcode).getKeyText() + "设备查询");
				bundle.putString("deviceType", deviceForResType);
				intent.putExtras(bundle);
				// Code 75 writes zresid and zrescode into both sections.
				startActivityForResult(intent, 75);
			}
		}
	}

	public void qryUpDevice(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "交换机");
		bundle.putString("deviceType", "2001");
		intent.putExtras(bundle);
		// Lists devices of type 2001; code 100 writes parentdeviceid and parentdevicename.
		startActivityForResult(intent, 100);
	}

	/**
	 * 查询上联设备信息
	 * 
	 * @param type
	 * @param resourceId
	 */
	protected void qryUpDeviceInfo(final String type, final String resourceId) {
		// Emptied first so that refreshData cannot apply values left over from an earlier
		// connector.
		upDeviceInfoMap.clear();

		JsonMap accessInfo = JsonMap.create()
    			.put("STAFF_ID", SysUser.getStaffId())
				.put("STAFF_NAME", SysUser.getLoginName());

		JsonMap qdui = JsonMap.create()
				.put("LOCAL_NET_ID", SysUser.getLocalNetId())
				.put("TYPE", type)
				.put("RESOURCE_ID", resourceId).put("ACCESS_INFO", accessInfo);
		
		JsonMap bodyReq = JsonMap.create().put("QUERY_DEVICE_UP_INFO_Request",
				qdui);
		// type and resourceId identify the connector; DeviceInfoCallback handles the answer.
		ServiceRequest req = new ServiceRequest(bodyReq.toJSONObject(),
				"rms2MosService",
				"queryDeviceUpInfo", new DeviceInfoCallback(
						this), getActivity());
		req.send();
	}

	public void queryCableSection() {
		 // Sends the segment id with the user's local net and a page of pageNo and pageCount.
		 JsonMap cableSectionJson = JsonMap.create()
                 .put("localNetId", SysUser.getLocalNetId())
                 .put("localNetName", SysUser.getLocalNetName())
                 .put("id", deviceId);
		
		JsonMap staffInfo = JsonMap.create()
				.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName())
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());

		JsonMap pageInfo = JsonMap.create()
				.put("pageNo", pageNo)
				.put("pageSize", pageCount);

		JsonMap reqJson = JsonMap.create().put("OpticalSegmentQueryReq",
				JsonMap.create()
						.put("OpticalSegmentForJson", cableSectionJson)
						.put("OpticalStaffInfoForJson", staffInfo)
						.put("OpticalPageInfoForJson", pageInfo));
		// The server code goes at the top level beside the request node, as in the other cable,
		// room and station requests.
		reqJson.put("server", SysUser.getServerCode());
		
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(reqJson.toString()),
				"rms2MosService", "generalOpticalSegmentQuery",
				new OpticalSegmentCallback(this), getActivity());
		request.send();
	}

	/**
	 * 获取其他类型设备信息
	 */
	public void queryDevice() {
		JsonMap body = JsonMap.create()
				.put("subtype", deviceSubType)
				.put("type", deviceType)
				.put("localNetId", SysUser.getLocalNetId())
				.put("serviceAreaId", SysUser.getAreaId());
		
		// With no deviceId nothing is sent and the screen stays empty.
		if (ValueConverter.isBlank(deviceId)) {
			return;
		}

        body.put("id", deviceId);
		JsonMap devInfo = JsonMap.create();

		JsonMap paramInfo = JsonMap.create()
				.put("device", body)
				.put("subDevice", devInfo)
				.put("AllDeviceStaffInfoForJson",
				JsonMap.create()
						.put("staffId", SysUser.getStaffId())
						.put("localNetId", SysUser.getLocalNetId())
						.put("areaId", SysUser.getAreaId())
						.put("staffName", SysUser.getName()));
		paramInfo.put("pageInfo",
				JsonMap.create()
						.put("pageNo", pageNo)
						.put("pageSize", pageCount)
						.put("pageSum", pageSize)
						.put("rowCount", count));
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(paramInfo.toString()),
				"rms2MosService", "generalDeviceQuery",
				new DeviceQueryCallback(this), getActivity());
		request.send();
	}
	
	/**
	 * 获取机房信息
	 */
	public void queryMachineRoom() {
		// Room, station, cable and well queries share one shape: an id node, staff info, page info
		// and a named request node.
		JsonMap roomInfo = JsonMap.create().put("id", deviceId);
		JsonMap requestInfo = JsonMap.create().put("RoomForJson", roomInfo);
		
		JsonMap staffInfo = JsonMap.create()
				.put("staffId", SysUser.getStaffId())
				.put("staffName",SysUser.getName())
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());

		JsonMap page = JsonMap.create()
				.put("pageNo", pageNo)
				.put("pageSize", pageCount);
		
		requestInfo.put("StaffInfoForJson", staffInfo)
				.put("PageInfoForJson", page);
		JsonMap reqParam = JsonMap.create().put("RoomQueryReq", requestInfo);
		reqParam.put("server", SysUser.getServerCode());
		
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(reqParam.toString()),
				"rms2MosService", "generalRoomQuery",
				new RoomListCallback(this), getActivity());
		request.send();
	}
	
	/**
     * 获取光缆信息
     */
    public void queryOpticalCable() {
        JsonMap opticalCableJson = JsonMap.create().put("id", deviceId);
        JsonMap requestInfo = JsonMap.create().put("OpticalCableForJson", opticalCableJson);
        JsonMap staffInfo = JsonMap.create()
                .put("staffId", SysUser.getStaffId())
                .put("staffName", SysUser.getName())
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        JsonMap page = JsonMap.create()
                .put("pageNo", pageNo)
                .put("pageSize", pageCount);
        requestInfo.put("OpticalStaffInfoForJson", staffInfo)
                .put("OpticalPageInfoForJson", page);
        JsonMap reqParam = JsonMap.create().put("OpticalCableQueryReq", requestInfo);
        reqParam.put("server", SysUser.getServerCode());

        ServiceRequest request = new ServiceRequest(
                        JSONObject.parseObject(reqParam.toString()),
                        "rms2MosService", "generalOpticalCableQuery",
                        new ModifyDeviceOpticalCableListCallback(this), getActivity());
        request.send();
    }

    /**
     * 获取局站信息
     */
    public void queryStation() {
        JsonMap stationInfo = JsonMap.create().put("id", deviceId);
        JsonMap requestInfo = JsonMap.create().put("StationForJson", stationInfo);
        JsonMap staffInfo = JsonMap.create()
                .put("staffId", SysUser.getStaffId())
                .put("staffName",SysUser.getName())
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        JsonMap page = JsonMap.create()
                .put("pageNo", pageNo)
                .put("pageSize", pageCount);
        requestInfo.put("StaffInfoForJson", staffInfo)
                .put("PageInfoForJson", page);
        JsonMap reqParam = JsonMap.create().put("StationQueryReq", requestInfo);
        reqParam.put("server", SysUser.getServerCode());
        ServiceRequest request = new ServiceRequest(
                JSONObject.parseObject(reqParam.toString()),
                "rms2MosService", "generalStationQuery",
                new ModifyDeviceStationListCallback(this), getActivity());
        request.send();
    }

	/**
	 * 获取人井信息
	 */
	public void queryWell() {
		JsonMap wellInfo = JsonMap.create().put("id", deviceId);
		JsonMap requestInfo = JsonMap.create().put("WellForJson", wellInfo);
		
		JsonMap staffInfo = JsonMap.create()
				.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName())
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());
		
		JsonMap page = JsonMap.create()
				.put("pageNo", pageNo)
				.put("pageSize", pageCount);
		
		requestInfo.put("StaffInfoForJson", staffInfo).put("PageInfoForJson",
				page);
		
		// Unlike the room, station and cable queries, no server key is added here.
		JsonMap reqParam = JsonMap.create().put("WellQueryReq", requestInfo);
		
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(reqParam.toString()),
				"rms2MosService", "generalWellQuery",
				new WellListCallback(this), getActivity());
		request.send();
	}

	/**
	 * 用上联设备信息刷新扩展属性界面
	 */
	protected void refreshData(HashMap<String, String> devceInfo, View view) {
		// The values themselves come from the upDeviceInfoMap field; devceInfo and view are only
		// checked for null.
		if (devceInfo == null || view == null) {
			return;
		}
		String data = null;

		// After a splitter port pick, only the OLT, PON and IP fields are refreshed; empty values
		// are skipped so existing entries stay.
		if ("20017".equalsIgnoreCase(upQueryType)) {
			data = upDeviceInfoMap.get("olt_id");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "oltdeviceid", data);
			}
			data = upDeviceInfoMap.get("olt_name");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "oltdevicename", data);
			}
			data = upDeviceInfoMap.get("olt_port_id");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "ponportid", data);
			}
			data = upDeviceInfoMap.get("olt_port_name");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "ponportname", data);
			}
			data = upDeviceInfoMap.get("olt_ip");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "oltipaddress", data);
			}
		} else {
			// After any other port pick, the OBD device and connector fields are refreshed as well
			// as the OLT fields.
			data = upDeviceInfoMap.get("olt_id");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "oltdeviceid", data);
			}
			data = upDeviceInfoMap.get("olt_name");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "oltdevicename", data);
			}
			data = upDeviceInfoMap.get("olt_port_id");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "ponportid", data);
			}
			data = upDeviceInfoMap.get("olt_port_name");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "ponportname", data);
			}
			data = upDeviceInfoMap.get("olt_ip");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "oltipaddress", data);
			}
			data = upDeviceInfoMap.get("obd_id");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "gfdeviceid", data);
			}
			data = upDeviceInfoMap.get("obd_name");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "gfdevicename", data);
			}
			data = upDeviceInfoMap.get("obd_connector_id");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "upperoddportid", data);
			}
			data = upDeviceInfoMap.get("obd_connector_name");
			if (!StringUtil.isEmpty(data)) {
				PageBuilder.setValueByName(extendView, "upperoddportname", data);
			}
		}
	}

	protected void resetView(View p, int viewId) {
		// The numeric ID goes through ValueConverter.toInt before lookup, and a missing widget is
		// ignored.
		View v = p.findViewById(ValueConverter.toInt(viewId));
		if (v != null) {
			resetView(v);
		}
	}

	/**
     * 光缆段数据保存
     */
    protected void saveCableSection() {
        JsonMap requestInfo = new JsonMap();
        Msg msg;
        // The basic section is optional here; both sections are collected into the same map, and
        // the first validation message stops the save.
        if (mainView != null) {
            msg = createJSON(mainView, requestInfo);
            if (msg != null && msg.getCode() > 0) {
                Toast.makeText(getActivity(), msg.getMsgInfo(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        msg = createJSON(extendView, requestInfo);
        if (msg != null && msg.getCode() > 0) {
            Toast.makeText(getActivity(), msg.getMsgInfo(), Toast.LENGTH_SHORT).show();
        } else {
            // The id and local net added after collection take the place of any collected fields
            // with the same keys.
            requestInfo.put("id", deviceId)
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("localNetName", SysUser.getLocalNetName());
            
            JsonMap staffInfo = JsonMap.create()
                    .put("staffId", SysUser.getStaffId())
                    .put("staffName", SysUser.getName())
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId());
            JsonMap reqJson = JsonMap.create().put("OpticalSegmentCreateReq",
                    JsonMap.create()
                            .put("OpticalSegmentForJson", requestInfo)
                            .put("OpticalStaffInfoForJson", staffInfo));
            reqJson.put("server", SysUser.getServerCode());
            
            ServiceRequest req = new ServiceRequest(
                    JSONObject.parseObject(reqJson.toString()),
                    "rms2MosService", "generalOpticalSegmentSave",
                    new OpticalResultCallback(this), getActivity());
            req.send();
        }
    }

	/**
	 * 机房数据保存
	 */
	protected void saveMachineRoom() {
		JsonMap roomInfo = new JsonMap();

		// Basic fields go into RoomForJson and extended fields into Others; a validation message
		// in either stops the save.
		Msg msg = createJSON(mainView, roomInfo);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getActivity(), msg.getMsgInfo(), Toast.LENGTH_SHORT).show();
			return;
		}
		JsonMap others = new JsonMap();
		msg = createJSON(extendView, others);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getActivity(), msg.getMsgInfo(), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// stationCode comes from the extras or from the result of request 560.
		roomInfo.put("stationcode", stationCode);
        roomInfo.put("id", deviceId);
		JsonMap staffInfo = JsonMap.create()
				.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName())
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());
		JsonMap reqJson = JsonMap.create()
				.put("RoomCreateReq",
						JsonMap.create().put("RoomForJson", roomInfo)
								.put("Others", others)
								.put("StaffInfoForJson", staffInfo));
		Log.e("json", reqJson.toString());
		reqJson.put("server", SysUser.getServerCode());
		ServiceRequest req = new ServiceRequest(
				JSONObject.parseObject(reqJson.toString()), "rms2MosService",
				"generalRoomSave", new SaveResultCallback(this),
				getActivity());
		req.send();
	}

	/**
     * 局站数据保存
     */
    protected void saveStation() {
        JsonMap stationInfo = new JsonMap();

        // Same two-part collection as saveMachineRoom; UpdateResultCallback receives the answer.
        Msg msg = createJSON(mainView, stationInfo);
        if (msg != null && msg.getCode() > 0) {
            Toast.makeText(getActivity(), msg.getMsgInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        JsonMap others = new JsonMap();
        msg = createJSON(extendView, others);
        if (msg != null && msg.getCode() > 0) {
            Toast.makeText(getActivity(), msg.getMsgInfo(), Toast.LENGTH_SHORT).show();
            return;
        }

        stationInfo.put("id", deviceId);
        stationInfo.put("localNetId", SysUser.getLocalNetId());
        
        // 组装报文数据
        JsonMap staffInfo = JsonMap.create()
                .put("staffId", SysUser.getStaffId())
                .put("staffName", SysUser.getName())
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        JsonMap reqJson = JsonMap.create()
                .put("StationCreateReq",
                        JsonMap.create().put("StationForJson", stationInfo)
                                .put("Others", others)
                                .put("StaffInfoForJson", staffInfo));
        Log.e("json", reqJson.toString());
        reqJson.put("server", SysUser.getServerCode());
        
        ServiceRequest req = new ServiceRequest(
                JSONObject.parseObject(reqJson.toString()), "rms2MosService",
                "generalStationSave", new UpdateResultCallback(this), getActivity());
        req.send();
    }

	/**
	 * 人井数据保存
	 */
	protected void saveWell() {
		JsonMap wellInfo = new JsonMap();

		Msg msg = createJSON(mainView, wellInfo);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getActivity(), msg.getMsgInfo(), Toast.LENGTH_SHORT).show();
			return;
		}
		JsonMap others = new JsonMap();
		msg = createJSON(extendView, others);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getActivity(), msg.getMsgInfo(), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The well code is read straight from the widget with ID 40005080 with
		// PageBuilder.getValueText and overrides any collected code.
		View wellCode = mainView.findViewById(ValueConverter.toInt(Integer.valueOf(40005080)));
		wellInfo.put("code", PageBuilder.getValueText(wellCode));
		wellInfo.put("id", deviceId);
		wellInfo.put("localNetId", SysUser.getLocalNetId());
		JsonMap staffInfo = JsonMap.create()
				.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName())
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());
		// isBatchCreate is sent as the string false, and DeleteResultCallback receives the answer.
		JsonMap reqJson = JsonMap.create()
				.put("WellCreateReq",
						JsonMap.create().put("isBatchCreate", "false")
								.put("WellForJson", wellInfo)
								.put("Others", others)
								.put("StaffInfoForJson", staffInfo));
		Log.e("json", reqJson.toString());
		ServiceRequest req = new ServiceRequest(
				JSONObject.parseObject(reqJson.toString()), "rms2MosService",
				"generalWellSave", new DeleteResultCallback(this),
				getActivity());
		req.send();
	}

   /**
     * 设置是否可编辑,设置可编辑界面
     * 
     * @param editable
     */
    public void setEditable(boolean editable) {
        // The footer's left button shows 保存 while editing and 编辑 otherwise; mPageFooterBar4Text
        // must already exist.
        if (editable) {
            mPageFooterBar4Text.setLeftText("保存");
        } else {
            mPageFooterBar4Text.setLeftText("编辑");
        }
        // Each section's editable container is found with ViewUtils.findEditableParent; its first
        // child then takes focus, so the container needs at least one child.
        ViewGroup mainEditGroup = ViewUtils.findEditableParent(mainView); // 基础的界面
        if (mainEditGroup != null) {
            ViewUtils.setChildrenEditable(mainEditGroup, editable); // 设置控件可编辑或不可编辑
            mainEditGroup.getChildAt(0).requestFocus(); // 让第一个控件获得焦点
            mainEditGroup.requestLayout();
        }
         
        ViewGroup editGroup = ViewUtils.findEditableParent(extendView);
        if (editGroup != null) {
            ViewUtils.setChildrenEditable(editGroup, editable);
            editGroup.getChildAt(0).requestFocus();
            editGroup.requestLayout();
        } 
         
        // mEditable records the mode, which the edit button's listener can read.
        mEditable = editable;
        // 9.0中基础界面的这两个控件始终不可编辑
        if ("9.0".equalsIgnoreCase(SysUser.getServerCode())) {
            // These two widgets (IDs 40005363 and 40005364) are locked after the loop above,
            // because setChildrenEditable(true) would otherwise have enabled them.
            if (mainView != null) {
                View arescode = mainView.findViewById(ValueConverter.toInt(40005363));
                if (arescode != null && arescode instanceof SpinnerSelectView4C) {
                    ((SpinnerSelectView4C) arescode).setEditable(false);
                }
                View idcode = mainView.findViewById(ValueConverter.toInt(40005364));
                if (idcode != null  && idcode instanceof EditLabelText4C) {
                    ((EditLabelText4C) idcode).setEditable(false);
                }
            }
        }
    }

    public String temp(String para) {
		// Returns 2 raised to para as an int string: "3" gives "8" and "-1" gives "0" because 0.5
		// is truncated, exponents of 31 or more give "2147483647" because the double-to-int cast
		// saturates, and text that does not parse gives "".
		String str = "";
		try {
			double d = Math.pow(2, Double.valueOf(para));
			str = String.valueOf((int)d);
		} catch (Exception e) {
		}
		return str;
	}
}
