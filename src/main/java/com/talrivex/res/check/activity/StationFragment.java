/*
 * Shows a station form built at runtime from a stored page description, and sends it to
 * rms2MosService's asgnResInterface to add a station, update one, or record its coordinates.
 * onCreateView builds the page and wires the pickers. When the hosting ResMoveFragmentActivity
 * marks an edit, it also loads the record through queryStationInfo so readData can fill the form.
 * Insert and update take their fields from dataLst, and an add made while the isOffLogin flag is
 * set is stored in the local cache instead of being sent. Replies come back to addReadResult,
 * readData and modifyReadResult, whose names are handed to ServiceRequest, while location fixes go
 * through onFinishLocationListener to addLongitude.
 */
package com.talrivex.res.check.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.framework.cache.CacheHelper;
import com.talrivex.res.check.R;
import com.talrivex.res.check.bean.OfflineResInfoSaveBean;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BaiduLocationHelper;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Must be hosted by ResMoveFragmentActivity, since onCreateView casts getActivity() to it. That
 * activity's layout must also contain the res_save button looked up in onActivityCreated.
 */
public class StationFragment extends Fragment {
	/**
	 * Root of the generated page; onActivityResult writes returned values into it by field name.
	 */
	private View view;
	/**
	 * Container inside the generated page, found by its numeric id; spinnerClick wires pickers in
	 * it and readData fills it.
	 */
	LinearLayout layout;
	private Context context;
	private Button mSaveBtn;
	// 添加局站状态true为添加，false为修改
	boolean isAddStation;
	/**
	 * Station id, set only in edit mode; it is sent as id0 for update and position requests and as
	 * id for the select.
	 */
	private String mID;
	/**
	 * Form values for insert and update. From each map only the first key its key set yields is
	 * read, and the key "mc" also supplies the station name used for the offline duplicate check.
	 */
	ArrayList<HashMap<String, String>> dataLst = new ArrayList<HashMap<String, String>>();

	int spinnerClickID;
	/**
	 * Configured in onCreateView to stop after two fixes with a scan span of 0 and to report to
	 * onFinishLocationListener.
	 */
	BaiduLocationHelper mLocation;

	/**
	 * Returns the grandparent of a clicked child when it is a SpinnerSelectView, else null. The
	 * view needs at least two ancestors, because a null first getParent() makes the second call
	 * throw.
	 */
	final SpinnerSelectView getSpinnerSelectView(View view) {
		View parentView = (View) view.getParent().getParent();
		if (parentView instanceof SpinnerSelectView) {
			return (SpinnerSelectView) parentView;
		}
		return null;
	}

	/**
	 * Wires the station type, property right and status pickers to filter dialogs fed by their
	 * array resources, and the two area pickers to the shared onClickListener. Each lookup assumes
	 * the generated page contains that id; a missing one makes the following call throw.
	 */
	private void spinnerClick(LinearLayout layout) {
		// 局站类型
		final int type = R.array.station_type;
		final SpinnerSelectView spinnerSelectView = (SpinnerSelectView) layout
				.findViewById(ValueConverter.toInt(40001283));
		// Image clicks and text clicks get separate listeners built with the same arguments. The
		// key and value tags are read once, here, and passed in with the values they hold at
		// wiring time.
		spinnerSelectView.setOnRightImageClickListener(new OnFilterDiaClickListener(this,
				type, 40001283, "请选择局站类型",
				(String) spinnerSelectView.getKeyTag(),
				(String) spinnerSelectView.getValueTag()));
		spinnerSelectView.setOnEditTextClickListener(new OnFilterDiaClickListener(this,
				type, 40001283, "请选择局站类型",
				(String) spinnerSelectView.getKeyTag(),
				(String) spinnerSelectView.getValueTag()));

		// 产权性质
		final int callType = R.array.property_right;
		final SpinnerSelectView spinner = (SpinnerSelectView) layout
				.findViewById(ValueConverter.toInt(40001290));
		spinner.setOnRightImageClickListener(new OnFilterDiaClickListener(
				this, callType, 40001290, "请选择产权性质",
				(String) spinner.getKeyTag(), (String) spinner.getValueTag()));
		spinner.setOnEditTextClickListener(new OnFilterDiaClickListener(
				this, callType, 40001290, "请选择产权性质",
				(String) spinner.getKeyTag(), (String) spinner.getValueTag()));

		// 局站状态
		final int status = R.array.status;
		final SpinnerSelectView statusSpinner = (SpinnerSelectView) layout
				.findViewById(ValueConverter.toInt(40001289));
		statusSpinner.setOnRightImageClickListener(new OnFilterDiaClickListener(
				this, status, 40001289, "请选择状态",
				(String) statusSpinner.getKeyTag(),
				(String) statusSpinner.getValueTag()));
		statusSpinner.setOnEditTextClickListener(new OnFilterDiaClickListener(
				this, status, 40001289, "请选择状态",
				(String) statusSpinner.getKeyTag(),
				(String) statusSpinner.getValueTag()));

		final SpinnerSelectView areaCountry = (SpinnerSelectView) layout
				.findViewById(ValueConverter.toInt(40001296));
		// The area pickers share the StationClickListener that the save button also uses, so one
		// listener handles all three views.
		areaCountry.setOnRightImageClickListener(onClickListener);
		areaCountry.setOnEditTextClickListener(onClickListener);

		final SpinnerSelectView areaCity = (SpinnerSelectView) layout
				.findViewById(ValueConverter.toInt(40001297));
		areaCity.setOnRightImageClickListener(onClickListener);
		areaCity.setOnEditTextClickListener(onClickListener);
	}

