/*
 * Hosts a form for adding a new device. onCreate builds a vertical layout with a title bar and a
 * scrollable page that PageBuilder generates from a page id cached under getViewID().
 * saveDeviceInfo collects the field values through DeviceFormHelper and sends them to the
 * asgnResInterface service, and the reply reaches saveData, which reports the outcome and finishes
 * with result 50 on success. Room and work-area pickers are started for results 36 and 100, and
 * onActivityResult copies what they return into the page. A location helper writes latitude and
 * longitude through OnFinishLocationListener, and all of these share rootView, which is only set
 * once the page has been built.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BaiduLocationHelper;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class DeviceResInfoActivity extends BaseActivity implements LocationCallback {
	/**
	 * Turns the page's fields into request parameters; when fillParams returns null, the save
	 * stops without sending anything.
	 */
	DeviceFormHelper mDeviceResInfo;
	
	private String deviceType, deviceSubTypeName;
	
	/**
	 * Ends up as the incoming operationType extra followed by "_insert", e.g. "abc" becomes
	 * "abc_insert". Without extras it stays "_insert", and when extras exist but lack the key,
	 * Java string concatenation gives "null_insert".
	 */
	private String operation_type = "_insert";
	/**
	 * The page generated in onCreate; it stays null if the page id is missing or PageBuilder
	 * fails, and every field read or write in this class goes through it.
	 */
	View rootView;
	
	//自动获取经纬度
	private BaiduLocationHelper myLocation;
	
	
	/**
	 * 保存设备详细信息
	 */
	void saveDeviceInfo() {
		// The operation type is put in first, then fillParams adds the form values to the same
		// map.
		JsonMap params = JsonMap.create();
		//设置操作类型
		params.put("operation_type", operation_type);
		
		params = mDeviceResInfo.fillParams(params);
		if (params != null) {
			// The user's local net and area ids are added only after the form has produced
			// parameters.
			params.put("local_net_id", SysUser.getLocalNetId()); //本地网ID
			params.put("service_area_id", SysUser.getAreaId()); //地市ID
			// The map is serialised to text and reparsed into a fastjson object; the string
			// "saveData" matches this activity's public handler saveData(String), which processes
			// the reply text.
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(params.toString()),
					"rms2MosService", "asgnResInterface",
					"saveData", this);
			request.execute();// 调用接口
		}
	}
	
	@Override
	public void OnFinishLocationListener(LatLng point, String msg) {
		// A blank message signals a successful fix, so the coordinates are written into the fields
		// tagged latitude and longitude; otherwise the message is shown as a toast.
		if (StringUtil.isBlank(msg)) {//定位成功
			PageBuilder.setValueByTag(rootView, "latitude", point.latitude);
			PageBuilder.setValueByTag(rootView, "longitude", point.longitude);
		} else {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 重新获取经纬度
	 */
	public void getMyLocation (View view) {
		//重新获取定位
		myLocation.start();
	}
	
	public String getViewID() {
		// Key under which onCreate looks up the cached page id through
		// PreferenceStore.getDecodedString.
		return "40001726";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result names which of its own extras to read: if it carries keyNodeName "room_name"
		// and valueNodeName "room_id", the values stored under those two keys are written to the
		// fields of the same names.
		if (data != null) {
			Bundle bundle = data.getExtras();
			String keyNodeName = bundle.getString("keyNodeName");
			String valueNodeName = bundle.getString("valueNodeName");
			String keyValue = bundle.getString(keyNodeName);
			String valueValue = bundle.getString(valueNodeName);
			
			PageBuilder.setValueByName(rootView, keyNodeName, keyValue);
			PageBuilder.setValueByName(rootView, valueNodeName, valueValue);
			// Covers results that name no key node; see setContentValue.
			setContentValue(bundle, rootView);
		}
	}

	/**
	 * 未指定keyNodeName时，把返回的全部参数写入界面
	 */
	private void setContentValue(Bundle bundle, View rootView) {
		String keyNodeName;
		// Only when the result names no keyNodeName is every extra written to the field whose name
		// matches its key; otherwise the two named fields set in onActivityResult are all that
		// change.
		if (StringUtil.isBlank(keyNodeName = bundle.getString("keyNodeName"))) {
			for (String name : bundle.keySet()) {
				PageBuilder.setValueByName(rootView, name, bundle.getString(name));
			}
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取操作类型
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			operation_type = bundle.get("operationType") + operation_type;
		} else {
			// Without extras the operation type stays "_insert" and no device type reaches the
			// page.
			AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "获取设备operationType失败！").show();
		}
		
		//初始化
		mDeviceResInfo = new DeviceFormHelper(this);
		
		LinearLayout mLayout = new LinearLayout(this);
		mLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundResource(R.drawable.background);
		
		//加载页面
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.pageinfo");//打开配置文件
		
		TitleBarView titleBarView = new TitleBarView(this);
		titleBarView.setTitleBar("新设备新增界面");
		// The save button and the left back button get listeners that hold this activity.
		titleBarView.addButton("保存", new SaveDeviceInfoClickListener(this));
		titleBarView.getTitleLeftButton().setOnClickListener(new DeviceResInfoBackListener(this));
		
		mLayout.addView(titleBarView);
		
		// The page id is read from the preference file com.talrivex.rms.pageinfo, using the key
		// from getViewID().
		String pageid = store.getDecodedString(this.getViewID());
		
		// With no cached page id only the warning appears: setContentView is never called, so
		// rootView and myLocation stay null.
		if (StringUtil.isBlank(pageid)) {
			AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "无法获取界面数据！").show();
		} else {
			//组织变量信息
			List<Variable> variables = new ArrayList<Variable>();
			if (bundle != null) {
				// The device type becomes the @type variable used to generate the page and is
				// later written to sub_type; both values are trimmed strings taken from the
				// extras.
				deviceType = ValueConverter.toTrimmedString(bundle.get("deviceType"));
				deviceSubTypeName = ValueConverter.toTrimmedString(bundle.get("sub_type_name"));
				variables.add(Variable.createVariable("@type", deviceType));
			}
			
			ScrollView scrollView = new ScrollView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        // Weight 1 lets the scroll view take the height left under the title bar.
	        params.weight = 1;
	        scrollView.setLayoutParams(params);
			
			try {
				// The fields can only be set once the page exists; setValueByName targets the
				// views named sub_type and sub_type_name.
				rootView = PageBuilder.createPage(this, this, pageid, variables);
				PageBuilder.setValueByName(rootView, "sub_type", deviceType);
				PageBuilder.setValueByName(rootView, "sub_type_name", deviceSubTypeName);
				
				scrollView.addView(rootView);
				
				mLayout.addView(scrollView);
				
				//自动获取经纬度
			    myLocation = new BaiduLocationHelper();
			    // The helper is created and given this activity as its callback here;
			    // getMyLocation calls start() on it.
			    myLocation.setCallback(this);

			} catch (UIException e) {
				// A page-building failure shows the same warning and returns before
				// setContentView.
				e.printStackTrace();
				AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "无法获取界面数据！").show();
				return;
			}
			setContentView(mLayout);
		}
	}

	/**
	 * 选择机房
	 */
	public void onRoomClick(View view) {
		// The room list depends on the chosen station, so the field tagged station_id must be
		// filled before the picker opens.
		TextView4C stationView = (TextView4C)rootView.findViewWithTag("station_id");
		
		String stationId = stationView.getText().toString();
		if (StringUtil.isBlank(stationId)) {
			Toast.makeText(getApplicationContext(), "请先选择所属局站！", Toast.LENGTH_SHORT).show();
		} else {
			// Opened by action name for request code 36. The station id goes out as both id and
			// jz_id, and the key and value node names match those read back in onActivityResult.
			Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
			intent.putExtra("select", "room");
			intent.putExtra("title", "机房选择");
			intent.putExtra("resultCode", 36);
			intent.putExtra("id", stationId);
			intent.putExtra("jz_id", stationId);
			intent.putExtra("keyNodeName", "room_name");
			intent.putExtra("valueNodeName", "room_id");
			intent.putExtra("operationType", "tejf_select");
			startActivityForResult(intent, 36);
		}
	}
	
	/**
	 * 选择工作区域
	 */
	public void onWorkAreaClick(View view) {
		// Opens DialogResInfo for request code 100 with the device_work array resource, naming
		// work_area_name and work_area_id as the key and value nodes for onActivityResult.
		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", 100);
		bundle.putInt("arrayId", R.array.device_work);
		bundle.putString("titleName", "工作区域编码");
		bundle.putString("keyNodeName", "work_area_name");
		bundle.putString("valueNodeName", "work_area_id");
		Intent intent = new Intent(this,  DialogResInfo.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);
	}
	
	public void saveData(String str) {
		String resp_code = "";
		String resp_desc = "";
		// The reply is a JSON array of nodes. Only the node named result_info is inspected, and
		// within it the resp_code and resp_desc child nodes are read.
		JSONArray jsonArray = JSONObject.parseArray(str);
		if (jsonArray != null && jsonArray.size() > 0) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				if ("result_info".equals(obj.getString("nodeName"))) {
					JSONArray nodes = obj.getJSONArray("nodes");
					for (int j = 0; j < nodes.size(); j++) {
						JSONObject objj = nodes.getJSONObject(j);
						if ("resp_code".equals(objj.getString("nodeName"))) {
							resp_code = objj.getString("value");
						}
						if ("resp_desc".equals(objj.getString("nodeName"))) {
							resp_desc = objj.getString("value");
						}
					}
					// resp_code "1" shows resp_desc and keeps the screen open. Any other value,
					// including an empty one when the node is absent, shows "保存成功！", sets result
					// 50 and finishes; e.g. resp_code "0" closes the screen.
					if ("1".equals(resp_code)) {
						AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, resp_desc).show();
						return;
					}
					AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "保存成功！").show();
					//返回上一个界面
					setResult(50);
					finish();
				}
			}
		}
	}
}
