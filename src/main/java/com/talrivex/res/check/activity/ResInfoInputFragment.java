/*
 * Builds a resource entry form from a page definition stored in preferences, then sends its values
 * to the rms2MosService asgnResInterface to add, read or update a resource, or caches them locally
 * when the user is logged in offline. onCreateView renders the page with the host's device type as
 * the @type variable, wires the spinner fields, and in edit mode calls queryResInfo so readData
 * can fill the fields. addResInfo and modifyPlant choose operation_type from the device type and
 * send the field values held in dataLst. Their callbacks, addReadResult and modifyReadResult, read
 * resp_code from the result_info node and close the activity unless it is "1". The host must be a
 * ResMoveFragmentActivity, since most methods cast getActivity() to it.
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
 * 资源信息录入页面
 * 
 */
public class ResInfoInputFragment extends Fragment
{
	/**
	 * Save button lives in the activity's layout, not in this fragment's page, and is bound in
	 * onActivityCreated.
	 */
	private Button mSaveBtn;
	/**
	 * Inner LinearLayout (ID 40001260) of the built page; spinnerClick wires its fields and
	 * readData fills them by name.
	 */
	LinearLayout layout;
	/**
	 * Created in onCreateView with at most two fixes and a scan span of 0, reporting to
	 * onFinishLocationListener.
	 */
	BaiduLocationHelper mLocation;
	private Context context;
	/**
	 * Field values to send, as single-entry maps; addResInfo and modifyPlant read only the first
	 * key of each map, so a map with more entries sends just one of them.
	 */
	ArrayList<HashMap<String , String>> dataLst = new ArrayList<HashMap<String , String>>();
	/**
	 * True when adding and false when editing; set from the inverse of the activity's
	 * getEnteringMark().
	 */
	boolean isAddResInfo;
	/**
	 * ID of the record being edited, from the activity's getId0(); queryResInfo and modifyPlant
	 * send it as "id", and modifyPlant sends nothing while it is blank.
	 */
	private String mID;
	int spinnerClickID;
	/**
	 * Operation name sent to the service, set from the device type by addResInfo, modifyPlant and
	 * queryResInfo.
	 */
	private String operation_type;
	/**
	 * Root of the page built by PageBuilder; onActivityResult writes returned values into it.
	 */
	private View view;

	/**
	 * 判断点击的是否是SpinnerSelectView中内容
	 * 
	 * @param v
	 * @return
	 */
	final SpinnerSelectView getSpinnerSelectView(View v)
	{
		// Looks two levels up from the clicked view and returns that grandparent only if it is a
		// SpinnerSelectView, otherwise null.
		View parent = (View)v.getParent().getParent();
		return parent instanceof SpinnerSelectView ? (SpinnerSelectView)parent : null;
	}