	// 定位完成后上传经纬度
	LocationCallback onFinishLocationListener = new LocationCallback() {
		public void OnFinishLocationListener(LatLng location, String result) {
			// 获取经纬度
			String longitude = String.valueOf(location.longitude);
			String latitude = String.valueOf(location.latitude);
			addLongitude(longitude, latitude);
		}
	};

	/**
	 * Posts the coordinates for the current mID with operation tejz_position_update; mID is set
	 * only in edit mode. The reply goes to a StationEmptyResponseCallback, not to a named method
	 * of this fragment.
	 */
	public void addLongitude(String longitude, String latitude) {

		JsonMap paraMap = JsonMap.create()
				.put("local_net_id", SysUser.getLocalNetId())
				.put("id0", mID)
				.put("service_area_id", SysUser.getAreaId())
				.put("longitude", longitude)
				.put("latitude", latitude)
				.put("operation_type",
						"tejz_position_update");
		// ServiceRequest is given a fastjson JSONObject, so the JsonMap is serialized and parsed
		// again.
		com.alibaba.fastjson.JSONObject jsonobjecttest2 = com.alibaba.fastjson.JSONObject
				.parseObject(paraMap.toString());
		ServiceRequest serviceRequest = new ServiceRequest(jsonobjecttest2,
				"rms2MosService",
				"asgnResInterface",
				new StationEmptyResponseCallback(this), getActivity());
		serviceRequest.execute();
	}

	// 添加局站
	public void addStation() {
		// The isOffLogin flag, default false, decides after the parameters are built whether the
		// station is cached locally or sent.
		boolean isOffLogin = CacheClearer.getBoolean(
				getActivity().getApplicationContext(), "isOffLogin", false);

		String name = "";
		JsonMap params = JsonMap.create()
				.put("local_net_id", SysUser.getLocalNetId())
				.put("service_area_id", SysUser.getAreaId())
				.put("operation_type", "tejz_insert");
		// Copies one entry per map. For a map {"mc":"A1"} this puts mc=A1 and sets name to A1;
		// further keys in the same map are not copied.
		for (Map<String, String> map : dataLst) {
			Iterator<String> iterator = map.keySet().iterator();

			if (iterator.hasNext()) {
				String key = iterator.next();
				if ("mc".equals(key)) {

					name = map.get(key);
				}
				params.put(key, map.get(key));
			}
		}
		// Offline, the full parameter JSON is cached with the station name as its lookup key, and
		// nothing is sent.
		if (isOffLogin) {
			offlineMode(params.toString(), name);
			return;
		}

		com.alibaba.fastjson.JSONObject jsonobjecttest2 = com.alibaba.fastjson.JSONObject
				.parseObject(params.toString());
		// The string names addReadResult, the method below that reads this insert's reply.
		ServiceRequest serviceRequest = new ServiceRequest(jsonobjecttest2,
				"rms2MosService",
				"asgnResInterface", "addReadResult", this,
				getActivity());
		serviceRequest.execute();

	}

