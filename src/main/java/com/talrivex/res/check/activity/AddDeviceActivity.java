/*
 * Builds a create form for one resource type and submits it to a remote service. onCreate reads
 * the device type, display name and form code from the launch extras, and initView picks which
 * stored page definitions to render into a base section (mainView) and an extension section
 * (extendView). The click handlers open picker activities with startActivityForResult, and
 * onActivityResult writes each picked id and name back into fields found by tag or view id; some
 * picks also start an upstream-device query whose answer refreshData applies. On save, createJSON
 * walks a section, stops at the first validation message and flattens every field into a JsonMap,
 * which a save method wraps with the user's staff details and sends through ServiceRequest.
 * Coordinates come either from a Baidu location callback or from a stored last location.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.DatePickerView4C;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.EditText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.SpinnerView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BaiduLocationHelper;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditIPText;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LocationCallback so that the BaiduLocationHelper created in onCreate, with this
 * activity set as its callback, reports positions back through OnFinishLocationListener.
 */
public class AddDeviceActivity extends BaseActivity implements LocationCallback {
	/**
	 * Created in onCreate; getMyLocation starts it for every province except TJ.
	 */
	private BaiduLocationHelper myLocation;
	private LocationTracker mLocationManager;
	// 基础属性根视图
	private ViewGroup mainView = null;
	// 拓展属性根视图
	ViewGroup extendView = null;
	/**
	 * Page code from the UI_CODE extra. initView uses it as the extension page key for most device
	 * types, while the 9.0 cable branches use fixed codes instead.
	 */
	private String extendViewCode = "";
	// 页面底部确认按钮
	private PageFooterBar4Text mPageFooterBar4Text;
	/**
	 * Resource type from DEVICE_TYPE. It selects the layout in initView, the result handling in
	 * onActivityResult, the target fields for coordinates and the subtype sent by onSave. It stays
	 * "" if onCreate returned early on missing extras.
	 */
	String devicetype = "";
	/**
	 * Prefixed to the title bar text in initView.
	 */
	private String devicetypename = "";
	/**
	 * Shared by qryUpDeviceInfo, which clears it before each query, and refreshData, which reads
	 * the olt_* and obd_* entries from it. It is final, so it is one instance for the activity's
	 * whole life.
	 */
	final HashMap<String, String> upDeviceInfoMap = new HashMap<String, String>();
	/**
	 * Set by the port pickers before they launch: onObdCtrEvn and onOddCtrEvn use "20017",
	 * onOdpCtrEvn uses "20042" and onPonEvn uses "6001". refreshData uses it to decide whether the
	 * OBD fields are filled as well as the OLT fields.
	 */
	private String upQueryType = "";
	List<Map<String, Object>> spinnerData = new ArrayList<Map<String, Object>>();
	/**
	 * Station status spinner, looked up only for type 20051. initView locks it and presets U/在用,
	 * and saveStation sends the same status in the extension map.
	 */
	private SpinnerSelectView4C mStatus;
	/**
	 * Sent verbatim as the isBatchCreate text in both forms of the well request. It is held as a
	 * string, not a boolean, and this class assigns it only here.
	 */
	String isBatchCreate = "false";
	// 所选局站的编码
	private String stationCode;

