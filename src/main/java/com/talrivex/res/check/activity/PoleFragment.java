/*
 * Shows a server-defined form for creating or editing an electric pole record and sends its data
 * to the "rms2MosService" service through the "asgnResInterface" interface. onCreateView loads the
 * page definition from the "com.talrivex.rms.pageinfo" store and builds it with PageBuilder. It
 * then wires the form's selection spinners. When the host activity reports an edit, it takes the
 * pole id and calls queryPoleInfo, and readData writes that response back into the form. addPole
 * and modifyPole copy field values from dataLst into a request, and addPole caches the request
 * locally instead when the offline-login flag is set. Each response handler reads resp_code and
 * resp_desc from a "result_info" node and treats the code "1" as failure.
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
import java.util.Set;

public class PoleFragment extends Fragment {

	private Context context;
	
	private View view;
	private Button mSaveBtn;
	/**
	 * Holds the form values to send. addPole and modifyPole read only the first key of each map,
	 * so each map is expected to carry one field name and its value.
	 */
	ArrayList<HashMap<String, String>> dataLst = new ArrayList<HashMap<String, String>>();
	/**
	 * Server id of the pole being edited. It is assigned only in onCreateView on the edit path,
	 * and it is read by the update, select and position requests.
	 */
	private String mID ;
	/**
	 * 是否是新增
	 */
	boolean isAddPole;
	
	/**
	 * Inner LinearLayout of the built page, found by view id inside view. Spinners are wired on
	 * it, and readData writes query results into it.
	 */
	LinearLayout layout;

	int spinnerClickID;

    /**
     * Walks two levels up from the clicked view and returns that grandparent when it is a
     * SpinnerSelectView, otherwise null.
     */
    final SpinnerSelectView getSpinnerSelectView(View v) {

        View vParent = (View) v.getParent().getParent();
        if (vParent instanceof SpinnerSelectView) {
            return (SpinnerSelectView) vParent;
        } else
            return null;

    }
    
	private void spinnerClick(LinearLayout llayout) {

		// Each spinner gets two listener instances built from identical arguments, one on its
		// right-hand image and one on its text field, so tapping either part behaves the same. The
		// key and value tags are read once, here, when each listener is built.
		SpinnerSelectView stationSpinner = (SpinnerSelectView) llayout.findViewById(ValueConverter.toInt(40001340));
		stationSpinner.setOnRightImageClickListener(new SpinnerClickListener(this, 500002, 40001340, "请选择所属局站", (String) stationSpinner.getKeyTag(), (String) stationSpinner.getValueTag()));
		stationSpinner.setOnEditTextClickListener(new SpinnerClickListener(this, 500002, 40001340, "请选择所属局站", (String) stationSpinner.getKeyTag(), (String) stationSpinner.getValueTag()));


		// The remaining spinners pass a string-array resource as the second argument, where the
		// station spinner passes 500002.
		int pole_shape = R.array.pole_shape;
		
		SpinnerSelectView shapeSpinner = (SpinnerSelectView) llayout.findViewById(ValueConverter.toInt(40001342));
	    shapeSpinner.setOnRightImageClickListener(new SpinnerClickListener(this, pole_shape, 40001342, "请选择电杆形状", (String) shapeSpinner.getKeyTag(), (String) shapeSpinner.getValueTag()));
	    shapeSpinner.setOnEditTextClickListener(new SpinnerClickListener(this, pole_shape, 40001342, "请选择电杆形状", (String) shapeSpinner.getKeyTag(), (String) shapeSpinner.getValueTag()));
    
		int property_right = R.array.property_right;
		
		SpinnerSelectView propertySpinner = (SpinnerSelectView) llayout.findViewById(ValueConverter.toInt(40001350));
	    propertySpinner.setOnRightImageClickListener(new SpinnerClickListener(this, property_right, 40001350, "请选择产权性质", (String) propertySpinner.getKeyTag(), (String) propertySpinner.getValueTag()));
	    propertySpinner.setOnEditTextClickListener(new SpinnerClickListener(this, property_right, 40001350, "请选择产权性质", (String) propertySpinner.getKeyTag(), (String) propertySpinner.getValueTag()));
		
		int have_or_nothing = R.array.have_or_nothing;
		
		SpinnerSelectView lightningSpinner = (SpinnerSelectView) llayout.findViewById(ValueConverter.toInt(40001343));
	    lightningSpinner.setOnRightImageClickListener(new SpinnerClickListener(this, have_or_nothing, 40001343, "请选择避雷装置", (String) lightningSpinner.getKeyTag(), (String) lightningSpinner.getValueTag()));
	    lightningSpinner.setOnEditTextClickListener(new SpinnerClickListener(this, have_or_nothing, 40001343, "请选择避雷装置", (String) lightningSpinner.getKeyTag(), (String) lightningSpinner.getValueTag()));
		
		int maintenance_mode = R.array.maintenance_mode;
		
		SpinnerSelectView maintenanceSpinner = (SpinnerSelectView) llayout.findViewById(ValueConverter.toInt(40001351));
	    maintenanceSpinner.setOnRightImageClickListener(new SpinnerClickListener(this, maintenance_mode, 40001351, "请选择维护方式", (String) maintenanceSpinner.getKeyTag(), (String) maintenanceSpinner.getValueTag()));
	    maintenanceSpinner.setOnEditTextClickListener(new SpinnerClickListener(this, maintenance_mode, 40001351, "请选择维护方式", (String) maintenanceSpinner.getKeyTag(), (String) maintenanceSpinner.getValueTag()));
		
		int pole_type = R.array.pole_type;
			
		SpinnerSelectView typeSpinner = (SpinnerSelectView) llayout.findViewById(ValueConverter.toInt(40001409));
		typeSpinner.setOnRightImageClickListener(new SpinnerClickListener(this, pole_type, 40001409, "请选择电杆类型", (String) typeSpinner.getKeyTag(), (String) typeSpinner.getValueTag()));
		typeSpinner.setOnEditTextClickListener(new SpinnerClickListener(this, pole_type, 40001409, "请选择电杆类型", (String) typeSpinner.getKeyTag(), (String) typeSpinner.getValueTag()));
	    
		int pole_material = R.array.pole_material;
		
		SpinnerSelectView materialSpinner = (SpinnerSelectView) llayout.findViewById(ValueConverter.toInt(40001410));
	    materialSpinner.setOnRightImageClickListener(new SpinnerClickListener(this, pole_material, 40001410, "请选择电杆材质", (String) materialSpinner.getKeyTag(), (String) materialSpinner.getValueTag()));
	    materialSpinner.setOnEditTextClickListener(new SpinnerClickListener(this, pole_material, 40001410, "请选择电杆材质", (String) materialSpinner.getKeyTag(), (String) materialSpinner.getValueTag()));
		
		int status = R.array.status;
			
		SpinnerSelectView statusSpinner = (SpinnerSelectView) llayout.findViewById(ValueConverter.toInt(40001349));
		statusSpinner.setOnRightImageClickListener(new SpinnerClickListener(this, status, 40001349, "请选择状态", (String) statusSpinner.getKeyTag(), (String) statusSpinner.getValueTag()));
		statusSpinner.setOnEditTextClickListener(new SpinnerClickListener(this, status, 40001349, "请选择状态", (String) statusSpinner.getKeyTag(), (String) statusSpinner.getValueTag()));
			
		
	}

	/**
	 * Created together with the fragment and attached to the host's save button in
	 * onActivityCreated.
	 */
	View.OnClickListener onClickListener = new PoleSaveClickListener(this);
		
	/**
	 * Sends only the id and a longitude/latitude pair as a position update. The response goes to a
	 * NoOpCompleteCallback and is not inspected here. Because mID is set only on the edit path,
	 * the request carries whatever mID holds at call time.
	 */
	public void addLongitude(String x , String y){
		JsonMap jm = JsonMap.create()
				.put("local_net_id", SysUser.getLocalNetId())
				.put("id", mID)
				.put("service_area_id", SysUser.getAreaId())
				.put("longitude", x)
				.put("latitude", y)
				.put("operation_type", "electric_pole_position_update");
		
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(jm.toString()),
				"rms2MosService", "asgnResInterface",new NoOpCompleteCallback(this),getActivity());
		request.execute();
	}
	
	public void addPole(){
		// Read from the application-wide cache under "isOffLogin". It defaults to the online path
		// when the key is absent.
		boolean offLoginWay=CacheClearer.getBoolean(getActivity().getApplicationContext(), "isOffLogin", false);
		String name="";
		JsonMap jm = JsonMap.create()
				.put("local_net_id", SysUser.getLocalNetId())
				.put("service_area_id", SysUser.getAreaId())
				.put("operation_type", "electric_pole_insert");
		for(HashMap<String, String> map : dataLst){
			// 每个map只取第一个键
			Iterator<String> iterator = map.keySet().iterator();
			if(iterator.hasNext()){
				String key = iterator.next();
				// The "name" value is kept aside because offlineMode uses it as the lookup key for
				// duplicates. For example, {"name":"P1"} puts name=P1 into the request and sets
				// name to "P1".
				if("name".equals(key)){
					name=map.get(key);
				}
				jm.put(key, map.get(key));
			}
		}
		//判断当前是否为离线状态
		if(offLoginWay){
			//离线添加，将要添加的站点数据缓存
			offlineMode(jm.toString(), name);
		}else{
			//在线添加，将添加的站点数据传到后台
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(jm.toString()),
													"rms2MosService", "asgnResInterface","addReadResult",this,getActivity());
			// Runs the insert request built above, and the method-name argument "addReadResult"
			// matches the handler below that receives the response.
			request.execute();
		}
	}
	/**
	 * Handles the insert response by scanning the top-level array for the "result_info" node and
	 * taking resp_code and resp_desc from its children. It shows resp_desc when the code is "1".
	 * Otherwise it reports success, returns result code 50 to the caller and closes the host
	 * activity. A missing resp_code keeps the empty default and counts as success, and so does any
	 * code such as "0".
	 */
	public void addReadResult(String result){
		String respCode = "";
		String respDesc = "";
		
		JSONArray rs = JSONObject.parseArray(result);
		if (rs != null && rs.size() > 0) {
			for (int i = 0; i < rs.size(); i++) {
				JSONObject rsObject = rs.getJSONObject(i);
				if ("result_info".equals(rsObject.getString("nodeName"))) {
					JSONArray nodes = rsObject.getJSONArray("nodes");
					for (int j = 0; j < nodes.size(); j++) {
						JSONObject nodeObject = nodes.getJSONObject(j);
						if ("resp_code".equals(nodeObject.getString("nodeName"))) {
							respCode = nodeObject.getString("value");
						}
						if ("resp_desc".equals(nodeObject.getString("nodeName"))) {
							respDesc = nodeObject.getString("value");
						}
					}
					if ("1".equals(respCode)) {
						AlertDialog.makeToast(getActivity(), MsgType.WARN,
								respDesc).show();
						return;
					}
					AlertDialog.makeToast(getActivity(), MsgType.WARN,
							"保存成功！").show();
					getActivity().setResult(50);
					getActivity().finish();
				} 
			}
		} 
	}
	
	/**
	 * Key of the page definition in the "com.talrivex.rms.pageinfo" store.
	 */
	public String getViewID(){
		return "40001336";
	}
	
	/**
	 * Does nothing when mID is blank, as on the add path. Unlike addPole, it has no offline branch
	 * and does not track the name, and its response goes to modifyReadResult.
	 */
	public void modifyPole(){
		if(!ValueConverter.isBlank(mID)){
			JsonMap jm = JsonMap.create()
					.put("local_net_id", SysUser.getLocalNetId())
					.put("service_area_id", SysUser.getAreaId())
					.put("operation_type", "electric_pole_update")
					.put("id", mID);
			for(HashMap<String,String> map : dataLst){
				// 每个map只取第一个键
				Iterator<String> iterator = map.keySet().iterator();
				if(iterator.hasNext()){
					String key = iterator.next();
					jm.put(key, map.get(key));
				}
			}
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(jm.toString()),
					"rms2MosService", "asgnResInterface","modifyReadResult",this,getActivity());
			request.execute();
		}
	}
	/**
	 * Uses the same parsing as addReadResult, but on success it only shows a toast, with no result
	 * code set and the activity left open.
	 */
	public void modifyReadResult(String result){
		String respCode = "";
		String respDesc = "";
		
		JSONArray rs = JSONObject.parseArray(result);
		if (rs != null && rs.size() > 0) {
			for (int i = 0; i < rs.size(); i++) {
				JSONObject rsObject = rs.getJSONObject(i);
				if ("result_info".equals(rsObject.getString("nodeName"))) {
					JSONArray nodes = rsObject.getJSONArray("nodes");
					for (int j = 0; j < nodes.size(); j++) {
						JSONObject nodeObject = nodes.getJSONObject(j);
						if ("resp_code".equals(nodeObject.getString("nodeName"))) {
							respCode = nodeObject.getString("value");
						}
						if ("resp_desc".equals(nodeObject.getString("nodeName"))) {
							respDesc = nodeObject.getString("value");
						}
					}
					if ("1".equals(respCode)) {
						AlertDialog.makeToast(getActivity(), MsgType.WARN,
								respDesc).show();
						return;
					}
					AlertDialog.makeToast(getActivity(), MsgType.WARN,
							"修改成功！").show();
				} 
			}
		} 
	}
	/**
	 * 离线模式，将需要保存下来的站点信息缓存
	 */
	public void offlineMode(String jm,String name){
		OfflineResInfoSaveBean bean = new OfflineResInfoSaveBean();
		// Looks up cached entries whose "params" column equals the pole name. A null result means
		// nothing is cached, while any existing entry aborts the save, so a second offline save
		// under the same name is refused.
		List<OfflineResInfoSaveBean> list = CacheHelper.getInstance(getActivity()
				.getApplicationContext()).get(OfflineResInfoSaveBean.class, "params", name);
		if(list == null){
			list = new ArrayList<OfflineResInfoSaveBean>();
		}else if(list.size() > 0){
			AlertDialog.makeToast(getActivity(), MsgType.WARN,
					"本地库中已存在该局站，请更改电杆名称后重新保存！").show();
			return;
		}
		
		// The list is empty here on both paths, so it ends up holding only the new bean.
		list.clear();
		bean.setModule_name("res_check");
		bean.setCatalog("POLE");
		bean.setInterface_name("asgnResInterface");
		bean.setService_name("rms2MosService");
		bean.setJson_params(jm);
		bean.setParams(name);
		list.add(bean);
		// The bean records module, catalog, service and interface alongside the request JSON, the
		// same values the online path passes to ServiceRequest. A return code of 1 is treated as
		// success and any other value as failure.
		int code = CacheHelper.getInstance(getActivity().getApplicationContext()).put(OfflineResInfoSaveBean.class, list,false);
		if(code ==1){
			Toast.makeText(getActivity(), "离线保存成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getActivity(), "离线保存失败", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The save button belongs to the host activity's layout, not this fragment's, so it is
		// looked up on the activity once the activity has been created.
		mSaveBtn = (Button)getActivity().findViewById(R.id.res_save);
		mSaveBtn.setOnClickListener(onClickListener);

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result code 100 is applied, and each extra is written into the form field with the
		// same name. Bundle.getString gives null for extras that are not strings.
		if (resultCode == 100) {
			Bundle b = intent.getExtras();

			Set<String> key=b.keySet();
			for(String key0 : key)
				PageBuilder.setValueByName(view, key0, b.getString(key0));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup vg,
			Bundle savedInstanceState) {
		ScrollView sv = null;
		context = getActivity().getApplicationContext();
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.pageinfo");
		String s = null;
		// The definition is read only when the store has the key. Otherwise s stays null and the
		// empty check below reports it.
		if(store.contains(getViewID())){
			s = store.getDecodedString(getViewID());
		}
		// On this path the method returns null, leaving the fragment without a view.
		if(StringUtil.isEmpty(s)) {
			AlertDialog.makeToast(getActivity(), MsgType.WARN,
					"无法获取界面数据！").show();
		} else {
			getActivity().getIntent().getExtras();
			ArrayList<Variable> variables = new ArrayList<Variable>();
			sv = new ScrollView(context);
			sv.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			try {
				
				// createPage can throw UIException. In that case the catch shows the same message,
				// and the ScrollView is returned with no content.
				view = PageBuilder.createPage(getActivity(), this,  
						s,variables);
				
				layout = (LinearLayout) view
						.findViewById(ValueConverter.toInt(40001337));
				
				spinnerClick(layout);
				
				sv.addView(view);
				
				mLocation = new BaiduLocationHelper();
				// A scan span of 0 requests a single fix. Results go to
				// PoleLocationListener.
				mLocation.setMaxFixes(2);
				mLocation.setScanSpan(0);
				// onFinishLocationListener is already set here because field initializers run when
				// the fragment is constructed, before onCreateView.
				mLocation.setCallback(onFinishLocationListener);
				// The host must be a ResMoveFragmentActivity. Its entering mark being true means
				// an edit, so isAddPole is its negation.
				isAddPole = !((ResMoveFragmentActivity)getActivity()).getEnteringMark();
				if(!isAddPole){
					mID = ((ResMoveFragmentActivity)getActivity()).getId0();
					// On the edit path, fetches the stored pole so that readData can fill the
					// form.
					queryPoleInfo();
				}
			} catch (UIException e) {
				e.printStackTrace();
				AlertDialog.makeToast(getActivity(), MsgType.WARN,
						"无法获取界面数据！").show();
			}
		}
		return sv;
	}
	/**
	 * Requests the pole with id mID, and "readData" names the handler for the response.
	 */
	public void queryPoleInfo(){
		JsonMap jm = JsonMap.create()
				.put("local_net_id", SysUser.getLocalNetId())
				.put("service_area_id", SysUser.getAreaId())
				.put("operation_type", "electric_pole_select")
				.put("id", mID);
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(jm.toString()),
				"rms2MosService", "asgnResInterface","readData",this,getActivity());
		request.execute();
	}
	/**
	 * Fills the form from a select response. A "result_info" node with code "1" stops processing
	 * and shows resp_desc. An "electric_pole_list" node holds records whose child nodes are
	 * name/value pairs, written into layout by name. For example, {"nodeName":"name","value":"P1"}
	 * sets the field named "name" to "P1". With several records, later ones overwrite the same
	 * fields.
	 */
	public void readData(String result){
		String respCode = "";
		String respDesc = "";
		try{
		// Any parse or lookup error ends the method with a message while the fragment is attached.
		JSONArray rs = JSONObject.parseArray(result);
		if (rs != null && rs.size() > 0) {
			for (int i = 0; i < rs.size(); i++) {
				JSONObject rsObject = rs.getJSONObject(i);
				if ("result_info".equals(rsObject.getString("nodeName"))) {
					JSONArray nodes = rsObject.getJSONArray("nodes");
					for (int j = 0; j < nodes.size(); j++) {
						JSONObject nodeObject = nodes.getJSONObject(j);
						if ("resp_code".equals(nodeObject.getString("nodeName"))) {
							respCode = nodeObject.getString("value");
						}
						if ("resp_desc".equals(nodeObject.getString("nodeName"))) {
							respDesc = nodeObject.getString("value");
						}
					}
					if ("1".equals(respCode)) {
						AlertDialog.makeToast(getActivity(), MsgType.WARN,
								respDesc).show();
						return;
					}
				}else if("electric_pole_list".equals(rsObject.getString("nodeName"))){
						JSONArray childNodes = rsObject.getJSONArray("nodes");
						// An empty record list stops processing with a notice.
						if(childNodes.size() == 0){
							AlertDialog.makeToast(getActivity(), MsgType.WARN,
									"查询的信息为空！").show();
							return;
						}
						for(int x = 0 ; x < childNodes.size();x++){
							JSONObject obj = childNodes.getJSONObject(x);
							JSONArray arr = obj.getJSONArray("nodes");
							for(int y = 0 ;y < arr.size();y++){
								JSONObject object2 = arr.getJSONObject(y);
								String name = object2.getString("nodeName");
								String value = object2.getString("value");
								PageBuilder.setValueByName(layout, name, value);
							}
						}
						
				}
			}
		} 
		}catch(Exception e){
			e.printStackTrace();
			if (getActivity() != null) {
				AlertDialog.makeToast(getActivity(), MsgType.WARN,
						"读取数据失败！").show();
			}
			
		}
	}
	/**
	 * Location helper, created and configured in onCreateView.
	 */
	BaiduLocationHelper mLocation;
	
	LocationCallback onFinishLocationListener = new PoleLocationListener(this);

}