	/**
	 * Stores one pending request in the local cache, keyed by params, which addStation fills with
	 * the station name. An existing row with that name stops the save with a warning, so through
	 * this path one name maps to at most one cached request.
	 */
	public void offlineMode(String jsonParams, String params) {
		OfflineResInfoSaveBean offlineDatas = new OfflineResInfoSaveBean();
		List<OfflineResInfoSaveBean> datas = CacheHelper.getInstance(
				getActivity().getApplicationContext()).find(
				OfflineResInfoSaveBean.class, "params", params);
		// A null lookup result is replaced by an empty list so the bean can be added; a non-empty
		// result means the name is already cached.
		if (datas == null) {
			datas = new ArrayList<OfflineResInfoSaveBean>();
		} else if (datas.size() > 0) {
			AlertDialog.makeToast(getActivity(), MsgType.WARN,
					"本地库中已存在该局站，请更改局站名称后重新保存！").show();
			return;
		}
		// The list is empty here, so after the add it holds exactly this one bean.
		datas.clear();
		offlineDatas.setModule_name("res_check");
		offlineDatas.setCatalog("JZ");
		offlineDatas.setInterface_name("asgnResInterface");
		offlineDatas.setService_name("rms2MosService");
		offlineDatas.setJson_params(jsonParams);
		offlineDatas.setParams(params);
		datas.add(offlineDatas);
		// Saved with false as the third argument. Only a return value of 1 is reported as success;
		// any other value is reported as failure.
		int saveFlag = CacheHelper.getInstance(
				getActivity().getApplicationContext()).save(
				OfflineResInfoSaveBean.class, datas, false);
		if (saveFlag == 1) {
			Toast.makeText(getActivity(), "离线保存成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), "离线保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Scans the reply array for result_info nodes and reads resp_code and resp_desc from their
	 * children. A code of "1" shows resp_desc and keeps the screen open. Any other code shows
	 * success, sets result code 50 and finishes the activity. A null or empty reply does nothing.
	 */
	public void addReadResult(String addJson) {
		com.alibaba.fastjson.JSONArray json = com.alibaba.fastjson.JSONArray
				.parseArray(addJson);
		String respCode = "";
		String respDesc = "";
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				com.alibaba.fastjson.JSONObject j = json.getJSONObject(i);
				String nodeName = j.getString("nodeName");
				if ("result_info".equals(nodeName)) {
					com.alibaba.fastjson.JSONArray jsonArray = j
							.getJSONArray("nodes");
					for (int k = 0; k < jsonArray.size(); k++) {
						com.alibaba.fastjson.JSONObject jo = jsonArray
								.getJSONObject(k);

						String nodename = jo.getString("nodeName");

						if ("resp_code".equals(nodename)) {

							respCode = jo.getString("value");
						}

						if ("resp_desc".equals(nodename)) {
							respDesc = jo.getString("value");
						}

					}
					if ("1".equals(respCode)) {
						AlertDialog.makeToast(getActivity(), MsgType.WARN,
								respDesc).show();
						return;
					}
					AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN,
							"保存成功！").show();
					// Result code 50 is returned to whichever activity started this one.
					getActivity().setResult(50);
					getActivity().finish();
				}
			}
		}
	}

