/*
 * Edits a device record on top of ModifyDeviceFragment, adding location, navigation and picker
 * flows. getMyLocation writes an in-progress text into the latitude and longitude fields and
 * starts LocationTracker, and OnFinishLocationListener fills the fields with a fix or shows the
 * error. findPath and onSave both stop while that in-progress text is still shown. The on...Evn
 * and on...Click handlers open selector activities with startActivityForResult, and
 * onActivityResult writes each request code's extras back into mainView or extendView. The tracker
 * is fetched in onCreateView and stopped in onPause.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.GeneralDeviceSelectedActivity;
import com.talrivex.ui.activity.RoomSelectActivity;
import com.talrivex.ui.activity.StationSelectActivity;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.Iterator;


public class ModifyDevice4HBFragment extends ModifyDeviceFragment {

	/**
	 * Set from LocationTracker.getInstance() in onCreateView; used to check GPS, start locating in
	 * getMyLocation and stop in onPause.
	 */
	LocationTracker mLocationManager;

	/**
	 * Fallback position that onSave writes into empty coordinate fields; when it is null and a
	 * field is empty, the save stops with a toast.
	 */
	Location mLocation;



	/**
	 * On an empty error message, latitude goes to the devicepositiony tag and longitude to
	 * devicepositionx; otherwise the fields are left untouched and only the message is shown.
	 */
	public void OnFinishLocationListener(LatLng locData, String errorMsg) {
		if (StringUtil.isEmpty(errorMsg)) {
			PageBuilder.setValueByTag(mainView, "devicepositionY".toLowerCase(),
					locData.latitude);
			PageBuilder.setValueByTag(mainView, "devicepositionX".toLowerCase(),
					locData.longitude);
		} else {
			Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Opens PathFindingActivity with a LatLng built from the two coordinate fields; if either
	 * field view is missing, nothing happens at all.
	 */
	@Override
	protected void findPath() {

		TextView et_dpy = (TextView) mainView
				.findViewWithTag("devicepositiony");
		TextView et_dpx = (TextView) mainView
				.findViewWithTag("devicepositionx");

		if (null != et_dpy && null != et_dpx) {
			// Either field still holding the text getMyLocation writes means a fix is pending, so
			// navigation waits.
			if ("定位中...".equalsIgnoreCase(StringUtil.asString(et_dpy.getText()))
					|| "定位中...".equalsIgnoreCase(StringUtil
							.asString(et_dpx.getText()))) {

				Toast.makeText(getActivity(), "正在获取经纬度,请稍后",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (StringUtil.isEmpty(et_dpy.getText())
						|| StringUtil.isEmpty(et_dpx.getText())) {
					Toast.makeText(getActivity(), "未获取到该设备位置信息",
							Toast.LENGTH_SHORT).show();
					return;
				}

				String dp_y = et_dpy.getText().toString();
				String dp_x = et_dpx.getText().toString();
				// Y holds latitude and X longitude, the same pairing OnFinishLocationListener
				// writes.
				double latitude = Double.valueOf(dp_y);
				double longitude = Double.valueOf(dp_x);

				LatLng devicePosition = new LatLng(latitude, longitude);

				// Built with the class name as the action string, so the target is resolved by
				// action rather than by an explicit component.
				Intent pathFindingIntent = new Intent(
						PathFindingActivity.class.getName());
				pathFindingIntent
						.putExtra("devicePosition", devicePosition);

				startActivity(pathFindingIntent);
			}
		}

	}

	

	/**
	 * With GPS off, only the dialog appears. With GPS on, both position fields get the in-progress
	 * text before locating starts, and that text is what findPath and onSave test for.
	 */
	@Override
	public void getMyLocation(View view) {
		if (!mLocationManager.isGpsEnabled()) {
			MessageDialog dialog = new MessageDialog(getActivity());
			dialog.setPositiveButton("确定", new ModifyDevice4HBConfirmListener(this, dialog));
			dialog.setMessage("请打开手机的GPS定位功能");
			dialog.show();
		} else {
			PageBuilder.setValueByName(mainView, "devicepositionY".toLowerCase(),
					"定位中...");
			PageBuilder.setValueByName(mainView, "devicepositionX".toLowerCase(),
					"定位中...");
			mLocationManager.startLocating(new ModifyDevice4HBLocationListener(
					this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Assigned after super.onCreateView returns, so it overrides any value the superclass set
		// while building the view.
		activityResultEnable = false;
		mLocationManager = LocationTracker.getInstance();
		return view;
	}
	
	/**
	 * Runs after the superclass has handled the result; a result with no Intent is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data == null) {
			return;
		}

		Bundle mBundle = data.getExtras();

		// This chain handles codes 99, 98, 95, 94, 102, 103 and 104. The separate chain from code
		// 5 handles 5, 52, 102, 38, 95 and 36, so results for 102 and 95 pass through one branch
		// in each, and the later branch's values win for the fields both set.
		if (requestCode == 99) {
			resetView(extendView, 40002634);
			String deviceId = mBundle.getString("devceId");
			PageBuilder.setValueByName(extendView, "parentdeviceid", deviceId);
			String deviceName = mBundle.getString("deviceName");
			PageBuilder.setValueByName(extendView, "parentdevicename", deviceName);
		} else if (requestCode == 98) {
			String connId = mBundle.getString("connector_id");
			PageBuilder.setValueByName(extendView, "parentdeviceportid", connId);
			String connName = mBundle.getString("connector_name");
			PageBuilder.setValueByName(extendView, "parentdeviceportname", connName);

			qryUpDeviceInfo("2", connId);

		} else if (requestCode == 95) {

			// Which views are reset before storing the new OLT depends on the subtype; any other
			// subtype resets nothing.
			if ("6002".equalsIgnoreCase(deviceSubType)) {
				resetView(extendView, 40002440);
				resetView(extendView, 40002453);
				resetView(extendView, 40002454);
			}else if ("20017".equalsIgnoreCase(deviceSubType)) {
				resetView(extendView,40002627);
				resetView(extendView,40002633);
				resetView(extendView,40002634);
			}

			String deviceId = mBundle.getString("devceId");
			PageBuilder.setValueByName(extendView, "oltdeviceid", deviceId);
			String deviceName = mBundle.getString("deviceName");
			PageBuilder.setValueByName(extendView, "oltdevicename", deviceName);
		} else if (requestCode == 94) {

			// For each subtype, a PON port pick resets a subset of the views that code 95 resets.
			if ("6002".equalsIgnoreCase(deviceSubType)) {
				resetView(extendView, 40002453);
				resetView(extendView, 40002454);
			}else if ("20017".equalsIgnoreCase(deviceSubType)) {
				resetView(extendView,40002633);
				resetView(extendView,40002634);
			}

			String connId = mBundle.getString("connector_id");
			PageBuilder.setValueByName(extendView, "ponportid", connId);
			String connName = mBundle.getString("connector_name");
			PageBuilder.setValueByName(extendView, "ponportname", connName);
		} else if (requestCode == 102) {
			String deviceId = mBundle.getString("devceId");
			PageBuilder.setValueByName(extendView, "upperoddid", deviceId);
			String deviceName = mBundle.getString("deviceName");
			PageBuilder.setValueByName(extendView, "upperoddname", deviceName);
		} else if (requestCode == 103) {
			String connId = mBundle.getString("connector_id");
			PageBuilder.setValueByName(extendView, "upperoddportid", connId);
			String connName = mBundle.getString("connector_name");
			PageBuilder.setValueByName(extendView, "upperoddportname", connName);
		} else if (requestCode == 104) {
			// Each extra key is used as a view tag in extendView. Blank keys and keys with no
			// matching ValueInput are skipped, and every value is read as a string.
			for (Iterator<String> keyIterator = mBundle.keySet().iterator(); keyIterator
					.hasNext();) {
				String tag = keyIterator.next();
				if (ValueConverter.isBlank(tag)) {
					continue;
				}
				View tagView = extendView.findViewWithTag(tag);
				String value = mBundle.getString(tag);

				if (null != tagView && tagView instanceof ValueInput) {
					((ValueInput) tagView).setValue2(value);
					
					// A TextView4C match also makes views 40002633 and 40002634 visible.
					if (tagView instanceof TextView4C) {
						View tagView_1 = extendView.findViewById(ValueConverter.toInt(40002633));
						if (null != tagView_1) {
							tagView_1.setVisibility(View.VISIBLE);
						}
						View tagView_2 = extendView.findViewById(ValueConverter.toInt(40002634));
						if (null != tagView_2) {
							tagView_2.setVisibility(View.VISIBLE);
						}
					}
					
				}
			}
		}
		// Independent of the chain above, so it is evaluated for every non-null result.
		if (requestCode == 5) {

			// A factory pick clears model and modelid so no model chosen earlier stays paired with
			// the new factory.
			PageBuilder.setValueByName(mainView, "factoryid", mBundle.getString(
					"factoryid", ""));
			PageBuilder.setValueByName(mainView, "factoryname", mBundle.getString(
					"factoryname", ""));

			PageBuilder.setValueByName(mainView, "model", "");
			PageBuilder.setValueByName(mainView, "modelid", "");

		} else if (requestCode == 52) {
			// Every key from the station picker is written by name into mainView; then the room
			// fields are cleared so the earlier room does not stay with the new station.
			for (String key : mBundle.keySet()) {
				PageBuilder.setValueByName(mainView, key, mBundle.getString(key));
			}
			PageBuilder.setValueByName(mainView, "roomid", "");
			PageBuilder.setValueByName(mainView, "roomname", "");
		} else if (requestCode == 102) {
			// Runs after the first-chain 102 branch, so upperoddname and upperoddid end as the
			// "name" and "id" extras, or "" when absent. The upper odd port fields are cleared.
			PageBuilder.setValueByName(extendView, "oltdevicename", mBundle.getString(
					"oltdevicename", ""));
			PageBuilder.setValueByName(extendView, "oltdeviceid", mBundle.getString(
					"oltdeviceid", ""));
			PageBuilder.setValueByName(extendView, "ponportname", mBundle.getString(
					"ponportname", ""));
			PageBuilder.setValueByName(extendView, "ponportid", mBundle.getString(
					"ponportid", ""));

			PageBuilder.setValueByName(extendView, "upperoddname", mBundle.getString(
					"name", ""));
			PageBuilder.setValueByName(extendView, "upperoddid", mBundle.getString("id",
					""));

			PageBuilder.setValueByName(extendView, "upperoddportname", "");
			PageBuilder.setValueByName(extendView, "upperoddportid", "");

		} else if (requestCode == 38) {
			PageBuilder.setValueByName(mainView, "model", mBundle.getString("model", ""));
		} else if (requestCode == 95) {
			// Runs after the first-chain 95 branch, so oltdevicename and oltdeviceid end as the
			// "name" and "id" extras, or "". The PON port fields are emptied.
			PageBuilder.setValueByName(extendView, "oltdevicename", mBundle.getString(
					"name", ""));
			PageBuilder.setValueByName(extendView, "oltdeviceid", mBundle
					.getString("id", ""));
			PageBuilder.setValueByName(extendView, "ponportname", "");
			PageBuilder.setValueByName(extendView, "ponportid", "");
		} else if (requestCode == 36) {
			// Room picker result; the room selector was told to use roomname and roomid as node
			// names, and every returned key is copied by name into mainView.
			for (String key : mBundle.keySet()) {
				PageBuilder.setValueByName(mainView, key, mBundle.getString(key));
			}
		}

	}

	@Override
	public void onOddCtrEvn(View view) {

		super.onOddCtrEvn(view);
	}



	/**
	 * Opens the general device selector filtered to subtype 20017 under request code 102, which
	 * both chains in onActivityResult handle.
	 */
	@Override
	public void onOddEvn(View view) {

		Intent oddDeviceIntent = new Intent(
				GeneralDeviceSelectedActivity.class.getName());

		Bundle mBundle = new Bundle();
		mBundle.putString("titleName", "选择分光器");
		mBundle.putString("subType", "20017");

		oddDeviceIntent.putExtras(mBundle);
		startActivityForResult(oddDeviceIntent, 102);
	}

	@Override
	public void onOltEvn(View view) {
		// For subtype 20017 at level "2", the OLT cannot be changed and no selector opens.
		// Otherwise the selector for subtype 6001 opens under request code 95.
		if ("20017".equalsIgnoreCase(deviceSubType)&& "2".equalsIgnoreCase(mLevel)) {
			Toast.makeText(context, "当前级别无法更改OLT信息！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Intent oltDeviceIntent = new Intent(
				GeneralDeviceSelectedActivity.class.getName());

		Bundle mBundle = new Bundle();
		mBundle.putString("titleName", "选择olt");
		mBundle.putString("subType", "6001");

		oltDeviceIntent.putExtras(mBundle);
		startActivityForResult(oltDeviceIntent, 95);
	}

	/**
	 * Stops locating whenever the fragment pauses; in this class only getMyLocation starts it
	 * again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mLocationManager.stopLocating();
	}

	@Override
	public void onPonEvn(View view) {
		super.onPonEvn(view);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onRoomEvn(View view) {
		// A station must be chosen first; its id is read from the stationid tag and passed to the
		// room selector.
		TextView4C sid = (TextView4C) mainView.findViewWithTag("stationid");
		String stationId = sid.getText().toString();
		if (StringUtil.isEmpty(stationId)) {
			Toast.makeText(getActivity().getApplicationContext(), "请先选择所属局站！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		Intent roomSelectIntent = new Intent(RoomSelectActivity.class.getName());
		Bundle mBundle = new Bundle();
		mBundle.putString("station_id", stationId);
		mBundle.putString("keyNodeName", "roomname");
		mBundle.putString("valueNodeName", "roomid");

		roomSelectIntent.putExtras(mBundle);
		startActivityForResult(roomSelectIntent, 36);
	}

	/**
	 * Every early return below skips super.onSave, so nothing is saved. When either coordinate
	 * view is missing, the position checks are skipped and the save goes ahead.
	 */
	@Override
	protected void onSave() {
		TextView distribute = (TextView) extendView
				.findViewWithTag("distribute");
		TextView distributename = (TextView) extendView
				.findViewWithTag("distributename");
		// Copies the shown distribute name into the distribute field before any check, so this
		// happens even if the save is then abandoned.
		distribute.setText(distributename.getText());
		
		TextView dpy = (TextView) mainView
				.findViewWithTag("devicepositiony");
		TextView dpx = (TextView) mainView
				.findViewWithTag("devicepositionx");

		if (null != dpy && null != dpx) {
			if ("定位中...".equalsIgnoreCase(StringUtil.asString(dpy.getText()))
					|| "定位中...".equalsIgnoreCase(StringUtil
							.asString(dpx.getText()))) {

				Toast.makeText(getActivity(), "正在获取经纬度,请稍后",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (StringUtil.isEmpty(dpy.getText())
						|| StringUtil.isEmpty(dpx.getText())) {
					
					
					// Empty coordinates fall back to mLocation. For example, a fix of 30.5, 114.3
					// writes "30.5" and "114.3", which are then parsed below; with no fix, the
					// save stops.
					if (null == mLocation) {
						Toast.makeText(getActivity(), "没有录入设备经纬度信息",
								Toast.LENGTH_SHORT).show();
						return;
					}
					
					dpy.setText(String.valueOf(mLocation.getLatitude()));
					dpx.setText(String.valueOf(mLocation.getLongitude()));
					
				}
				
				String dp_y = dpy.getText().toString();
				String dp_x = dpx.getText().toString();
				
				double latitude;
				double longitude;
				// Non-numeric text in either field aborts the save with the same message as
				// missing coordinates.
				try {
					latitude = Double.valueOf(dp_y);
					longitude = Double.valueOf(dp_x);
				} catch (NumberFormatException e) {
					Toast.makeText(getActivity(), "没有录入设备经纬度信息",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// The parsed values go onto the hosting activity's own Intent as latitude and
				// longitude extras.
				Intent mapIntent = getActivity().getIntent();
				mapIntent.putExtra("latitude", latitude);
				mapIntent.putExtra("longitude", longitude);
				
			}
		}	
		
		super.onSave();
	}

	@Override
	public void onStationClick(View view) {
		Intent stationSelectIntent = new Intent(
				StationSelectActivity.class.getName());
		Bundle mBundle = new Bundle();
		mBundle.putString("keyNodeName", "stationname");
		mBundle.putString("valueNodeName", "stationid");
		stationSelectIntent.putExtras(mBundle);
		startActivityForResult(stationSelectIntent, 52);
	}

	@Override
	public void onFactoryClick(View view) {

		Intent factorySelectIntent = new Intent(
				QueryFactoryHBActivity.class.getName());
		Bundle bundle = new Bundle();
		
		bundle.putString("operationType", "factory_select");
		factorySelectIntent.putExtras(bundle);
		startActivityForResult(factorySelectIntent, 5);
	}
	
	@Override
	public void onDeviceModel(View view) {

		// The factory id comes from spinner 40002159, and the model spinner's key and value tags
		// become the node names ModuleQryHBActivity reads. The result comes back under code 38,
		// which writes model into mainView.
		SpinnerSelectView spinnerView = (SpinnerSelectView) mainView
				.findViewById(ValueConverter.toInteger("40002134"));
		String factoryid = ((SpinnerSelectView) mainView
				.findViewById(ValueConverter.toInteger("40002159"))).getValue();
		if (StringUtil.isEmpty(factoryid)) {
			Toast.makeText(getActivity(), "请先选择厂商", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent modelIntent = new Intent(ModuleQryHBActivity.class.getName());
		Bundle mBundle = new Bundle();
		mBundle.putString("title", "型号选择");
		mBundle.putString("factory_id", factoryid);
		mBundle.putString("sub_type", deviceSubType);
		mBundle.putString("device_type", deviceType);
		mBundle.putString("keyNodeName", StringUtil.asString(spinnerView.getKeyTag()));
		mBundle.putString("valueNodeName",
				StringUtil.asString(spinnerView.getValueTag()));
		modelIntent.putExtras(mBundle);
		startActivityForResult(modelIntent, 38);
	}

}
