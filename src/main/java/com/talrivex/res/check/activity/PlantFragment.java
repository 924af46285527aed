/*
 * Builds a resource-check form page for one plant record and sends it to the backend as an insert
 * or an update. onCreateView renders the page from a design string cached under getViewID() and
 * wires the selector fields. When the host activity's entering mark is set, the fragment keeps the
 * activity's record id and calls queryPlantInfo, which fills the form through readData. addPlant
 * and modifyPlant read field values from dataLst and send them through ServiceRequest, naming
 * addReadResult or modifyReadResult, which parse the reply. In offline mode addPlant stores the
 * request in the local cache instead of sending it.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.talrivex.ui.util.JsonMap;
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
import java.util.Set;

public class PlantFragment extends Fragment {

	/**
	 * Application context, assigned at the start of onCreateView and used to construct the
	 * ScrollView.
	 */
	private Context context;
	/**
	 * Root of the generated page; onActivityResult writes returned values into it, so it stays
	 * null if page creation failed.
	 */
	private View view;
	/**
	 * Record id being edited, taken from the host activity only when isAddPlant is false;
	 * modifyPlant sends nothing while it is empty.
	 */
	private String mID;
	private Button mSaveBtn;
	int spinnerClickID;
	/**
	 * Field values to submit, one map per field; addPlant and modifyPlant read only the first
	 * entry of each map.
	 */
	ArrayList<HashMap<String, String>> dataLst = new ArrayList<HashMap<String, String>>();
	/**
	 * Created when the fragment is constructed and attached to the activity's save button in
	 * onActivityCreated.
	 */
	View.OnClickListener onClickListener = new PlantSaveListener(this);
	/**
	 * True when the host activity's entering mark is false; in that case no existing record is
	 * queried.
	 */
	boolean isAddPlant;
	/**
	 * Container inside the generated page that readData fills from the query reply; it is also
	 * passed to spinnerClick.
	 */
	LinearLayout layout;

	// 为下拉框设置点击事件
	private void spinnerClick(LinearLayout plantLayout) {

		int spinnerClickID = 0;

		spinnerClickID = 500001;
		// Each selector gets the same kind of listener on its right-hand image and on its text
		// field, so either tap opens the same choice; the key and value tags are read once, here,
		// when the listener is built.
		final SpinnerSelectView stationSpinner = (SpinnerSelectView) plantLayout
				.findViewById(ValueConverter.toInt(40001309));
		stationSpinner.setOnRightImageClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001309, "请选择所属局站编码",
				(String) stationSpinner.getKeyTag(), (String) stationSpinner.getValueTag()));

		stationSpinner.setOnEditTextClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001309, "请选择所属局站编码",
				(String) stationSpinner.getKeyTag(), (String) stationSpinner.getValueTag()));

		spinnerClickID = R.array.plant_type;
		final SpinnerSelectView planttypeSpinner = (SpinnerSelectView) plantLayout
				.findViewById(ValueConverter.toInt(40001308));
		planttypeSpinner.setOnRightImageClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001308, "请选择机房类型",
				(String) planttypeSpinner.getKeyTag(), (String) planttypeSpinner.getValueTag()));
		planttypeSpinner.setOnEditTextClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001308, "请选择机房类型",
				(String) planttypeSpinner.getKeyTag(), (String) planttypeSpinner.getValueTag()));

		spinnerClickID = R.array.plant_type;
		final SpinnerSelectView plantpropSpinner = (SpinnerSelectView) plantLayout
				.findViewById(ValueConverter.toInt(40001308));
		plantpropSpinner.setOnRightImageClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001308, "请选择机房类型",
				(String) plantpropSpinner.getKeyTag(), (String) plantpropSpinner.getValueTag()));
		plantpropSpinner.setOnEditTextClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001308, "请选择机房类型",
				(String) plantpropSpinner.getKeyTag(), (String) plantpropSpinner.getValueTag()));

		spinnerClickID = R.array.property_right;
		final SpinnerSelectView propertyrightSpinner = (SpinnerSelectView) plantLayout
				.findViewById(ValueConverter.toInt(40001313));
		propertyrightSpinner.setOnRightImageClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001313,
				"请选择产权性质", (String) propertyrightSpinner.getKeyTag(),
				(String) propertyrightSpinner.getValueTag()));
		propertyrightSpinner.setOnEditTextClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001313,
				"请选择产权性质", (String) propertyrightSpinner.getKeyTag(),
				(String) propertyrightSpinner.getValueTag()));

		spinnerClickID = R.array.status;
		final SpinnerSelectView statusSpinner = (SpinnerSelectView) plantLayout
				.findViewById(ValueConverter.toInt(40001320));
		statusSpinner.setOnRightImageClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001320, "请选择状态",
				(String) statusSpinner.getKeyTag(), (String) statusSpinner.getValueTag()));
		statusSpinner.setOnEditTextClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001320, "请选择状态",
				(String) statusSpinner.getKeyTag(), (String) statusSpinner.getValueTag()));

		spinnerClickID = R.array.plant_level;
		final SpinnerSelectView levelSpinner = (SpinnerSelectView) plantLayout
				.findViewById(ValueConverter.toInt(40001322));
		levelSpinner.setOnRightImageClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001322, "请选择机房等级",
				(String) levelSpinner.getKeyTag(), (String) levelSpinner.getValueTag()));
		levelSpinner.setOnEditTextClickListener(new PlantItemClickListener(
				this, spinnerClickID, 40001322, "请选择机房等级",
				(String) levelSpinner.getKeyTag(), (String) levelSpinner.getValueTag()));

	}

	/**
	 * Collects the form values into one request with the user's local net, service area and insert
	 * operation type, then either caches it offline or sends it.
	 */
	public void addPlant() {
		
		// The offline flag comes from stored preferences and defaults to false, so the online path
		// is taken when it was never set.
		boolean isOffline = CacheClearer.getBoolean(getActivity().getApplicationContext(),
				"isOffLogin", false);
		String mc = "";

		JsonMap addPlantParam = JsonMap.create();
		addPlantParam.put("local_net_id", SysUser.getLocalNetId());
		addPlantParam.put("service_area_id", SysUser.getAreaId());
		addPlantParam.put("operation_type", "tejf_insert");
		Iterator it = null;
		// A HashMap's first entry depends on its iteration order, so a map holding more than one
		// entry contributes an unpredictable one; for example {"mc": "A"} adds mc=A and also sets
		// mc to "A".
		for (Map<String, String> lm : dataLst) {
			it = lm.keySet().iterator();
			// only the first entry of each map is taken
			if (it.hasNext()) {
				String key = (String) it.next();
				// The mc value becomes the lookup key for offline duplicates; if no map carries
				// mc, offlineMode is called with an empty string.
				if("mc".equals(key)){
					mc = lm.get(key);
				}
				addPlantParam.put(key, lm.get(key));
			}
		}
		
		if (isOffline) {
			offlineMode(addPlantParam.toString(),mc);
		}else {
			ServiceRequest sr = new ServiceRequest(
					JSONObject.parseObject(addPlantParam.toString()),
					"rms2MosService", "asgnResInterface", "addReadResult",
					PlantFragment.this, this.getActivity());
			sr.send();
		}
	}

	/**
	 * Handles the insert reply: a JSON array of nodes in which the result_info node holds
	 * resp_code and resp_desc child nodes.
	 */
	public void addReadResult(String json) {
		String respCode = "";
		String respDesc = "";
		JSONArray dataArray = JSONObject.parseArray(json);
		if (dataArray != null && dataArray.size() > 0) {
			for (int i = 0; i < dataArray.size(); i++) {
				JSONObject dataJo = dataArray.getJSONObject(i);
				if ("result_info".equals(dataJo.getString("nodeName"))) {
					JSONArray listArray = dataJo.getJSONArray("nodes");
					for (int j = 0; j < listArray.size(); j++) {
						JSONObject listJo = listArray.getJSONObject(j);
						if ("resp_code".equals(listJo.getString("nodeName"))) {
							respCode = listJo.getString("value");
						}
						if ("resp_desc".equals(listJo.getString("nodeName"))) {
							respDesc = listJo.getString("value");
						}
					}
					// Only the code "1" shows the server's description and stops; any other code,
					// including a missing one left as "", counts as success.
					if ("1".equals(respCode)) {
						AlertDialog.makeToast(this.getActivity(),
								MsgType.WARN, respDesc).show();
						return;
					} else {
						AlertDialog.makeToast(this.getActivity(),
								MsgType.WARN, "保存成功！").show();
						// Result code 50 tells the calling activity that a record was added before
						// this activity closes.
						getActivity().setResult(50);
						getActivity().finish();
					}
				}
			}
		}
	}

	public String getViewID() {
		return "40001303";
	}

	/**
	 * Sends an update with the same first-entry-per-map values as addPlant, plus the record id
	 * under id0; it is never cached offline.
	 */
	public void modifyPlant() {
		if (StringUtil.isEmpty(mID)) {
			return;
		}
		JsonMap modifyParam = JsonMap.create();
		modifyParam.put("local_net_id", SysUser.getLocalNetId());
		modifyParam.put("service_area_id", SysUser.getAreaId());
		modifyParam.put("operation_type", "tejf_update");
		modifyParam.put("id0", mID);
		Iterator it = null;
		for (Map<String, String> lm : dataLst) {
			it = lm.keySet().iterator();
			// only the first entry of each map is taken
			if (it.hasNext()) {
				String key = (String) it.next();
				modifyParam.put(key, lm.get(key));
			}
		}
		ServiceRequest sr = new ServiceRequest(
				JSONObject.parseObject(modifyParam.toString()),
				"rms2MosService", "asgnResInterface", "modifyReadResult",
				PlantFragment.this, this.getActivity());
		sr.send();
	}

	/**
	 * Parses the update reply the same way as addReadResult, but on success it closes the activity
	 * without setting a result code.
	 */
	public void modifyReadResult(String json) {
		String respCode = "";
		String respDesc = "";
		JSONArray dataArray = JSONObject.parseArray(json);
		if (dataArray != null && dataArray.size() > 0) {
			for (int i = 0; i < dataArray.size(); i++) {
				JSONObject dataJo = dataArray.getJSONObject(i);
				if ("result_info".equals(dataJo.getString("nodeName"))) {
					JSONArray listArray = dataJo.getJSONArray("nodes");
					for (int j = 0; j < listArray.size(); j++) {
						JSONObject listJo = listArray.getJSONObject(j);
						if ("resp_code".equals(listJo.getString("nodeName"))) {
							respCode = listJo.getString("value");
						}
						if ("resp_desc".equals(listJo.getString("nodeName"))) {
							respDesc = listJo.getString("value");
						}
					}
					if ("1".equals(respCode)) {
						AlertDialog.makeToast(this.getActivity(),
								MsgType.WARN, respDesc).show();
						return;
					} else {
						AlertDialog.makeToast(this.getActivity(),
								MsgType.WARN, "修改成功！").show();
						getActivity().finish();
					}
				}
			}
		}
	}
	
	/**
	 * Stores one pending request in the local cache, keyed by params, and refuses when a record
	 * with the same params already exists.
	 */
	@SuppressWarnings("unchecked")
	public void offlineMode(final String jsonParams,String params) {
		OfflineResInfoSaveBean saveInfo = new OfflineResInfoSaveBean();
		CacheHelper cacheHelper = CacheHelper
				.getInstance(getActivity().getApplicationContext());
		List<OfflineResInfoSaveBean> listSaveInfo = (List<OfflineResInfoSaveBean>) cacheHelper
				.queryByField(OfflineResInfoSaveBean.class, "params", params);

		// A null query result is treated like no match; any existing row with the same params
		// stops the save with a warning.
		if (null == listSaveInfo) {
			listSaveInfo = new ArrayList<OfflineResInfoSaveBean>();
		}else if(listSaveInfo.size() > 0){
			AlertDialog.makeToast(getActivity(), MsgType.WARN, "本地库中已存在该局站，请更改机房名称后重新保存！").show();
			return;
		}
		
		listSaveInfo.clear();
		
		saveInfo.setModule_name("res_check");
		saveInfo.setCatalog("JF");
		saveInfo.setInterface_name("asgnResInterface");
		saveInfo.setService_name("rms2MosService");
		saveInfo.setJson_params(jsonParams);
		saveInfo.setParams(params);
		listSaveInfo.add(saveInfo);
		boolean isSuccess = false;
		// The save is taken as successful only when it reports exactly one row, matching the
		// single bean in the list.
		int row = CacheHelper.getInstance(getActivity().getApplicationContext())
				.save(OfflineResInfoSaveBean.class, listSaveInfo, isSuccess);
		if (row == 1) {
			Toast.makeText(getActivity(), "离线保存成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), "离线保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// The save button belongs to the activity's layout, not to this fragment's page, so the
		// activity must hold R.id.res_save before this runs or the listener call fails on null.
		mSaveBtn = (Button) getActivity().findViewById(R.id.res_save);
		mSaveBtn.setOnClickListener(onClickListener);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 means a picker returned values: every extra is read as a string and
		// written into the page field with the same name as its key.
		if (resultCode == 100) {
			Bundle bl = data.getExtras();
			Set<String> bSet = bl.keySet();
			Iterator<String> it = bSet.iterator();
			String key;
			while (it.hasNext()) {
				key = it.next();
				PageBuilder.setValueByName(this.view, key, bl.getString(key));
			}
		}
	}

	/**
	 * Returns null, which leaves the fragment without a view, when no design is cached or the page
	 * cannot be built.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		context = this.getActivity().getApplicationContext();
		ScrollView mScrollView = null;
		PreferenceStore pageCache = new PreferenceStore(
				"com.talrivex.rms.pageinfo");
		String apdesignStr = null;
		// Page designs are cached in a preference store under the view id and read back decoded; a
		// missing or blank entry skips all page building.
		if (pageCache.contains(getViewID())) {
			apdesignStr = pageCache.getDecodedString(getViewID());
		}
		if (StringUtil.isBlank(apdesignStr)) {
			AlertDialog.makeToast(getActivity(), MsgType.WARN, "无法获取界面数据！")
					.show();
		} else {
			this.getActivity().getIntent().getExtras();
			ArrayList<Variable> listVar = new ArrayList<Variable>();

			mScrollView = new ScrollView(context);

			mScrollView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			try {
				// createPage can throw UIException; in that case the catch shows a warning and the
				// empty ScrollView is still returned.
				view = PageBuilder.createPage(getActivity(), this,
						apdesignStr, listVar);
				layout = (LinearLayout) view
						.findViewById(ValueConverter.toInt(40001304));
				spinnerClick(layout);
				mScrollView.addView(view);
				
				// The cast requires the host to be a ResMoveFragmentActivity; in the edit case it
				// supplies the record id before the detail query is sent.
				isAddPlant = !((ResMoveFragmentActivity) getActivity()).getEnteringMark();
				if (!isAddPlant) {
					mID = ((ResMoveFragmentActivity) getActivity()).getId0();
					// 调用查询方法，查询该局站详细信息
					queryPlantInfo();
				}
			} catch (UIException e) {
				e.printStackTrace();
				AlertDialog.makeToast(getActivity(), MsgType.WARN, "无法获取界面数据！").show();
			}

		}
		return mScrollView;
	}

	/**
	 * Requests one record's details with the select operation type; unlike the update, which uses
	 * id0, the id is sent under the key id.
	 */
	public void queryPlantInfo() {
		JsonMap queryParam = JsonMap.create();
		queryParam.put("local_net_id", SysUser.getLocalNetId());
		queryParam.put("service_area_id", SysUser.getAreaId());
		queryParam.put("operation_type", "tejf_select");
		queryParam.put("id", mID);
		ServiceRequest sr = new ServiceRequest(
				JSONObject.parseObject(queryParam.toString()),
				"rms2MosService", "asgnResInterface", "readData",
				PlantFragment.this, this.getActivity());
		sr.send();
	}

	/**
	 * Fills the form from a query reply; nodes are handled in array order, so a tejf_list node
	 * placed before result_info fills fields before the response code is checked.
	 */
	public void readData(String json) {
		try {
			String respCode = "";
			String respDesc = "";
			JSONArray dataArray = JSONObject.parseArray(json);
			if (dataArray != null && dataArray.size() > 0) {
				for (int i = 0; i < dataArray.size(); i++) {
					JSONObject dataJo = dataArray.getJSONObject(i);
					if ("result_info".equals(dataJo.getString("nodeName"))) {
						JSONArray listArray = dataJo.getJSONArray("nodes");
						for (int j = 0; j < listArray.size(); j++) {
							JSONObject listJo = listArray.getJSONObject(j);
							if ("resp_code"
									.equals(listJo.getString("nodeName"))) {
								respCode = listJo.getString("value");
							}
							if ("resp_desc"
									.equals(listJo.getString("nodeName"))) {
								respDesc = listJo.getString("value");
							}
						}
						// A code of "1" shows the server's description and stops processing any
						// later nodes.
						if ("1".equals(respCode)) {
							AlertDialog.makeToast(this.getActivity(),
									MsgType.WARN, respDesc).show();
							return;
						}
					} else if ("tejf_list".equals(dataJo
							.getString("nodeName"))) {
						JSONArray planArray = dataJo.getJSONArray("nodes");
						// An empty tejf_list shows a warning and returns, leaving the form
						// unchanged.
						if (planArray.size() == 0) {
							AlertDialog.makeToast(this.getActivity(),
									MsgType.WARN, "查询的信息为空！").show();
							return;
						}
						for (int j = 0; j < planArray.size(); j++) {
							JSONObject listJo = planArray.getJSONObject(j);
							JSONArray feature = listJo.getJSONArray("nodes");
							String key = "";
							String value = "";
							for (int k = 0; k < feature.size(); k++) {
								JSONObject valueJo = feature.getJSONObject(k);
								key = valueJo.getString("nodeName");
								value = valueJo.getString("value");
								// Each child node's nodeName is used as the field name and its
								// value as the text, so a name with no matching field in layout is
								// left to PageBuilder to handle.
								PageBuilder.setValueByName(layout, key, value);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure while parsing or filling, such as a missing nodes array, ends in a
			// single generic warning instead of a crash.
			e.printStackTrace();
			AlertDialog.makeToast(getActivity(), MsgType.WARN,
					"查询机房信息失败！").show();
		}
	}
}