	/**
	 * Shared by the save button and both area pickers. It is created at construction, so it exists
	 * before onCreateView and onActivityCreated use it.
	 */
	View.OnClickListener onClickListener = new StationClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The save button lives in the activity's layout, not in the generated page, so it is
		// found through getActivity() once the activity exists.
		mSaveBtn = (Button) getActivity().findViewById(R.id.res_save);
		mSaveBtn.setOnClickListener(onClickListener);

	}

	@Override
	public void onActivityResult(int aRequestCode, int aResultCode,
			Intent aData) {
		super.onActivityResult(aRequestCode, aResultCode, aData);
		/* 根据返回结果对相应的控件赋值 */
		if (aResultCode == 100) {
			// Only result code 100 reaches here. Each extra key is treated as a field name in the
			// page, so extra area=X sets field area to X; values are read with getString, so
			// non-string extras arrive as null.
			Bundle bundle = aData.getExtras();
			for (String key : bundle.keySet()) {
				String value = bundle.getString(key);
				PageBuilder.setValueByName(view, key, value);

			}

		}
	}

	/**
	 * Returns the ScrollView holding the generated page. It returns null, after showing a warning,
	 * when no page description is stored or the page fails to build.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ScrollView sc = null;
		context = getActivity().getApplicationContext();
		PreferenceStore preference = new PreferenceStore(
				"com.talrivex.rms.pageinfo");
		String viewInfo = null;
		// The page description is stored under the key getViewID() in the
		// com.talrivex.rms.pageinfo preference store and read back decoded.
		if (preference.contains(getViewID())) {
			viewInfo = preference.getDecodedString(getViewID());
		}

		if (!StringUtil.isBlank(viewInfo)) {
			getActivity().getIntent().getExtras();
			List<Variable> assignList = new ArrayList<Variable>();

			sc = new ScrollView(context);
			sc.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			try {
				// createPage gets this fragment as its host, along with an empty assignList.
				view = PageBuilder.createPage(
						getActivity().getApplicationContext(), this, viewInfo,
						assignList);
			} catch (UIException e) {
				e.printStackTrace();
				AlertDialog.makeToast(getActivity(), MsgType.WARN,
						"无法获取界面数据！")
						.show();
				return null;
			}
			layout = (LinearLayout) view.findViewById(ValueConverter
					.toInt(40001279));
			// Pickers are wired before the page is added to the scroll view and before any
			// edit-mode data arrives.
			spinnerClick(layout);
			sc.addView(view);

			mLocation = new BaiduLocationHelper();
			mLocation.setMaxFixes(2);
			mLocation.setScanSpan(0);
			mLocation.setCallback(onFinishLocationListener);

			// A true entering mark means edit and false means add. Only in edit mode is mID taken
			// from the activity and the existing record queried.
			isAddStation = ((ResMoveFragmentActivity) getActivity())
					.getEnteringMark() ? false : true;
			if (!isAddStation) {
				mID = ((ResMoveFragmentActivity) getActivity())
						.getId0();
				queryStationInfo();
			}
		} else {
			AlertDialog.makeToast(getActivity(), MsgType.WARN,
					"无法获取界面数据！")
					.show();
		}
		return sc;
	}

	/**
	 * Key under which this page's description is looked up in the preference store.
	 */
	public String getViewID() {
		return "40001278";
	}

	// 查询局站
	public void queryStationInfo() {
		// Selects by id, not by id0 as update does, and names readData as the reply handler.
		JsonMap paraMap = JsonMap.create()
				.put("local_net_id", SysUser.getLocalNetId())
				.put("service_area_id", SysUser.getAreaId())
				.put("operation_type", "tejz_select")
				.put("id", mID);
		com.alibaba.fastjson.JSONObject jsonobjecttest2 = com.alibaba.fastjson.JSONObject
				.parseObject(paraMap.toString());
		ServiceRequest serviceRequest = new ServiceRequest(jsonobjecttest2,
				"rms2MosService",
				"asgnResInterface", "readData", this,
				getActivity());
		serviceRequest.execute();
	}

	/**
	 * Walks the reply nodes in order. A result_info with resp_code "1" shows resp_desc and stops.
	 * A tejz_list holds records whose child nodes are nodeName/value pairs, and these are written
	 * into the form by field name. An empty tejz_list shows an empty-result warning, and any
	 * exception while parsing shows a query failure.
	 */
	public void readData(String json) {
		try {
			com.alibaba.fastjson.JSONArray json1 = com.alibaba.fastjson.JSONArray
					.parseArray(json);
			if (json1 != null && json1.size() > 0) {
				String respCode = "";
				String respDesc = "";
				for (int i = 0; i < json1.size(); i++) {
					com.alibaba.fastjson.JSONObject j = json1.getJSONObject(i);
					String nodeName = j.getString("nodeName");
					// Nodes are handled in array order, so a tejz_list placed before result_info
					// is applied to the form before the code is checked.
					if ("result_info".equals(nodeName)) {

						com.alibaba.fastjson.JSONArray jsonArray = j
								.getJSONArray("nodes");
						for (int k = 0; k < jsonArray.size(); k++) {
							com.alibaba.fastjson.JSONObject jo = jsonArray
									.getJSONObject(k);

							String nodename1 = jo.getString("nodeName");

							if ("resp_code".equals(nodename1)) {

								respCode = jo.getString("value");
							}

							if ("resp_desc".equals(nodename1)) {
								respDesc = jo.getString("value");
							}

						}
						if ("1".equals(respCode)) {
							AlertDialog.makeToast(getActivity(), MsgType.WARN,
									respDesc).show();
							return;
						}
					}

					else if ("tejz_list".equals(nodeName)) {
						com.alibaba.fastjson.JSONArray jsonArray = j
								.getJSONArray("nodes");
						if (jsonArray.size() == 0) {
							AlertDialog.makeToast(getActivity(), MsgType.WARN,
									"查询的信息为空！").show();
							return;
						}

						for (int k = 0; k < jsonArray.size(); k++) {
							com.alibaba.fastjson.JSONObject jo = jsonArray
									.getJSONObject(k);

							com.alibaba.fastjson.JSONArray ja = jo
									.getJSONArray("nodes");
							for (int n = 0; n < ja.size(); n++) {
								com.alibaba.fastjson.JSONObject jt = ja
										.getJSONObject(n);
								String nodename = jt.getString("nodeName");
								String value = jt.getString("value");
								// Fills layout rather than view; a pair with nodeName mc and value
								// A1 sets the field named mc to A1.
								PageBuilder.setValueByName(layout, nodename,
										value);
							}
						}

					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			AlertDialog.makeToast(getActivity(), MsgType.WARN,
					"查询局站信息失败！").show();
		}
	}

	// 修改局站
	public void modifyStation() {
		// Runs only when mID is not blank, and mID is assigned only in edit mode.
		if (!StringUtil.isBlank(mID)) {

			JsonMap params = JsonMap
					.create()
					.put("local_net_id", SysUser.getLocalNetId())
					.put("service_area_id", SysUser.getAreaId())
					.put("operation_type",
							"tejz_update").put("id0", mID);
			// Uses the same first-key copy as addStation, but has no offline branch, so an update
			// is always sent.
			for (Map<String, String> map : dataLst) {
				Iterator<String> iterator = map.keySet().iterator();
				if (iterator.hasNext()) {
					String key = iterator.next();
					params.put(key, map.get(key));
				}

			}

			com.alibaba.fastjson.JSONObject jsonobjecttest2 = com.alibaba.fastjson.JSONObject
					.parseObject(params.toString());
			// Names modifyReadResult as the reply handler.
			ServiceRequest serviceRequest = new ServiceRequest(jsonobjecttest2,
					"rms2MosService",
					"asgnResInterface", "modifyReadResult",
					this, getActivity());
			serviceRequest.execute();

		}

	}

	/**
	 * Parses the reply the same way as addReadResult. On success it shows a modify message and
	 * finishes without setting a result code.
	 */
	public void modifyReadResult(String addJson) {
		com.alibaba.fastjson.JSONArray json = com.alibaba.fastjson.JSONArray
				.parseArray(addJson);
		String respCode = "";
		String respDesc = "";
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				com.alibaba.fastjson.JSONObject j = json.getJSONObject(i);
				String nodeName = j.getString("nodeName");
				if ("result_info".equals(nodeName)) {
					com.alibaba.fastjson.JSONArray jsonArray = j
							.getJSONArray("nodes");
					for (int k = 0; k < jsonArray.size(); k++) {
						com.alibaba.fastjson.JSONObject jo = jsonArray
								.getJSONObject(k);

						String nodename = jo.getString("nodeName");

						if ("resp_code".equals(nodename)) {

							respCode = jo.getString("value");
						}

						if ("resp_desc".equals(nodename)) {
							respDesc = jo.getString("value");
						}

					}
					if ("1".equals(respCode)) {
						AlertDialog.makeToast(getActivity(), MsgType.WARN,
								respDesc).show();
						return;
					}
					AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN,
							"修改成功！").show();
					getActivity().finish();
				}
			}
		}
	}
}