	/**
	 * Matches the signature Android requires for an android:onClick handler. Users whose province
	 * code is TJ (compared case-insensitively) get the last stored position through
	 * getMyLocatioinByDef. Everyone else starts the Baidu helper, whose answer arrives later in
	 * OnFinishLocationListener.
	 */
	public void getMyLocation(View view) {
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			getMyLocatioinByDef();
		} else {
			myLocation.start();
		}
	}

	ImageButton mLastImageButton = null;
	ImageButton mImageButton = null;

	/**
	 * Routes each picker result by resultCode first and by requestCode later, so the order of the
	 * branches decides which handler runs. Nothing happens when data is null, for example when a
	 * picker finishes without setting a result Intent. The 90–500 range is tested before anything
	 * else, so 510 and 511 fall to their own branches, while 102 or 104 enter the range block.
	 * Every branch reads strings from the returned extras and writes them through
	 * PageBuilder.setValue into fields addressed by tag.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			// Inside the range, the device-type block below runs only for types 6002 and 20017.
			// The chain for 100, 101 and 102 that follows it then runs for every device type.
			if (resultCode >= 90 && resultCode <= 500) {
				if ("6002".equalsIgnoreCase(devicetype)
						|| "20017".equalsIgnoreCase(devicetype)) {
					// Result 99, a splitter chosen through onObdEvn, first clears the view with id
					// 40002374 (type 6002) or 40002652 (type 20017). It then stores the parent id
					// and name.
					if (resultCode == 99) {
						if ("6002".equalsIgnoreCase(devicetype)) {
							resetView(extendView, 40002374);
						} else if ("20017".equalsIgnoreCase(devicetype)) {
							resetView(extendView, 40002652);
						}
						String devceId = bundle.getString("devceId");
						PageBuilder.setValue(extendView, "parentdeviceid", devceId);
						String deviceName = bundle.getString("deviceName");
						PageBuilder.setValue(extendView, "parentdevicename", deviceName);
					} else if (resultCode == 98) {
						String connector_id = bundle.getString("connector_id");
						PageBuilder.setValue(extendView, "parentdeviceportid", connector_id);
						String connector_name = bundle.getString("connector_name");
						PageBuilder.setValue(extendView, "parentdeviceportname", connector_name);
						qryUpDeviceInfo("2", connector_id);
					} else if (resultCode == 97) {
						String devceId = bundle.getString("devceId");
						PageBuilder.setValue(extendView, "gfdeviceid", devceId);
						String deviceName = bundle.getString("deviceName");
						PageBuilder.setValue(extendView, "gfdevicename", deviceName);
					} else if (resultCode == 96) {
						String connector_id = bundle.getString("connector_id");
						PageBuilder.setValue(extendView, "gfconnectorid", connector_id);
						String connector_name = bundle.getString("connector_name");
						PageBuilder.setValue(extendView, "gfconnectorname", connector_name);
						qryUpDeviceInfo("2", connector_id);
					} else if (resultCode == 95) {
						// A new OLT (result 95) clears three views per device type before it is
						// stored. A new PON port (result 94) clears only the last two of them. A
						// change at the higher level therefore empties the views reset here.
						if ("6002".equalsIgnoreCase(devicetype)) {
							resetView(extendView, 40002360);
							resetView(extendView, 40002373);
							resetView(extendView, 40002374);
						} else if ("20017".equalsIgnoreCase(devicetype)) {
							resetView(extendView, 40002645);
							resetView(extendView, 40002651);
							resetView(extendView, 40002652);
						}
						String devceId = bundle.getString("devceId");
						PageBuilder.setValue(extendView, "oltdeviceid", devceId);
						String deviceName = bundle.getString("deviceName");
						PageBuilder.setValue(extendView, "oltdevicename", deviceName);

					} else if (resultCode == 94) {
						if ("6002".equalsIgnoreCase(devicetype)) {
							resetView(extendView, 40002373);
							resetView(extendView, 40002374);
						} else if ("20017".equalsIgnoreCase(devicetype)) {
							resetView(extendView, 40002651);
							resetView(extendView, 40002652);
						}
						String connector_id = bundle.getString("connector_id");
						PageBuilder.setValue(extendView, "ponportid", connector_id);
						String connector_name = bundle.getString("connector_name");
						PageBuilder.setValue(extendView, "ponportname", connector_name);
					} else if (resultCode == 102 && bundle.containsKey("devceId")) {
						String devceId = bundle.getString("devceId");
						PageBuilder.setValue(extendView, "upperoddid", devceId);
						String deviceName = bundle.getString("deviceName");
						PageBuilder.setValue(extendView, "upperoddname", deviceName);
					} else if (resultCode == 103) {
						String connector_id = bundle.getString("connector_id");
						PageBuilder.setValue(extendView, "upperoddportid", connector_id);
						String connector_name = bundle.getString("connector_name");
						PageBuilder.setValue(extendView, "upperoddportname", connector_name);
						qryUpDeviceInfo("2", connector_id);
					} else if (resultCode == 104) {
						// Result 104 comes from the splitter level dictionary opened by
						// onLevelEvn. Every returned key is written into the matching tagged
						// ValueInput, and keys with no tagged view are skipped. When the field is
						// a TextView4C, the value "1" hides the two upper-splitter views through
						// setOddInfoVisible, and any other value shows them.
						for (String key : bundle.keySet()) {
							if (StringUtil.isEmpty(key)) {
								continue;
							}
							View targetView = extendView.findViewWithTag(key);
							String value = bundle.getString(key);
							if (targetView != null) {
								if (targetView instanceof ValueInput) {
									((ValueInput) targetView).setValue2(value);
									if (targetView instanceof TextView4C) {
										if ("1".equalsIgnoreCase(value)) {
											setOddInfoVisible(View.GONE);
										} else {
											setOddInfoVisible(View.VISIBLE);
										}
									}
								}
							}
						}
					}
				}
				// This chain runs for every device type in the 90–500 range. For 102 without
				// devceId, the manufacturer id and name go to the base section, and model and
				// modelid are blanked so that a model picked for the previous manufacturer is not
				// kept.
				if (resultCode == 100) {
					String devceId = bundle.getString("devceId");
					PageBuilder.setValue(extendView, "parentdeviceid", devceId);

					String deviceName = bundle.getString("deviceName");
					PageBuilder.setValue(extendView, "parentdevicename", deviceName);
				} else if (resultCode == 101) {
					String devceId = bundle.getString("devceId");
					PageBuilder.setValue(extendView, "gjdeviceid", devceId);

					String deviceName = bundle.getString("deviceName");
					PageBuilder.setValue(extendView, "gjdevicename", deviceName);

				} else if (resultCode == 102 && !bundle.containsKey("devceId")) {
					String id = bundle.getString("id");
					PageBuilder.setValue(mainView, "factoryid", id);
					PageBuilder.setValue(mainView, "model", "");
					String name = bundle.getString("name");
					PageBuilder.setValue(mainView, "factoryname", name);
					PageBuilder.setValue(mainView, "modelid", "");
				}
			} else if (resultCode == 36) {
				String id = bundle.getString("id");
				PageBuilder.setValue(mainView, "roomid", id);
				String name = bundle.getString("name");
				PageBuilder.setValue(mainView, "roomname", name);
			} else if (resultCode == 52 && mainView != null && mainView.findViewWithTag("stationid") != null) {
				String id = bundle.getString("id");
				PageBuilder.setValue(mainView, "stationid", id);
				PageBuilder.setValue(mainView, "roomid", "");
				String name = bundle.getString("name");
				PageBuilder.setValue(mainView, "stationname", name);
				PageBuilder.setValue(mainView, "roomname", "");
			} else if (resultCode == 52) {
				String id = bundle.getString("id");
				PageBuilder.setValue(extendView, "stationid", id);
				String name = bundle.getString("name");
				PageBuilder.setValue(extendView, "stationname", name);
			} else if (resultCode == 86) {
				String id = bundle.getString("repairflag");
				PageBuilder.setValue(extendView, "repairflag", id);
				String name = bundle.getString("repairflagname");
				PageBuilder.setValue(extendView, "repairflagname", name);
				if (id.equals("1")) {
					extendView.findViewWithTag("repairdate").setVisibility(View.VISIBLE);
				} else {
					extendView.findViewWithTag("repairdate").setVisibility(View.GONE);
				}
			} else if (resultCode == 83) {
				String id = bundle.getString("managementauthorizedflag");
				PageBuilder.setValue(extendView, "managementauthorizedflag", id);
				String name = bundle.getString("managementauthorizedname");
				PageBuilder.setValue(extendView, "managementauthorizedname", name);
				if (id.equals("1")) {
					extendView.findViewWithTag("authorizedmanagementorgid").setVisibility(View.VISIBLE);
				} else {
					extendView.findViewWithTag("authorizedmanagementorgid").setVisibility(View.GONE);
				}
			} else if (resultCode == 80) {
				String id = bundle.getString("id");
				PageBuilder.setValue(extendView, "propertyrightdeptid", id);
				String name = bundle.getString("name");
				PageBuilder.setValue(extendView, "propertyrightdeptname", name);
			} else if (resultCode == 510) {
				String id = bundle.getString("id");
				PageBuilder.setValue(mainView, "propertyrightdeptid", id);
				String name = bundle.getString("name");
				PageBuilder.setValue(mainView, "propertyrightdeptname", name);
			} else if (resultCode == 511) {
				String id = bundle.getString("id");
				PageBuilder.setValue(extendView, "projectcode", id);
				String name = bundle.getString("name");
				PageBuilder.setValue(extendView, "projectname", name);
			} else if (requestCode == 520) {
				String id = bundle.getString("id");
				PageBuilder.setValue(extendView, "projectid", id);
				String name = bundle.getString("name");
				PageBuilder.setValue(extendView, "projectname", name);
			} else if (75 == requestCode) {
				String devceId = bundle.getString("devceId");
				PageBuilder.setValue(extendView, "zresid", devceId);
				PageBuilder.setValue(mainView, "zresid", devceId);
				String deviceName = bundle.getString("deviceName");
				PageBuilder.setValue(extendView, "zrescode", deviceName);
				PageBuilder.setValue(mainView, "zrescode", deviceName);
			} else if (76 == requestCode) {
				String devceId = bundle.getString("devceId");
				PageBuilder.setValue(extendView, "aresid", devceId);
				String deviceName = bundle.getString("deviceName");
				PageBuilder.setValue(extendView, "arescode", deviceName);
				PageBuilder.setValue(mainView, "aresid", devceId);
				PageBuilder.setValue(mainView, "arescode", deviceName);
			} else if (77 == requestCode) {
				// Requests 77 and 78 blank the A-end or Z-end id and code in both sections, then
				// copy every returned key into both. The returned bundle can therefore refill
				// those fields or leave them empty.
				PageBuilder.setValue(extendView, "aresid", "");
				PageBuilder.setValue(extendView, "arescode", "");
				PageBuilder.setValue(mainView, "aresid", "");
				PageBuilder.setValue(mainView, "arescode", "");
				for (String key : bundle.keySet()) {
					String value = bundle.getString(key);
					PageBuilder.setValue(extendView, key, value);
					PageBuilder.setValue(mainView, key, value);
				}
			} else if (78 == requestCode) {
				PageBuilder.setValue(extendView, "zresid", "");
				PageBuilder.setValue(extendView, "zrescode", "");
				PageBuilder.setValue(mainView, "zresid", "");
				PageBuilder.setValue(mainView, "zrescode", "");
				for (String key : bundle.keySet()) {
					String value = bundle.getString(key);
					PageBuilder.setValue(extendView, key, value);
					PageBuilder.setValue(mainView, key, value);
				}
			} else if (67 == requestCode) {
				String devceId = bundle.getString("devceId");
				PageBuilder.setValue(extendView, "optcblid", devceId);
				PageBuilder.setValue(mainView, "optcblid", devceId);
				String deviceName = bundle.getString("deviceName");
				PageBuilder.setValue(extendView, "ocablename", deviceName);
				PageBuilder.setValue(mainView, "ocablename", deviceName);
			} else if (552 == requestCode) {
				// Request 552, the major room category from onBMachineRoom, clears the view with
				// id 40005233 before it copies the returned values into tagged ValueInput fields.
				// Request 553 copies the same way without clearing anything.
				resetView(extendView, 40005233);
				for (String key : bundle.keySet()) {
					if (StringUtil.isEmpty(key)) {
						continue;
					}
					View targetView = extendView.findViewWithTag(key);
					String value = bundle.getString(key);
					if (targetView != null) {
						if (targetView instanceof ValueInput) {
							((ValueInput) targetView).setValue2(value);
						}
					}
				}
			} else if (553 == requestCode) {
				for (String key : bundle.keySet()) {
					if (StringUtil.isEmpty(key)) {
						continue;
					}
					View targetView = extendView.findViewWithTag(key);
					String value = bundle.getString(key);
					if (targetView != null) {
						if (targetView instanceof ValueInput) {
							((ValueInput) targetView).setValue2(value);
						}
					}
				}
			} else if (560 == requestCode) {
				// Request 560 comes from onRoomStationClick. The station code is kept in a field,
				// not in a view, because saveMachineRoom adds it to the room map later.
				this.stationCode = bundle.getString("stationCode");
				String id = bundle.getString("stationId");
				PageBuilder.setValue(mainView, "stationid", id);
				String name = bundle.getString("stationName");
				PageBuilder.setValue(mainView, "stationname", name);
			} else {
				// Fallback for any other code, such as 38 from onDeviceModel. With no keyNodeName,
				// every returned key is written into both sections. Otherwise only two entries are
				// copied: with keyNodeName "k" and valueNodeName "v", the fields tagged k and v
				// receive the bundle's values for k and v.
				String keyNodeName = bundle.getString("keyNodeName");
				String valueNodeName = bundle.getString("valueNodeName");
				if (StringUtil.isEmpty(keyNodeName)) {
					for (String key : bundle.keySet()) {
						PageBuilder.setValue(mainView, key, bundle.getString(key));
						PageBuilder.setValue(extendView, key, bundle.getString(key));
					}
				} else {
					String key = bundle.getString(keyNodeName);
					String value = bundle.getString(valueNodeName);
					PageBuilder.setValue(mainView, keyNodeName, key);
					PageBuilder.setValue(mainView, valueNodeName, value);
					PageBuilder.setValue(extendView, keyNodeName, key);
					PageBuilder.setValue(extendView, valueNodeName, value);
				}
			}
		}
	}

	// 重置视图
	private void resetView(View view) {

		// Blanks one field. A SpinnerSelectView4C is cleared through its two-argument setValue and
		// is tested first, so it never takes the ValueInput branch; any other ValueInput is
		// cleared through setValue2. Views of other types are left as they are.
		if (view instanceof SpinnerSelectView4C) {
			((SpinnerSelectView4C) view).setValue("", "");
		} else if (view instanceof ValueInput) {
			((ValueInput) view).setValue2("");
		}
	}

	/**
	 * Looks the view up by numeric id under the given root and does nothing when it is absent, so
	 * an id missing from the current page is ignored.
	 */
	private void resetView(View view, int viewId) {
		View target = view.findViewById(ValueConverter.toInt(viewId));
		if (target != null) {
			resetView(target);
		}
	}

	/**
	 * Collects base and extension fields into one shared segmentMap, stopping with a toast at the
	 * first validation message from either section. It then wraps the map with the user's staff
	 * id, name, local net and area and sends it to generalOpticalSegmentSave.
	 */
	final void saveCableSection() {

		JsonMap segmentMap = new JsonMap();
		Msg msg = createJSON(mainView, segmentMap);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}
		msg = createJSON(extendView, segmentMap);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}

		JsonMap reqMap = JsonMap
				.create()
				.put("OpticalSegmentCreateReq",
						JsonMap.create().put("OpticalSegmentForJson",
								segmentMap)
								.put("OpticalStaffInfoForJson",
										JsonMap.create()
												.put("staffId",
														SysUser.getStaffId())
												.put("staffName",
														SysUser.getName())
												.put("localNetId",
														SysUser.getLocalNetId())
												.put("areaId",
														SysUser.getAreaId())));
		// The server code sits at the top level of the request, beside OpticalSegmentCreateReq.
		// The JsonMap is then turned into text and parsed back with fastjson to get the JSONObject
		// that ServiceRequest takes.
		reqMap.put("server", SysUser.getServerCode());
		JSONObject reqObject = JSONObject.parseObject(reqMap.toString());
		ServiceRequest sendRequest = new ServiceRequest(reqObject,
				"rms2MosService", "generalOpticalSegmentSave",
				new OpticalResultForJsonCallback(this), this);
		sendRequest.send();
	}

	/**
	 * Unlike the cable segment save, base and extension fields go into separate maps, RoomForJson
	 * and Others. stationcode comes from the 560 result and is null if no station was picked that
	 * way.
	 */
	final void saveMachineRoom() {
		JsonMap jMap = new JsonMap();
		Msg msg = createJSON(mainView, jMap);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}

		JsonMap others = new JsonMap();
		msg = createJSON(extendView, others);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// 添加局站编码
		jMap.put("stationcode", this.stationCode);

		JsonMap reqMap = JsonMap
				.create()
				.put("RoomCreateReq",
						JsonMap.create().put("RoomForJson", jMap).put("Others",
								others)
								.put("StaffInfoForJson",
										JsonMap.create()
												.put("staffId",
														SysUser.getStaffId())
												.put("staffName",
														SysUser.getName())
												.put("localNetId",
														SysUser.getLocalNetId())
												.put("areaId",
														SysUser.getAreaId())));

		Log.e("json", reqMap.toString());
		reqMap.put("server", SysUser.getServerCode());
		JSONObject reqObject = JSONObject.parseObject(reqMap.toString());
		ServiceRequest sendRequest = new ServiceRequest(reqObject,
				"rms2MosService", "generalRoomSave",
				new ResultForJsonCallback(this), this);
		sendRequest.send();
	}

	/**
	 * Fixes status to U and statusname to 在用 in the extension map, matching the locked spinner set
	 * up in initView. It also adds the user's local net, area code and area name to the station
	 * map before sending to generalStationSave with ResultForJsonSaveCallback.
	 */
	final void saveStation() {

		JsonMap jMap = new JsonMap();
		Msg msg = createJSON(mainView, jMap);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}

		JsonMap others = new JsonMap();
		msg = createJSON(extendView, others);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}

		others.put("statusname", "在用");
		others.put("status", "U");
		jMap.put("localNetId", SysUser.getLocalNetId());
		jMap.put("areaCode", SysUser.getAreaId());
		jMap.put("areaName", SysUser.getAreaName());
		JsonMap reqMap = JsonMap
				.create()
				.put("StationCreateReq",
						JsonMap.create().put("StationForJson", jMap)
								.put("Others", others)
								.put("StaffInfoForJson",
										JsonMap.create()
												.put("staffId",
														SysUser.getStaffId())
												.put("staffName",
														SysUser.getName())
												.put("localNetId",
														SysUser.getLocalNetId())
												.put("areaId",
														SysUser.getAreaId())));
		Log.e("json", reqMap.toString());
		reqMap.put("server", SysUser.getServerCode());
		JSONObject reqObject = JSONObject.parseObject(reqMap.toString());

		ServiceRequest sendRequest = new ServiceRequest(reqObject,
				"rms2MosService", "generalStationSave",
				new ResultForJsonSaveCallback(this), this);
		sendRequest.send();
	}

	/**
	 * Has the same two-map shape as the room save. If both number fields are visible (view ids
	 * 40005107 and 40005108 in the base section), beginNo and endNo are sent as well.
	 */
	final void saveWell() {
		JsonMap jMap = new JsonMap();
		Msg msg = createJSON(mainView, jMap);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}

		JsonMap others = new JsonMap();
		msg = createJSON(extendView, others);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Both casts and the getVisibility calls below assume the base page contains these two
		// views.
		EditLabelText4C from = (EditLabelText4C) mainView
				.findViewById(ValueConverter.toInt(40005107));
		EditLabelText4C to = (EditLabelText4C) mainView
				.findViewById(ValueConverter.toInt(40005108));

		if (from.getVisibility() == View.VISIBLE
				&& to.getVisibility() == View.VISIBLE) {
			// Both fields need a non-null value, and the begin number must then be strictly below
			// the end number. Example: begin 5 with end 3, or 5 with 5, shows the toast and stops;
			// 3 with 5 passes. getData is parsed with Integer.parseInt, which throws
			// NumberFormatException on non-numeric text.
			boolean isNotNull = from.getValue() != null
					& to.getValue() != null;
			if (!isNotNull) {
				Toast.makeText(getApplicationContext(), "起始序号和终止序号不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (Integer.parseInt(from.getData()) >= Integer
					.parseInt(to.getData())) {
				Toast.makeText(getApplicationContext(), "起始序号不能小于终止序号！",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// code is set from the text of the field with id 40005080, and the user's local net, staff
		// id and name are added as operator details.
		String roomCode = PageBuilder.getValueText(mainView.findViewById(ValueConverter.toInt(40005080)));
		jMap.put("code", roomCode);
		jMap.put("localNetId", SysUser.getLocalNetId());
		jMap.put("operator", SysUser.getStaffId());
		jMap.put("operatorName", SysUser.getName());

		JsonMap reqMap = null;
		// The same visibility test picks between a request carrying beginNo and endNo and one
		// without them. Both carry isBatchCreate.
		if (from.getVisibility() == View.VISIBLE
				&& to.getVisibility() == View.VISIBLE) {
			reqMap = JsonMap
					.create()
					.put("WellCreateReq",
							JsonMap.create()
									.put("isBatchCreate", isBatchCreate)
									.put("beginNo",
											Integer.parseInt(from.getData()))
									.put("endNo", Integer.parseInt(to.getData()))
									.put("WellForJson", jMap)
									.put("Others", others)
									.put("StaffInfoForJson",
											JsonMap.create()
													.put("staffId",
															SysUser.getStaffId())
													.put("staffName",
															SysUser.getName())
													.put("localNetId",
															SysUser.getLocalNetId())
													.put("areaId",
															SysUser.getAreaId())));
			Log.e("json", reqMap.toString());
		} else {
			reqMap = JsonMap
					.create()
					.put("WellCreateReq",
							JsonMap.create()
									.put("isBatchCreate", isBatchCreate)
									.put("WellForJson", jMap)
									.put("Others", others)
									.put("StaffInfoForJson",
											JsonMap.create()
													.put("staffId",
															SysUser.getStaffId())
													.put("staffName",
															SysUser.getName())
													.put("localNetId",
															SysUser.getLocalNetId())
													.put("areaId",
															SysUser.getAreaId())));
			Log.e("json", reqMap.toString());
		}
		// ResultForJsonSubmitCallback handles the reply. No server code is added to the well
		// request.
		ServiceRequest sendRequest = new ServiceRequest(
				JSONObject.parseObject(reqMap.toString()), "rms2MosService",
				"generalWellSave", new ResultForJsonSubmitCallback(this), this);
		sendRequest.send();
	}

	/**
	 * Asks 是否确认保存? first. 确认 is handled by AddDeviceSaveClickListener and 取消 by
	 * MessageDialogCloseClickListener, and both are given the dialog.
	 */
	final void showTwoConfirmationDialog() {
		MessageDialog msgDialog = new MessageDialog(this);
		msgDialog.setMessage("是否确认保存?");
		msgDialog.setPositiveButton("确认",
				new AddDeviceSaveClickListener(this, msgDialog));
		msgDialog.setNegativeButton("取消",
				new MessageDialogCloseClickListener(this, msgDialog));
		msgDialog.show();
	}

	/**
	 * 保存
	 */
	final void onSave() {
		// Generic device save. Base fields go into device together with fixed localnetId,
		// serviceareaId, priority 999, subtype (the current devicetype) and sts 30. Extension
		// fields go into subDevice. Validation checks the base section before the extension
		// section and stops at the first message. No server code is added, unlike the optical
		// saves.
		JsonMap jMap = new JsonMap();
		Msg msg = createJSON(mainView, jMap);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}
		JsonMap subDeviceMap = null;
		jMap.put("localnetId", SysUser.getLocalNetId())
				.put("serviceareaId", SysUser.getAreaId()).put("priority", "999")
				.put("subtype", devicetype).put("sts", "30");
		subDeviceMap = new JsonMap();
		msg = createJSON(extendView, subDeviceMap);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}

		JsonMap reqMap = JsonMap
				.create()
				.put("device",
						jMap)
				.put("subDevice",
						subDeviceMap)
				.put("AllDeviceStaffInfoForJson",
						JsonMap.create()
								.put("staffId", SysUser.getStaffId())
								.put("localNetId", SysUser.getLocalNetId())
								.put("areaId", SysUser.getAreaId())
								.put("staffName", SysUser.getName()));
		JSONObject reqObject = JSONObject.parseObject(reqMap.toString());
		ServiceRequest sendRequest = new ServiceRequest(reqObject,
				"rms2MosService", "generalDeviceSave",
				new AddDeviceResultCallback(this), this);
		sendRequest.send();
	}

	/**
	 * 光缆保存
	 */
	final void onOpticalCableSave() {

		// Uses only the extension section, because the cable layouts built by initextendView have
		// no base section and leave mainView null. resSpecId is fixed at 401101.
		JsonMap jMap = new JsonMap();
		Msg msg = createJSON(extendView, jMap);
		if (msg != null && msg.getCode() > 0) {
			Toast.makeText(getApplicationContext(), msg.getMsgInfo(),
					Toast.LENGTH_SHORT).show();
			return;
		}
		JsonMap deviceMap = new JsonMap();
		deviceMap
				.put("localNetId", SysUser.getLocalNetId())
				.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName())
				.put("areaId", SysUser.getAreaId());
		JsonMap reqMap = JsonMap.create()
				.put("OpticalCableForJson", jMap)
				.put("OpticalStaffInfoForJson", deviceMap);

		jMap.put("localNetId", SysUser.getLocalNetId());
		jMap.put("resSpecId", "401101");

		Log.e("mainJson", jMap.toString());
		JsonMap sendJson = JsonMap.create().put("OpticalCableCreateReq",
				reqMap);
		sendJson.put("server", SysUser.getServerCode());
		JSONObject reqObject = JSONObject.parseObject(sendJson.toString());
		ServiceRequest sendRequest = new ServiceRequest(reqObject,
				"rms2MosService", "generalOpticalCableSave",
				new AddDeviceOpticalResultCallback(this), this);
		sendRequest.send();
	}

	/**
	 * 字典查询
	 */
	final void qryDictionary(String categoryId, final SpinnerView4C view) {
		// Asks querydictionarybyparameter for the entries of one dictionary category, passing
		// categoryId as the categoryid parameter. The target spinner and this activity are handed
		// to SpinnerDictionaryCallback.
		JsonMap sendMap = JsonMap
				.create()
				.put("DictionaryQueryRequest",
						JsonMap.create()
								.put("DictionaryType",
										"dictionary")
								.put("DictionaryParameters",
										JsonMap
												.create()
												.put("DictionaryParameter",
														JsonMap.create().put(
																"ParameterID",
																"categoryid")
																.put("ParameterValue",
																		categoryId)
												)));
		JSONObject reqObject = JSONObject.parseObject(sendMap.toString());
		ServiceRequest sendRequest = new ServiceRequest(reqObject,
				"rms2MosService", "querydictionarybyparameter",
				new SpinnerDictionaryCallback(this, view), this);
		// The progress indicator is turned on for this call only; the other requests here leave it
		// at its default.
		sendRequest.setShowProgress(true);
		sendRequest.send();
	}

	/**
	 * 上游设备查询
	 */
	private final void qryUpDeviceInfo(String type, String resourceId) {
		// Clears the shared upDeviceInfoMap before sending, so no entries from an earlier query
		// remain when refreshData next reads it. The callers here always pass type "2" with a
		// connector id.
		upDeviceInfoMap.clear();
		JsonMap sendJsonMap = JsonMap
				.create()
				.put("QUERY_DEVICE_UP_INFO_Request",
						JsonMap.create()
								.put("LOCAL_NET_ID", SysUser.getLocalNetId())
								.put("TYPE", type)
								.put("RESOURCE_ID", resourceId)
								.put("ACCESS_INFO",
										JsonMap.create()
												.put("STAFF_ID",
														SysUser.getStaffId())
												.put("STAFF_NAME",
														SysUser.getLoginName())));
		// STAFF_NAME carries the login name rather than the display name used by the save
		// requests.
		JSONObject reqObject = sendJsonMap.toJSONObject();
		ServiceRequest sendRequest = new ServiceRequest(reqObject,
				"rms2MosService", "queryDeviceUpInfo",
				new DeviceRelationCallback(this), this);
		sendRequest.send();
	}

	/**
	 * 根据上游设备信息刷新相关设备信息
	 */
	final void refreshData(final HashMap<String, String> map, View view) {
		// Returns at once when either argument is null; otherwise the field values come from
		// upDeviceInfoMap, not from the map argument. Each value is written only when it is
		// non-empty, so a missing key leaves the current field unchanged.
		if (map == null || view == null) {
			return;
		}

		// With upQueryType 20017 only the OLT id, name, port and IP are filled. For any other type
		// the OBD device and connector fields are filled as well.
		if ("20017".equalsIgnoreCase(upQueryType)) {
			String oltId = upDeviceInfoMap.get("olt_id");
			if (!StringUtil.isEmpty(oltId)) {
				PageBuilder.setValue(extendView, "oltdeviceid", oltId);
			}
			String oltName = upDeviceInfoMap.get("olt_name");
			if (!StringUtil.isEmpty(oltName)) {
				PageBuilder.setValue(extendView, "oltdevicename", oltName);
			}
			String oltPortId = upDeviceInfoMap.get("olt_port_id");
			if (!StringUtil.isEmpty(oltPortId)) {
				PageBuilder.setValue(extendView, "ponportid", oltPortId);
			}
			String oltPortName = upDeviceInfoMap.get("olt_port_name");
			if (!StringUtil.isEmpty(oltPortName)) {
				PageBuilder.setValue(extendView, "ponportname", oltPortName);
			}
			String oltIp = upDeviceInfoMap.get("olt_ip");
			if (!StringUtil.isEmpty(oltIp)) {
				PageBuilder.setValue(extendView, "oltipaddress", oltIp);
			}
		} else {
			String oltId = upDeviceInfoMap.get("olt_id");
			if (!StringUtil.isEmpty(oltId)) {
				PageBuilder.setValue(extendView, "oltdeviceid", oltId);
			}
			String oltName = upDeviceInfoMap.get("olt_name");
			if (!StringUtil.isEmpty(oltName)) {
				PageBuilder.setValue(extendView, "oltdevicename", oltName);
			}
			String oltPortId = upDeviceInfoMap.get("olt_port_id");
			if (!StringUtil.isEmpty(oltPortId)) {
				PageBuilder.setValue(extendView, "ponportid", oltPortId);
			}
			String oltPortName = upDeviceInfoMap.get("olt_port_name");
			if (!StringUtil.isEmpty(oltPortName)) {
				PageBuilder.setValue(extendView, "ponportname", oltPortName);
			}
			String oltIp = upDeviceInfoMap.get("olt_ip");
			if (!StringUtil.isEmpty(oltIp)) {
				PageBuilder.setValue(extendView, "oltipaddress", oltIp);
			}
			String obdId = upDeviceInfoMap.get("obd_id");
			if (!StringUtil.isEmpty(obdId)) {
				PageBuilder.setValue(extendView, "gfdeviceid", obdId);
			}
			String obdName = upDeviceInfoMap.get("obd_name");
			if (!StringUtil.isEmpty(obdName)) {
				PageBuilder.setValue(extendView, "gfdevicename", obdName);
			}
			String obdConnectorId = upDeviceInfoMap.get("obd_connector_id");
			if (!StringUtil.isEmpty(obdConnectorId)) {
				PageBuilder.setValue(extendView, "upperoddportid", obdConnectorId);
			}
			String obdConnectorName = upDeviceInfoMap.get("obd_connector_name");
			if (!StringUtil.isEmpty(obdConnectorName)) {
				PageBuilder.setValue(extendView, "upperoddportname", obdConnectorName);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without extras an error toast is shown, and the method returns before setContentView,
		// leaving the activity with no content and devicetype empty.
		super.onCreate(savedInstanceState);
		myLocation = new BaiduLocationHelper();
		myLocation.setCallback(this);
		mLocationManager = LocationTracker.getInstance();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null) {
			AlertDialog.makeToast(getApplicationContext(), MsgType.ERROR, "页面参数为空,无法初始化界面").show();
			return;

		}
		devicetype = bundle.getString("DEVICE_TYPE");
		devicetypename = bundle.getString("devicetypename");
		extendViewCode = bundle.getString("UI_CODE");
		// initView must run before initSpinnerViewData because it creates extendView. Only the
		// extension section gets spinner listeners.
		setContentView(initView());
		initSpinnerViewData(extendView);
	}

	/**
	 * Inflates a label-plus-checkbox row. Only the click listener is wired; the box starts in its
	 * layout's default state.
	 */
	private View createIsBatchCreateCheckBox(String label, View.OnClickListener listener){
		View view = getLayoutInflater().inflate(R.layout.label_check_box, null);
		TextView textView = (TextView) view.findViewById(R.id.label_check_box_label);
		textView.setText(label);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.label_check_box_checkbox);
		checkBox.setOnClickListener(listener);
		return view;
	}
	
	/**
	 * 拓展或基础属性视图
	 */
	private final ViewGroup initPullExpandView(final String title,
			final String code) {
		// Builds one collapsible section: a title row whose parent toggles the content through
		// ExpandToggleListener, and a content area filled from the page definition stored under
		// code in the page-info preferences. It never returns null. If no definition is stored, or
		// PageBuilder.createPage throws UIException or returns null, the section is returned
		// hidden, so callers can add it to the layout without checking.
		ViewGroup rv = (ViewGroup) getLayoutInflater().inflate(
				R.layout.pull_expend_view1, null);
		final LinearLayout lv = (LinearLayout) rv.findViewWithTag("expand_content");
		// Code 40005076 is the well base page chosen in initView. That section also gets the 批量添加
		// checkbox, added before the page so it appears at the top.
		if("40005076".equalsIgnoreCase(code)){
			lv.addView(createIsBatchCreateCheckBox("批量添加", new BatchCreateCheckListener(this,lv)));
		}
		
		TextView nameTextView = (TextView) rv.findViewWithTag("expand_title");
		((View) nameTextView.getParent()).setOnClickListener(new ExpandToggleListener(this,lv));
		nameTextView.setText(title);

		final PreferenceStore pageInfoStore = new PreferenceStore(
				"com.talrivex.rms.pageinfo");
		String pageInfo = pageInfoStore.contains(code) ? pageInfoStore
				.getString(code) : null;
		if (StringUtil.isEmpty(pageInfo)) {
			rv.setVisibility(View.GONE);
			return rv;
		}
		ArrayList<Variable> paramList = new ArrayList<Variable>();
		View view = null;
		try {
			view = PageBuilder.createPage(this, this, pageInfo, paramList);
		} catch (UIException e) {
			e.printStackTrace();
			rv.setVisibility(View.GONE);
		}
		if (view == null) {
			rv.setVisibility(View.GONE);
			return rv;
		}
		lv.addView(view);
		return rv;
	}

	private final ViewGroup initextendView(ViewGroup rv, String code) {
		// Used for the flat cable layouts. The page is added straight into the passed root, and rv
		// is returned as the section, so extendView then is the whole root layout. Unlike
		// initPullExpandView, it does not check for a missing definition first; a null string is
		// handed to createPage.
		final PreferenceStore pageInfoStore = new PreferenceStore(
				"com.talrivex.rms.pageinfo");
		String pageInfo = null;
		pageInfo = pageInfoStore.contains(code) ? pageInfoStore
				.getString(code) : null;
		ArrayList<Variable> paramList = new ArrayList<Variable>();
		View view = null;
		try {
			view = PageBuilder.createPage(this, this, pageInfo, paramList);
		} catch (UIException e) {
			e.printStackTrace();
		}
		// rv is the root passed in, so when no page is built the whole root layout is hidden.
		if (view == null) {
			rv.setVisibility(View.GONE);
			return rv;
		}
		rv.addView(view);
		return rv;
	}

	private final View initView() {
		// Chooses section pages by device type, and for 60001/60002 also by server code 9.0. 60002
		// on 9.0 gets the fixed segment pages 40005341/40005342, and 60001 on 9.0 the flat page
		// 40005345. Other 60001/60002 cases get a flat page from UI_CODE. Types 30003, 20051 and
		// 91 get fixed base codes with UI_CODE extensions, and every other type gets the 40002026
		// device page. The flat branches leave mainView null.
		View view = this.getLayoutInflater().inflate(R.layout.add_device_activity,
				null);
		TitleBarView titleBarView = (TitleBarView) view
				.findViewById(R.id.title1);
		if ("60001".equalsIgnoreCase(devicetype)) {
			titleBarView.setTitleText(devicetypename + "新增");
		} else {
			titleBarView.setTitleText(devicetypename + "设备新增");
		}
		titleBarView.setLeftBtnClickListener(new BackPressClickListener(this));

		LinearLayout footView = (LinearLayout) view.findViewById(R.id.foot_view);
		mPageFooterBar4Text = new PageFooterBar4Text(this);
		mPageFooterBar4Text.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mPageFooterBar4Text.setMiddleText("保存",
				new AddDeviceConfirmClickListener(this), true);
		footView.addView(mPageFooterBar4Text);
		LinearLayout rootView = (LinearLayout) view
				.findViewById(R.id.add_device_lv);
		if("60002".equalsIgnoreCase(devicetype)&&"9.0".equalsIgnoreCase(SysUser.getServerCode())){
			mainView = initPullExpandView("光缆段基础属性", "40005341");
			rootView.addView(mainView);
			
			extendView = initPullExpandView("光缆段拓展属性", "40005342");
			
			rootView.addView(extendView);
			
			// The field with id 40005364 is made read-only when it is present.
			EditLabelText4C  testLength = (EditLabelText4C) mainView
					.findViewById(ValueConverter.toInt(40005364));
			if (testLength != null) {
				testLength.setEditable(false);
			}
			
		}else if("60001".equalsIgnoreCase(devicetype)&&"9.0".equalsIgnoreCase(SysUser.getServerCode())){
			extendView = initextendView(rootView,"40005345");
		}else if("60001".equalsIgnoreCase(devicetype)||"60002".equalsIgnoreCase(devicetype)){
			extendView = initextendView(rootView,extendViewCode);
		} else if ("30003".equalsIgnoreCase(devicetype)) {
			mainView = initPullExpandView("人井基础属性", "40005076");
			rootView.addView(mainView);
			// 添加拓展属性
			 extendView = initPullExpandView("人井拓展属性",
					 extendViewCode);
			 // The field 40005096 in the extension page is prefilled with the user's name and left
			 // editable. The cast and the calls assume the page contains it.
			 EditLabelText4C renJingRoomNameElt = (EditLabelText4C) extendView
 					.findViewById(ValueConverter.toInt(40005096));
 			renJingRoomNameElt.setValue(SysUser.getName());
 			renJingRoomNameElt.setEditable(true);
			rootView.addView(extendView);
		} else if ("20051".equalsIgnoreCase(devicetype)) {
			mainView = initPullExpandView("局站基础属性", "40005110");
			rootView.addView(mainView);
			// Station status is locked to U/在用: the spinner can neither be edited nor focused.
			mStatus = (SpinnerSelectView4C) mainView
					.findViewById(ValueConverter.toInt(40005293));
			mStatus.setEditable(false);
			mStatus.setEtFocusable(false);
			PageBuilder.setValue(mainView, "status", "U");
			PageBuilder.setValue(mainView, "statusname", "在用");
			extendView = initPullExpandView("局站拓展属性",
					extendViewCode);
			rootView.addView(extendView);

		} else if ("91".equalsIgnoreCase(devicetype)) {
			mainView = initPullExpandView("机房基础属性", "40005226");
			rootView.addView(mainView);
			// 添加拓展属性
			 extendView = initPullExpandView("机房拓展属性",
					 extendViewCode);
			rootView.addView(extendView);
		} else {
			mainView = initPullExpandView("设备基础属性", "40002026");
			rootView.addView(mainView);
			// 添加拓展属性

			 extendView = initPullExpandView("设备拓展属性",
					 extendViewCode);
			rootView.addView(extendView);
		}

		return view;
	}

	private void setOddInfoVisible(int visible) {

		// Shows or hides views 40002651 and 40002652 in the extension section, skipping whichever
		// is absent. It is called from the 104 result handler.
		View tmpOddDeviceCode = extendView
				.findViewById(ValueConverter
						.toInt(40002651));
		if (tmpOddDeviceCode != null) {
			tmpOddDeviceCode.setVisibility(visible);
		}

		View tmpOddPortCode = extendView
				.findViewById(ValueConverter
						.toInt(40002652));
		if (tmpOddPortCode != null) {
			tmpOddPortCode.setVisibility(visible);
		}
	}

	/**
	 * Assumes the clicked view sits two levels below its SpinnerSelectView. It returns null when
	 * the grandparent is any other type, and the click handlers then show 界面出错.
	 */
	private SpinnerSelectView getSpinnerSelectView(View currentView) {
		View parentView = (View) currentView.getParent().getParent();
		if (parentView instanceof SpinnerSelectView) {
			return (SpinnerSelectView) parentView;
		}
		return null;
	}

	/**
	 * 初始化级联下拉框数据
	 */
	private void initSpinnerViewData(ViewGroup root) {
		// Walks the whole view tree depth-first and gives every SpinnerView4C an
		// AddDeviceSpinnerListener; a SpinnerView4C itself is not descended into. It returns
		// quietly for a null root, such as a missing section.
		if (root == null) {
			return;
		}
		int childCount = root.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = root.getChildAt(i);
			if (childView instanceof SpinnerView4C) {
				((SpinnerView4C) childView)
						.setSpinnerDataCallback(new AddDeviceSpinnerListener(this));
			} else if (childView instanceof ViewGroup) {
				initSpinnerViewData((ViewGroup) childView);
			}
		}
	}

	/**
	 * Depth-first walk that validates each child with PageBuilder.getMessage and returns the first
	 * message with a positive code, leaving map partly filled. Otherwise each recognised widget
	 * adds its tag and value, and null is returned. A null root also returns null, which callers
	 * treat as success, so an absent section adds nothing.
	 */
	private final Msg createJSON(ViewGroup root, JsonMap map) {
		if (root == null) {
			return null;
		}
		Msg msg = null;
		int childCount = root.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = root.getChildAt(i);
			// For station type 20051, the two spinners with ids 40005304 and 40005305 in the base
			// section are exempt from validation but are still collected. They are looked up for
			// every child and equals is called on them, so the base page must contain both.
			if ("20051".equalsIgnoreCase(devicetype)) {
				SpinnerSelectView4C endPointLevelSelectView = (SpinnerSelectView4C) mainView
						.findViewById(ValueConverter
								.toInt(40005304));
				SpinnerSelectView4C junxianLevelSelectView = (SpinnerSelectView4C) mainView
						.findViewById(ValueConverter
								.toInt(40005305));
				if (!endPointLevelSelectView.equals(childView)
						&& !junxianLevelSelectView.equals(childView)) {
					msg = PageBuilder.getMessage(childView);
				}
			} else {
				msg = PageBuilder.getMessage(childView);
			}
			if (msg != null && msg.getCode() > 0) {
				return msg;
			}
			// The first matching type wins, and ViewGroup is tested last. A widget that is also a
			// ViewGroup is therefore read as one value, and its children are not visited.
			if (childView instanceof TextView4C) {
				TextView4C txv = (TextView4C) childView;
				map.put(StringUtil.asString(txv.getTag()),
						StringUtil.asString(txv.getText()));
			} else if (childView instanceof EditText4C) {
				EditText4C ev = (EditText4C) childView;
				map.put(StringUtil.asString(ev.getTag()),
						StringUtil.asString(ev.getText()));
			} else if (childView instanceof EditLabelText4C) {
				EditLabelText4C elt = (EditLabelText4C) childView;
				map.put(StringUtil.asString(elt.getTag()),
						StringUtil.asString(elt.getValue()));
			} else if (childView instanceof LabelText4C) {
				LabelText4C elt = (LabelText4C) childView;
				map.put(StringUtil.asString(elt.getTag()),
						StringUtil.asString(elt.getValue()));
			} else if (childView instanceof SpinnerSelectView4C) {
				// A SpinnerSelectView4C adds two entries: its key tag maps to the shown text and
				// its value tag maps to the value.
				SpinnerSelectView4C spv = (SpinnerSelectView4C) childView;
				map.put(StringUtil.asString(spv.getKeyTag()),
						StringUtil.asString(spv.getKeyText()));
				map.put(StringUtil.asString(spv.getValueTag()),
						StringUtil.asString(spv.getValue()));

			} else if (childView instanceof EditIPText) {
				EditIPText spv = (EditIPText) childView;
				map.put(StringUtil.asString(spv.getTag()),
						StringUtil.asString(spv.getValue()));
			} else if (childView instanceof DatePickerView4C) {
				// Date pickers send the picked day with " 00:00:00" appended. An empty value stays
				// "" rather than becoming only the time part.
				DatePickerView4C spv = (DatePickerView4C) childView;
				map.put(StringUtil.asString(spv.getTag()),
						StringUtil.isEmpty(StringUtil.asString(spv.getValue())) ? ""
								: StringUtil.asString(spv.getValue()) + " 00:00:00");

			} else if (childView instanceof ViewGroup) {
				// Containers are searched recursively into the same map, and an error found inside
				// one stops the whole walk.
				msg = createJSON((ViewGroup) childView, map);
				if (msg != null && msg.getCode() > 0) {
					return msg;
				}
			}
		}
		return null;
	}

	/**
	 * Callback set on the Baidu helper in onCreate. A non-empty msg means failure and is only
	 * shown as a toast. On success, types 30003 and 91 write latitude to ypostion and longitude to
	 * xpostion in the extension section, and 20051 writes those tags in the base section. Every
	 * other type writes posy and posx in the base section.
	 */
	@Override
	public void OnFinishLocationListener(LatLng position, String msg) {
		if ("30003".equalsIgnoreCase(devicetype)
				|| "91".equalsIgnoreCase(devicetype)) {
			if (StringUtil.isEmpty(msg)) {
				PageBuilder.setValue(extendView,
						"ypostion".toLowerCase(),
						position.latitude);
				PageBuilder.setValue(extendView,
						"xpostion".toLowerCase(),
						position.longitude);
			} else {
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
		} else if ("20051".equalsIgnoreCase(devicetype)) {
			if (StringUtil.isEmpty(msg)) {
				PageBuilder.setValue(mainView,
						"ypostion".toLowerCase(),
						position.latitude);
				PageBuilder.setValue(mainView,
						"xpostion".toLowerCase(),
						position.longitude);
			} else {
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
		} else if (StringUtil.isEmpty(msg)) {
			PageBuilder.setValue(mainView, "posY".toLowerCase(),
					position.latitude);
			PageBuilder.setValue(mainView, "posX".toLowerCase(),
					position.longitude);
		} else {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 使用已保存的坐标填充位置信息
	 */
	private void getMyLocatioinByDef() {
		// Reads the static MosApp.lastLocation. A null location, or one whose latitude or
		// longitude is exactly 0.0, counts as missing and opens a dialog asking the user to
		// maintain the position first. Otherwise the coordinates go to posy/posx in the base
		// section and to ypostion/xpostion in both sections, covering every tag name
		// OnFinishLocationListener uses.
		MosApp.getInstance();
		Location location = MosApp.lastLocation;
		if (location != null && 0.0 != location.getLatitude()
				&& 0.0 != location.getLongitude()) {
			PageBuilder.setValue(mainView, "posy".toLowerCase(), location.getLatitude());
			PageBuilder.setValue(mainView, "posx".toLowerCase(), location.getLongitude());
			PageBuilder.setValue(extendView, "ypostion".toLowerCase(), location.getLatitude());
			PageBuilder.setValue(extendView, "xpostion".toLowerCase(), location.getLongitude());
			PageBuilder.setValue(mainView, "ypostion".toLowerCase(), location.getLatitude());
			PageBuilder.setValue(mainView, "xpostion".toLowerCase(), location.getLongitude());
		} else {
			MessageDialog msgDialog = new MessageDialog(this);
			msgDialog.setPositiveButton("确定",
					new LocationConfirmClickListener(this, msgDialog));
			msgDialog.setMessage("请先到位置校准功能进行坐标维护!");
			msgDialog.show();
		}
	}

	/**
	 * Needs an A-end spec chosen in base spinner 40005359. The spec value forms operationType
	 * (value + "_dialog") and res_spec_id, server is fixed at 9.0, and keyNodeName/valueNodeName
	 * point at deviceName and devceId. Request 76 ends in the A-end branch of onActivityResult. If
	 * the view is not a SpinnerSelectView4C, the click does nothing.
	 */
	public void onAres4JLClick(View view) {
		View specView = mainView.findViewById(ValueConverter.toInt(40005359));
		if (specView instanceof SpinnerSelectView4C) {
			String value = ((SpinnerSelectView4C) specView).getValue();
			if (StringUtil.isEmpty(value)) {
				AlertDialog.makeToast(this, MsgType.WARN,
						"A端资源规格为空，请选择A端资源规格！").show();
			} else {
				Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
				Bundle bundle = new Bundle();
				bundle.putString("title", ((SpinnerSelectView4C) specView).getKeyText() + "设备查询");
				bundle.putString("operationType", value + "_dialog");
				bundle.putString("res_spec_id", value);
				bundle.putString("server", "9.0");
				bundle.putString("keyNodeName", "deviceName");
				bundle.putString("valueNodeName", "devceId");
				bundle.putInt("resultCode", 76);
				intent.putExtras(bundle);
				startActivityForResult(intent, 76);
			}
		}
	}

	/**
	 * Same A-end pick for pages that keep the start device type in extension spinner 40005050,
	 * using the device selector instead. Both routes share request 76.
	 */
	public void onAresClick(View view) {
		View typeView = extendView.findViewById(ValueConverter.toInt(40005050));
		if (typeView instanceof SpinnerSelectView4C) {
			String value = ((SpinnerSelectView4C) typeView).getValue();
			if (StringUtil.isEmpty(value)) {
				AlertDialog.makeToast(this, MsgType.WARN,
						"起始设备类型为空，请选择起始设备类型！").show();
			} else {
				Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
				Bundle bundle = new Bundle();
				bundle.putString("titleName", ((SpinnerSelectView4C) typeView).getKeyText() + "设备查询");
				bundle.putString("deviceType", value);
				bundle.putInt("resultCode", 76);
				intent.putExtras(bundle);
				startActivityForResult(intent, 76);
			}
		}
	}

	/**
	 * Opens major room category dictionary 2015103005 for the clicked spinner, passing its key and
	 * value tags. The answer arrives as request 552.
	 */
	public void onBMachineRoom(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle bundle = new Bundle();
		SpinnerSelectView spinnerSelectView = getSpinnerSelectView(view);
		if (spinnerSelectView != null) {
			bundle.putString("keyNodeName", StringUtil.asString(spinnerSelectView.getKeyTag()));
			bundle.putString("valueNodeName", StringUtil.asString(spinnerSelectView.getValueTag()));
			bundle.putString("categoryId", "2015103005");
			bundle.putInt("resultCode", 552);
			bundle.putString("title", "机房大类");
			intent.putExtras(bundle);
			startActivityForResult(intent, 552);
		} else {
			Toast.makeText(this, "界面出错！请联系管理员", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Property-right unit picker that writes to the extension section under result 80.
	 * onDepartmentClick is the base-section variant, using 510.
	 */
	public void onCompanyClick(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryDialogActivity");
		Bundle bundle = new Bundle();
		bundle.putString("operation_type", "select_property_right_dept");
		bundle.putString("title", "所属单位");
		bundle.putString("local_net_id", SysUser.getLocalNetId());
		bundle.putInt("resultCode", 80);
		intent.putExtras(bundle);
		startActivityForResult(intent, 80);
	}

	/**
	 * Same unit query as onCompanyClick, sent through SVOQueryActivity with operationType. Result
	 * 510 fills the base section.
	 */
	public void onDepartmentClick(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("local_net_id", SysUser.getLocalNetId());
		bundle.putString("operationType", "select_property_right_dept");
		bundle.putString("title", "所属单位");
		bundle.putInt("resultCode", 510);
		intent.putExtras(bundle);
		startActivityForResult(intent, 510);
	}

	/**
	 * Requires a manufacturer value in base spinner 40002061, which the 102 manufacturer result
	 * sets. Model spinner 40002036 supplies keyNodeName and valueNodeName, so the generic fallback
	 * in onActivityResult writes the chosen model into it.
	 */
	public void onDeviceModel(View view) {
		SpinnerSelectView modelView = (SpinnerSelectView) mainView
				.findViewById(ValueConverter.toInteger("40002036"));
		String value = ((SpinnerSelectView) mainView
				.findViewById(ValueConverter.toInteger("40002061"))).getValue();
		if (StringUtil.isEmpty(value)) {
			Toast.makeText(getApplicationContext(), "请先选择厂商", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
			Bundle bundle = new Bundle();
			bundle.putString("title", "型号选择");
			bundle.putString("resultCode", "38");
			bundle.putString("factory_id", value);
			bundle.putString("sub_type", devicetype);
			bundle.putString("operationType", "deviceModel_select");
			bundle.putString("keyNodeName", StringUtil.asString(modelView.getKeyTag()));
			bundle.putString("valueNodeName", StringUtil.asString(modelView.getValueTag()));
			intent.putExtras(bundle);
			startActivityForResult(intent, 38);
		}
	}

	/**
	 * Request 102 is shared with onOddEvn. onActivityResult tells them apart by whether the result
	 * holds devceId.
	 */
	public void onFactoryClick(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("operationType", "factory_select");
		bundle.putInt("resultCode", 102);
		intent.putExtras(bundle);
		startActivityForResult(intent, 102);
	}

	/**
	 * Picks a device of type 20041. Result 101 fills gjdeviceid and gjdevicename.
	 */
	public void onGJEvn(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "光交接箱");
		bundle.putString("deviceType", "20041");
		bundle.putInt("resultCode", 101);
		intent.putExtras(bundle);
		startActivityForResult(intent, 101);
	}

	/**
	 * Opens splitter level dictionary 1500054 for the clicked spinner. The 104 result also toggles
	 * the upper-splitter views.
	 */
	public void onLevelEvn(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle bundle = new Bundle();
		SpinnerSelectView spinnerSelectView = getSpinnerSelectView(view);
		if (spinnerSelectView != null) {
			bundle.putString("keyNodeName", StringUtil.asString(spinnerSelectView.getKeyTag()));
			bundle.putString("valueNodeName", StringUtil.asString(spinnerSelectView.getValueTag()));
			bundle.putString("categoryId", "1500054");
			bundle.putInt("resultCode", 104);
			bundle.putString("title", "分光器级别");
			intent.putExtras(bundle);
			startActivityForResult(intent, 104);
		} else {
			Toast.makeText(this, "界面出错！请联系管理员", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Requires an upper splitter in extension spinner 40002373. upQueryType is set before launch
	 * so that refreshData fills only the OLT fields for this pick, and result 98 stores the parent
	 * port.
	 */
	public void onObdCtrEvn(View view) {
		String deviceId = StringUtil.toText(((SpinnerSelectView4C) extendView
				.findViewById(ValueConverter.toInt(40002373))).getValue());
		if (StringUtil.isEmpty(deviceId)) {
			Toast.makeText(this, "请先选择上联分光器！", Toast.LENGTH_SHORT).show();
		} else {
			upQueryType = "20017";
			Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
			Bundle bundle = new Bundle();
			bundle.putString("device_id", deviceId);
			bundle.putString("device_type", "20017");
			bundle.putInt("resultCode", 98);
			bundle.putString("stsFilter", "10");
			// The array put replaces the string under the same key, so the picker receives
			// stsFilter as the String array {"10"}.
			bundle.putStringArray("stsFilter", new String[]{"10"});
			intent.putExtras(bundle);
			startActivityForResult(intent, 98);
		}
	}

	/**
	 * Type 20017 device picker. Result 99 becomes the parent device and clears one dependent view
	 * first.
	 */
	public void onObdEvn(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "分光器");
		bundle.putString("deviceType", "20017");
		bundle.putInt("resultCode", 99);
		intent.putExtras(bundle);
		startActivityForResult(intent, 99);
	}

	/**
	 * Same as onObdCtrEvn, but reads the splitter from 40002651 and returns under 103, which fills
	 * the upperoddport fields.
	 */
	public void onOddCtrEvn(View view) {
		String deviceId = StringUtil.toText(((SpinnerSelectView4C) extendView
				.findViewById(ValueConverter.toInt(40002651))).getValue());
		if (StringUtil.isEmpty(deviceId)) {
			Toast.makeText(this, "请先选择上联分光器！", Toast.LENGTH_SHORT).show();
		} else {
			upQueryType = "20017";
			Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
			Bundle bundle = new Bundle();
			bundle.putString("device_id", deviceId);
			bundle.putString("device_type", "20017");
			bundle.putInt("resultCode", 103);
			bundle.putString("stsFilter", "10");
			bundle.putStringArray("stsFilter", new String[]{"10"});
			intent.putExtras(bundle);
			startActivityForResult(intent, 103);
		}
	}

	/**
	 * Upper splitter picker. It returns under 102 with devceId, and the pick is stored as
	 * upperoddid/upperoddname.
	 */
	public void onOddEvn(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "选择分光器");
		bundle.putString("deviceType", "20017");
		bundle.putInt("resultCode", 102);
		intent.putExtras(bundle);
		startActivityForResult(intent, 102);
	}

	/**
	 * Requires a device in extension spinner 40002344. upQueryType 20042 makes refreshData fill
	 * the OBD fields as well as the OLT ones, and result 96 fills gfconnectorid/gfconnectorname.
	 */
	public void onOdpCtrEvn(View view) {
		String deviceId = StringUtil.toText(((SpinnerSelectView4C) extendView
				.findViewById(ValueConverter.toInt(40002344))).getValue());
		if (StringUtil.isEmpty(deviceId)) {
			Toast.makeText(this, "请先选择所属光分线盒！", Toast.LENGTH_SHORT).show();
		} else {
			upQueryType = "20042";
			Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
			Bundle bundle = new Bundle();
			bundle.putString("device_id", deviceId);
			bundle.putString("device_type", "20042");
			bundle.putInt("resultCode", 96);
			bundle.putString("stsFilter", "10");
			bundle.putStringArray("stsFilter", new String[]{"10"});
			intent.putExtras(bundle);
			startActivityForResult(intent, 96);
		}
	}

	/**
	 * Result 97 fills gfdeviceid and gfdevicename.
	 */
	public void onOdpEvn(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "光分线盒");
		bundle.putString("deviceType", "20042");
		bundle.putInt("resultCode", 97);
		intent.putExtras(bundle);
		startActivityForResult(intent, 97);
	}

	/**
	 * Type 6001 picker. Result 95 clears three dependent views before storing the OLT.
	 */
	public void onOltEvn(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "olt设备");
		bundle.putString("deviceType", "6001");
		bundle.putInt("resultCode", 95);
		intent.putExtras(bundle);
		startActivityForResult(intent, 95);
	}

	/**
	 * Cable picker for type 60001. Request 67 writes optcblid and ocablename into both sections.
	 */
	public void onOptcblClick(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "光缆设备查询");
		bundle.putString("deviceType", "60001");
		bundle.putInt("resultCode", 67);
		intent.putExtras(bundle);
		startActivityForResult(intent, 67);
	}

	/**
	 * Requires the spinner with view id 40005040 to be set. The result under 52 is written to
	 * mainView when it holds a stationid field, and to extendView otherwise.
	 */
	public void onOpticalStationClick(View view) {
		if (StringUtil.isEmpty(((SpinnerSelectView) extendView.findViewById(ValueConverter
				.toInteger("40005040").intValue())).getValue())) {
			Toast.makeText(getApplicationContext(), "请先选择所属单位", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
			Bundle bundle = new Bundle();
			bundle.putString("operationType", "tejz_select");
			bundle.putString("title", "所属局站");
			bundle.putString("select", "station_mc");
			bundle.putInt("resultCode", 52);
			intent.putExtras(bundle);
			startActivityForResult(intent, 52);
		}
	}

	/**
	 * The OLT id comes from 40002355 for type 6002 and from 40002644 for type 20017. Any other
	 * device type leaves it empty, so only the toast appears. Result 94 clears two views and
	 * stores the PON port.
	 */
	public void onPonEvn(View view) {
		String deviceId = "";
		if ("6002".equalsIgnoreCase(devicetype)) {
			deviceId = StringUtil.toText(((SpinnerSelectView4C) extendView
					.findViewById(ValueConverter.toInt(40002355))).getValue());
		} else if ("20017".equalsIgnoreCase(devicetype)) {
			deviceId = StringUtil.toText(((SpinnerSelectView4C) extendView
					.findViewById(ValueConverter.toInt(40002644))).getValue());
		}
		if (StringUtil.isEmpty(deviceId)) {
			Toast.makeText(this, "请先选择OLT！", Toast.LENGTH_SHORT).show();
		} else {
			upQueryType = "6001";
			Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
			Bundle bundle = new Bundle();
			bundle.putString("device_id", deviceId);
			bundle.putString("device_type", "6001");
			bundle.putInt("resultCode", 94);
			bundle.putString("stsFilter", "10");
			bundle.putStringArray("stsFilter", new String[]{"10"});
			intent.putExtras(bundle);
			startActivityForResult(intent, 94);
		}
	}

	/**
	 * Both project pickers use project_info_select. Result 511 stores the choice as
	 * projectcode/projectname, and onProjectCodeClick's 520 stores it as projectid/projectname.
	 */
	public void onProjectClick(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("local_net_id", SysUser.getLocalNetId());
		bundle.putString("operationType", "project_info_select");
		bundle.putString("title", "工程名称");
		bundle.putInt("resultCode", 511);
		intent.putExtras(bundle);
		startActivityForResult(intent, 511);
	}

	/**
	 * Request 520 is matched by requestCode in onActivityResult, after all the resultCode
	 * branches.
	 */
	public void onProjectCodeClick(View view) {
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
	 * Needs a station id already present in the base TextView4C tagged stationid. A new 52 result
	 * blanks the room, so changing the station forces a new room pick.
	 */
	public void onRoomEvn(View view) {
		String stationId = ((TextView4C) mainView.findViewWithTag("stationid")).getText().toString();
		if (StringUtil.isEmpty(stationId)) {
			Toast.makeText(getApplicationContext(), "请先选择所属局站", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
			Bundle bundle = new Bundle();
			bundle.putString("select", "room");
			bundle.putString("title", "机房选择");
			bundle.putInt("resultCode", 36);
			bundle.putString("jz_id", stationId);
			bundle.putString("operationType", "tejf_select");
			intent.putExtras(bundle);
			startActivityForResult(intent, 36);
		}
	}

	/**
	 * No extras are passed. The result comes back as request 560 carrying stationId, stationName
	 * and stationCode.
	 */
	public void onRoomStationClick(View view) {
		startActivityForResult(new Intent("com.talrivex.ui.activity.BelongsStationActivity"), 560);
	}

	public void onSMachineRoom(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle bundle = new Bundle();
		String value = ((SpinnerSelectView) extendView
				.findViewById(ValueConverter.toInteger("40005232"))).getValue();
		if (StringUtil.isEmpty(value)) {
			Toast.makeText(getApplicationContext(), "请先选择机房大类", Toast.LENGTH_SHORT).show();
		} else {
			// Maps major category "1", "2" or "3", read from extension spinner 40005232, to a
			// minor dictionary. Any other value leaves categoryId unset in the extras.
			SpinnerSelectView spinnerSelectView = getSpinnerSelectView(view);
			if (spinnerSelectView != null) {
				bundle.putString("keyNodeName", StringUtil.asString(spinnerSelectView.getKeyTag()));
				bundle.putString("valueNodeName", StringUtil.asString(spinnerSelectView.getValueTag()));
				// 按机房大类选择小类字典
				if ("1".equals(value)) {
					bundle.putString("categoryId", "2015103006");
				} else if ("2".equals(value)) {
					bundle.putString("categoryId", "2015103007");
				} else if ("3".equals(value)) {
					bundle.putString("categoryId", "2015103008");
				}
				bundle.putInt("resultCode", 553);
				bundle.putString("title", "机房小类");
				intent.putExtras(bundle);
				startActivityForResult(intent, 553);
			} else {
				Toast.makeText(this, "界面出错！请联系管理员", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Same station query as onOpticalStationClick, without the unit check.
	 */
	public void onStationClick(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
		Bundle bundle = new Bundle();
		bundle.putString("operationType", "tejz_select");
		bundle.putString("title", "所属局站");
		bundle.putString("select", "station_mc");
		bundle.putInt("resultCode", 52);
		intent.putExtras(bundle);
		startActivityForResult(intent, 52);
	}

	/**
	 * Z-end counterpart of onAres4JLClick, using base spinner 40005361 and request 75.
	 */
	public void onZres4JLClick(View view) {
		View specView = mainView.findViewById(ValueConverter.toInt(40005361));
		if (specView instanceof SpinnerSelectView4C) {
			String value = ((SpinnerSelectView4C) specView).getValue();
			if (StringUtil.isEmpty(value)) {
				AlertDialog.makeToast(this, MsgType.WARN,
						"Z端资源规格为空，请选择Z端资源规格！").show();
			} else {
				Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
				Bundle bundle = new Bundle();
				bundle.putString("title", ((SpinnerSelectView4C) specView).getKeyText() + "设备查询");
				bundle.putString("operationType", value + "_dialog");
				bundle.putString("res_spec_id", value);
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
	 * Z-end counterpart of onAresClick, using extension spinner 40005052 and request 75.
	 */
	public void onZresClick(View view) {
		View typeView = extendView.findViewById(ValueConverter.toInt(40005052));
		if (typeView instanceof SpinnerSelectView4C) {
			String value = ((SpinnerSelectView4C) typeView).getValue();
			if (StringUtil.isEmpty(value)) {
				AlertDialog.makeToast(this, MsgType.WARN,
						"终止设备类型为空，请选择终止设备类型！").show();
			} else {
				Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
				Bundle bundle = new Bundle();
				bundle.putString("titleName", ((SpinnerSelectView4C) typeView).getKeyText() + "设备查询");
				bundle.putString("deviceType", value);
				bundle.putInt("resultCode", 75);
				intent.putExtras(bundle);
				startActivityForResult(intent, 75);
			}
		}
	}

	/**
	 * Picks a device of type 2001. Result 100 fills parentdeviceid and parentdevicename for any
	 * device type.
	 */
	public void qryUpDevice(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "交换机");
		bundle.putString("deviceType", "2001");
		bundle.putInt("resultCode", 100);
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);
	}

}