	/**
	 * 点击listener
	 */
	View.OnClickListener onClickListener = new ResInfoClickListener(this);
	/**
	 * 点击事件相关
	 * 
	 * @param layout
	 */
	private void spinnerClick(LinearLayout layout)
	{
		((ResMoveFragmentActivity) getActivity()).getDeviceType();
		// Each ID looked up here must exist in the built page: findViewById returns null for a
		// missing one, and the setter call after it then throws.
		SpinnerSelectView build_view = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001468));
		build_view.setOnClickListener(onClickListener);
		int device_work = R.array.device_work;
		SpinnerSelectView device_work_view = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001265));
		// The right-hand icon and the edit text each get their own ResInfoSpinnerClickListener
		// built from the same arguments; the field's key and value tags are read once here and
		// passed in.
		device_work_view.setOnRightImageClickListener(new ResInfoSpinnerClickListener(this, device_work, 40001265, "请选择工作区", (String) device_work_view.getKeyTag(), (String) device_work_view.getValueTag()));
		device_work_view.setOnEditTextClickListener(new ResInfoSpinnerClickListener(this, device_work, 40001265, "请选择工作区", (String) device_work_view.getKeyTag(), (String) device_work_view.getValueTag()));
		SpinnerSelectView station_view = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001266));
		// Station and room pass 500002 and 500003 in the place where the work area and direction
		// fields pass array resource IDs.
		station_view.setOnRightImageClickListener(new ResInfoSpinnerClickListener(this, 500002, 40001266, "请选择局站", (String) station_view.getKeyTag(), (String) station_view.getValueTag()));
		station_view.setOnEditTextClickListener(new ResInfoSpinnerClickListener(this, 500002, 40001266, "请选择局站", (String) station_view.getKeyTag(), (String) station_view.getValueTag()));
		int bureau_direction = R.array.bureau_direction;
		SpinnerSelectView bureau_direction_view = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001268));
		bureau_direction_view.setOnRightImageClickListener(new ResInfoSpinnerClickListener(this, bureau_direction, 40001268, "请选择局向", (String) bureau_direction_view.getKeyTag(), (String) bureau_direction_view.getValueTag()));
		bureau_direction_view.setOnEditTextClickListener(new ResInfoSpinnerClickListener(this, bureau_direction, 40001268, "请选择局向", (String) bureau_direction_view.getKeyTag(), (String) bureau_direction_view.getValueTag()));
		SpinnerSelectView room_view = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001267));
		room_view.setOnRightImageClickListener(new ResInfoSpinnerClickListener(this, 500003, 40001267, "请选择机房", (String) room_view.getKeyTag(), (String) room_view.getValueTag()));
		room_view.setOnEditTextClickListener(new ResInfoSpinnerClickListener(this, 500003, 40001267, "请选择机房", (String) room_view.getKeyTag(), (String) room_view.getValueTag()));
		SpinnerSelectView longitude_view = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001467));
		// Longitude and the field with ID 40001271 share onClickListener instead of getting a
		// spinner listener.
		longitude_view.setOnRightImageClickListener(onClickListener);
		longitude_view.setOnEditTextClickListener(onClickListener);
		SpinnerSelectView dimension_view = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001271));
		dimension_view.setOnRightImageClickListener(onClickListener);
		dimension_view.setOnEditTextClickListener(onClickListener);
	}

	/**
	 * Set as mLocation's callback in onCreateView.
	 */
	LocationCallback onFinishLocationListener = new ResInfoLocationListener(this);

	/**
	 * 添加资源信息的回调（添加资源）
	 * @param str
	 */
	public void addReadResult(String str)
	{
		// Stays empty when no resp_code node arrives, and an empty code counts as success below.
		String resp_code= "";
		String resp_desc= "";
		// Example:
		// [{"nodeName":"result_info","nodes":[{"nodeName":"resp_code","value":"1"},{"nodeName":"resp_desc","value":"exists"}]}]
		// shows "exists" and keeps the form open. A resp_code of "0", or none at all, shows the
		// success toast. A null or empty array shows nothing.
		JSONArray array = JSONObject.parseArray(str);
		if (array != null && array.size() > 0)
		{
			for (int i = 0; i < array.size(); i++)
			{
				JSONObject jsontemp = array.getJSONObject(i);
				if ("result_info".equals(jsontemp.getString("nodeName")))
				{
					
					JSONArray  nodes = jsontemp.getJSONArray("nodes");
					for(int j=0;j<nodes.size();j++){
						JSONObject res = nodes.getJSONObject(j);
						if("resp_code".equals(res.getString("nodeName")))
						{
							resp_code=res.getString("value");
							
						}
						if("resp_desc".equals(res.getString("nodeName")))
						{
							
							resp_desc=res.getString("value");
						}
					}
					// Only "1" means failure; any other code, including an empty one, is treated
					// as success.
					if ("1".equals(resp_code)){
						//如果添加失败
						AlertDialog.makeToast(getActivity(), MsgType.WARN, resp_desc).show();
						return;
					}else{
						
							//添加成功，关闭录入界面
							AlertDialog.makeToast(getActivity(), MsgType.WARN, "保存成功！").show();
							// Result code 50 goes back to the caller only after an add;
							// modifyReadResult finishes without setting one.
							getActivity().setResult(50);
							getActivity().finish();	
						}
					
				}
			}
		}
	}

	/**
	 * 添加资源信息
	 */
	public void addResInfo()
	{
		// Offline flag stored through CacheClearer; it decides below between the local cache and a
		// service call.
		boolean isOffLogin = CacheClearer.getBoolean(getActivity().getApplicationContext(), "isOffLogin", false);
		String deviceType = ((ResMoveFragmentActivity) getActivity()).getDeviceType();
		// Maps each supported device type to its insert operation; any other type returns here,
		// and nothing is saved or sent.
		if ("140831".equals(deviceType))
		{
			operation_type = "power_source_device_insert";
		}
		else if ("20013".equals(deviceType))
		{
			operation_type = "teodf_insert";
		}
		else if ("20041".equals(deviceType))
		{
			operation_type = "tegjjx_insert";
		}
		else if ("6001".equals(deviceType))
		{
			operation_type = "olt_device_insert";
		}
		else if ("6002".equals(deviceType))
		{
			operation_type = "onu_device_insert";
		}

		else if ("20017".equals(deviceType))
		{
			operation_type = "odd_insert";
		}else if ("20020".equals(deviceType))
		{
			operation_type = "tegzdh_insert";
		}else if ("20042".equals(deviceType))
		{
			operation_type = "tegfqh_insert";
		}else {
			return;
		}
		
		if (!StringUtil.isBlank(operation_type))
		{
			// Takes the value of the "name" entry, which offlineMode uses as the key for finding
			// duplicates; it stays empty if no entry's first key is "name".
			String params = "";// 缓存名称
			JsonMap jsonMap = JsonMap.create().put("local_net_id", SysUser.getLocalNetId()).put("service_area_id", SysUser.getAreaId()).put("operation_type", operation_type);
			// Example: dataLst [{"name":"Rack A"},{"code":"R01"}] adds name and code to jsonMap
			// and sets params to "Rack A".
			for (Map<String, String> map : dataLst)
			{
				// 只取每项的第一个键
				Iterator<String> iterator = map.keySet().iterator();
				if (iterator.hasNext())
				{
					String key = iterator.next();
					if ("name".equals(key))
					{
						params = map.get(key);
					}
					jsonMap.put(key, map.get(key));
				}
			}
			if (isOffLogin)
			{
				// jsonMap's text is passed as offlineMode's url argument and stored as the saved
				// request body.
				offlineMode(jsonMap.toString(), params);
			}
			else
			{
				// "addReadResult" matches the callback method in this class; keep the two in step
				// when renaming.
				new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "asgnResInterface", "addReadResult", this, getActivity()).execute();
			}
		}
	}

	
	
	public String getViewID()
	{
		return "40001258";
	}

	public void modifyPlant()
	{
		String deviceType = ((ResMoveFragmentActivity) getActivity()).getDeviceType();
		// Only device type 140831 sets an update operation here; 20013 and 20041 return without
		// sending.
		if ("140831".equals(deviceType))
		{
			operation_type = "power_source_device_update";
		}
		else if ("20013".equals(deviceType))
		{
			return;
		}
		else if ("20041".equals(deviceType))
		{
			return;
		}
		// Both a record ID and an operation are required, or nothing is sent.
		if (!StringUtil.isBlank(mID) && !StringUtil.isBlank(operation_type))
		{
			JsonMap jsonMap = JsonMap.create().put("local_net_id", SysUser.getLocalNetId()).put("service_area_id", SysUser.getAreaId()).put("operation_type", operation_type).put("id", mID);
			// Unlike addResInfo, no "name" value is captured, because updates here go only to the
			// service and are not cached offline.
			for (Map<String, String> map : dataLst)
			{
				// 只取每项的第一个键
				Iterator<String> iterator = map.keySet().iterator();
				if (iterator.hasNext())
				{
					String key = iterator.next();
					jsonMap.put(key, map.get(key));
				}
			}

			// "modifyReadResult" matches the callback method below.
			new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "asgnResInterface", "modifyReadResult", this, getActivity()).execute();
		}
	}

	/**
	 * 修改资源的回调
	 * @param str
	 */
	public void modifyReadResult(String str)
	{
		String resp_code="";
		String resp_desc="";
		// Same response walk as addReadResult, but on success it closes the activity without
		// setting a result code.
		JSONArray array = JSONObject.parseArray(str);
		if (array != null && array.size() > 0)
		{
			for (int i = 0; i < array.size(); i++)
			{
				JSONObject jsontemp = array.getJSONObject(i);
				if ("result_info".equals(jsontemp.getString("nodeName")))
				{
					JSONArray nodes = jsontemp.getJSONArray("nodes");
					
				for(int j=0;j<nodes.size();j++){
						
						JSONObject res = nodes.getJSONObject(j);
						if("resp_code".equals(res.getString("nodeName")))
								{
									resp_code=res.getString("value");
								}
						if("resp_desc".equals(res.getString("nodeName")))
						{
							resp_desc=res.getString("value");
						}
						
					}
					if ("1".equals(resp_code) )
					{
						
						//如果修改失败
						AlertDialog.makeToast(getActivity(), MsgType.WARN, resp_desc).show();	
						return;
					}
					else
					{
						//修改成功
						AlertDialog.makeToast(getActivity(), MsgType.WARN, "修改成功！").show();
						getActivity().finish();
					}
				}
			}
		}
	}

	/**
	 * 保存资源信息的离线模式
	 * 
	 * @param url
	 * @param params
	 */
	public void offlineMode(String url, String params)
	{
		OfflineResInfoSaveBean saveBean = new OfflineResInfoSaveBean();
		// Fetches cached saves matched on "params" against this name; any match blocks the save,
		// so each name is stored once.
		List<OfflineResInfoSaveBean> cacheList = (List<OfflineResInfoSaveBean>) CacheHelper.getStore(getActivity().getApplicationContext()).getList(OfflineResInfoSaveBean.class, "params", params);
		if (cacheList == null)
		{
			cacheList = new ArrayList<OfflineResInfoSaveBean>();
		}
		else
		{
			if (cacheList.size() > 0)
			{
				AlertDialog.makeToast(getActivity(), MsgType.WARN, "本地库中已存在该局站，请更改设备名称后重新保存！").show();
				return;
			}
		}

		// The list is new or empty at this point, so after the add it holds only the new bean.
		cacheList.clear();
		saveBean.setModule_name("res_check");
		saveBean.setCatalog("RES_INFO");
		saveBean.setInterface_name("asgnResInterface");
		saveBean.setService_name("rms2MosService");
		saveBean.setJson_params(url);
		saveBean.setParams(params);
		cacheList.add(saveBean);
		// A return of 1 is treated as success; any other value reports failure.
		int i = CacheHelper.getStore(getActivity().getApplicationContext()).putList(OfflineResInfoSaveBean.class, cacheList, false);
		if (i == 1)
		{
			Toast.makeText(getActivity(), "离线保存成功", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(getActivity(), "离线保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// 保存按钮实现点击监听类
		mSaveBtn = (Button) getActivity().findViewById(R.id.res_save);
		mSaveBtn.setOnClickListener(onClickListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 carries field values as string extras whose keys name page fields; for
		// example, an extra "station"="East" sets the field named station. For this code, data and
		// its extras must not be null.
		if (resultCode == 100)
		{
			Bundle bundle = data.getExtras();
			for (String key : bundle.keySet())
			{
				PageBuilder.setValueByName(view, key, bundle.getString(key));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ScrollView rootView = null;
		
		context = getActivity().getApplicationContext();
		java.util.List<Variable> varList = new ArrayList<Variable>();
		String json = null;
		String viewId = null;
		// Page definitions are stored in this preference store under their view ID, which
		// getViewID supplies.
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.pageinfo");// 打开页面文件
		viewId = this.getViewID();

		if (store.contains(viewId))
		{
			json = store.getDecodedString(viewId);
		}
		// A missing or blank definition shows a warning and leaves rootView null, so the fragment
		// gets no view.
		if (StringUtil.isBlank(json))
		{

			AlertDialog.makeToast(getActivity(), MsgType.WARN, "无法获取界面数据！").show();
		}
		else
		{
			getActivity().getIntent().getExtras();
			String deviceType = ((ResMoveFragmentActivity) getActivity()).getDeviceType();

			if (deviceType != null)
			{
				// Handed to PageBuilder as the @type variable of the page definition; it is left
				// out when the activity has no type.
				varList.add(Variable.createVariable("@type", deviceType));
			}
			rootView = new ScrollView(context);
			rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			try
			{
				view = PageBuilder.createPage(this.getActivity(), this, json, varList);
				// layout must be found before spinnerClick runs and before readData fills it.
				layout = (LinearLayout) this.view.findViewById(ValueConverter.toInt(40001260));
				spinnerClick(layout);
				rootView.addView(view);
				// The helper is configured here but not started.
				mLocation = new BaiduLocationHelper();
				mLocation.setMaxFixes(2);
				mLocation.setScanSpan(0);
				mLocation.setCallback(onFinishLocationListener);
				/*
				 * 判断是修改还是添加，修改时先查询资源信息
				 */
				isAddResInfo = !((ResMoveFragmentActivity) getActivity()).getEnteringMark();
				if (!isAddResInfo)
				{
					mID = ((ResMoveFragmentActivity) getActivity()).getId0();
					queryResInfo();
				}
			}
			catch (UIException e)
			{

				// On UIException an empty ScrollView is returned with a warning, and layout may
				// stay unset.
				e.printStackTrace();
				AlertDialog.makeToast(getActivity(), MsgType.WARN, "无法获取界面数据！").show();
			}
		}

		return rootView;
	}

	public void queryResInfo()
	{
		String deviceType = ((ResMoveFragmentActivity) getActivity()).getDeviceType();
		if ("140831".equals(deviceType))
		{
			// Only 140831 has a select operation here; 20013 and 20041 return without a request.
			operation_type = "power_source_device_select";
		}
		else if ("20013".equals(deviceType))
		{
			return;
		}
		else if ("20041".equals(deviceType))
		{
			return;
		}
		if (!StringUtil.isBlank(operation_type))
		{
			JsonMap jsonMap = JsonMap.create().put("local_net_id", SysUser.getLocalNetId()).put("service_area_id", SysUser.getAreaId()).put("operation_type", operation_type).put("id", mID);
			// "readData" matches the callback method below.
			new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "asgnResInterface", "readData", this, getActivity()).execute();
		}
	}

	/**	 
	 * 查询资源信息的回调
	 */
	public void readData(String str)
	{
		try
		{
			String resp_code="";
			String resp_desc="";
			// Any exception ends with a warning; fields filled before a parse error keep their values.
			JSONArray array = JSONObject.parseArray(str);
			if (array != null && array.size() > 0)
			{
				for (int i = 0; i < array.size(); i++)
				{
					JSONObject jsontemp = array.getJSONObject(i);
					if ("result_info".equals(jsontemp.getString("nodeName")))
					{
						
						JSONArray  nodes = jsontemp.getJSONArray("nodes");
						
						for(int j=0;j<nodes.size();j++){
							
							JSONObject res = nodes.getJSONObject(j);
							
							if("resp_code".equals(res.getString("nodeName")))
							{
								resp_code=res.getString("value");
								
							}
							if("resp_desc".equals(res.getString("nodeName")))
							{
								resp_desc=res.getString("value");
							}
									
						}
						// Only "1" stops processing; a result_info node with any other code is
						// passed over, and the loop goes on to the data nodes.
						if ("1".equals(resp_code)){
							//查询失败，根据resp_desc 的值返回提示信息	
							AlertDialog.makeToast(getActivity(), MsgType.WARN, resp_desc).show();	
							return;
						}
					}
					else if ("power_source_device_list".equals(jsontemp.getString("nodeName")))
					{
						// Example: nodes [{"nodes":[{"nodeName":"name","value":"UPS-1"}]}] sets
						// the field named name in layout to "UPS-1".
						JSONArray array1 = jsontemp.getJSONArray("nodes");
						// An empty list warns and stops before any field changes.
						if(array1.size()==0){
							AlertDialog.makeToast(getActivity(), MsgType.WARN, "查询的信息为空！").show();	
							return;
						}
						for (int j = 0; j < array1.size(); j++)
						{
							JSONObject resObject = array1.getJSONObject(j);
						
							JSONArray arrays = resObject.getJSONArray("nodes");
							for (int k = 0; k < arrays.size(); k++)
							{
								JSONObject jsonObject2 = arrays.getJSONObject(k);
								
								String name = jsonObject2.getString("nodeName");
								String value = jsonObject2.getString("value");
								// Fields are matched by node name inside layout.
								PageBuilder.setValueByName(layout, name, value);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			AlertDialog.makeToast(getActivity(), MsgType.WARN, "查询资源信息失败！").show();
		}
	}
}
