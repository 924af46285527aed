/*
 * Backs a page that binds scanned bar codes either to an order or to a device port. attachActivity
 * reads the launch arguments into fields and params, and it may start a lookup by order number or
 * by port. The callbacks for those lookups fill the page fields, and the order lookup also records
 * a snapshot in savedParams. Scan results go through checkBarCode, and BarCodeScanCallback writes
 * each code the service recognises into the field chosen by the request code. submit first runs
 * the getMsg checks, then sends one entry per filled code for an order, or a single entry for a
 * port, in one request.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.contract.ViewSwitcher;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class BarCodeBindFragment extends BasePresenter implements ValidatingPresenter {
	/**
	 * Last bar code read by a lookup callback; BarCodeListCallback and PortQueryCallback copy it
	 * into a page field.
	 */
	String currentBarCode;
	/**
	 * Device-type code of the row BarCodeListCallback is processing, which picks the field that
	 * row fills.
	 */
	String barCodeDeviceType;
	private String deviceType;
	/**
	 * Splitter level from the arguments; PortQueryCallback fills level1Obd for "1", level2Obd for
	 * "2", and no field for any other value.
	 */
	String oddLevel;
	/**
	 * When this equals lineArrange (ignoring case), onActivityResult skips the check, and a
	 * confirmed scan in BarCodeScanCallback calls submit at once.
	 */
	String action;
	
	/**
	 * Keys into params for each bar code and its location; the same strings are the tags of the
	 * page fields that setTagText fills, and each location value is "longitude,latitude" text
	 * split by buildBarCodeParams.
	 */
	private final String level1ObdKey = "level1Obd";  
	private final String obd1LocationKey = "obd1Location";
	private final String level2ObdKey = "level2Obd";
	private final String obd2LocationKey = "obd2Location";  
	private final String odpKey = "odp";
	private final String odpLocationKey = "odpLocation";
	private final String deviceKey = "device";
	private final String otherKey = "other";  
	private final String modemKey = "modem";
	private final String modemLocationKey = "modemLocation"; 
	
	/**
	 * Bit mask from the showType argument, tested by getMsg and submit: 0x01 level-1 splitter,
	 * 0x02 level-2 splitter, 0x04 ODP, 0x40 device label, 0x100 modem.
	 */
	private int showType = 0;
	Activity activity;
	private String typeKey = "type";// 端口的类型，1：激活端口；2：预占端口  
	private String nameKey = "name";
	
	/**
	 * Every row returned by either lookup callback is appended here as a string map; the list is
	 * only ever appended to.
	 */
	ArrayList<HashMap<String,String>> resultList = new ArrayList<HashMap<String,String>> ();
	
	/**
	 * Baseline for isChanged, filled from params after the order lookup finishes and after a
	 * successful save.
	 */
	final HashMap<String,String> savedParams = new HashMap<String,String> ();
	
	/**
	 * Port type from the type argument: "1" selects device type 6 and "2" selects device type 7
	 * when submit handles the 0x40 bit.
	 */
	private String portType;
	private String checkResult;
	
	public BarCodeBindFragment() {
		
	}

	@Override
	public void attachActivity(Activity context) {
		// The activity is stored before the loop because the lookups started inside it pass
		// activity to their requests and callbacks.
		activity = context ;
		// Bundle keys come in no fixed order, so each branch stands alone; queryBarCodeByPort
		// reads deviceId and oddLevel straight from arguments rather than from fields the loop may
		// not have set yet.
		Set<String> keys = arguments.keySet();
		for (String key : keys) {
			if ("showType".equalsIgnoreCase(key)) {
				// The same mask also tells the ViewSwitcher controller which view to show.
				showType = arguments.getInt(StringUtil.toStringValue(key),0);
				((ViewSwitcher)getController()).showView(showType);
			} else if ("action".equalsIgnoreCase(key)) {
				action = arguments.getString(key,"");
			} else if("soNbr".equalsIgnoreCase(key)){
				setTagText(getController().getView(), "soNbr", arguments.getString(key,""));
				// Starts the order lookup; BarCodeListCallback fills the level-1, level-2, ODP,
				// other and modem fields from the rows it gets back.
				querySoBarCodes(arguments.getString(key,""));
			} else if("deviceName".equalsIgnoreCase(key)) {
				setTagText(getController().getView(), "deviceName", arguments.getString(key,""));
			} else if("logicalId".equalsIgnoreCase(key)) {
				setTagText(getController().getView(), "logicalId", arguments.getString(key,""));
			} else if("deviceConnName".equalsIgnoreCase(key)) {
				// The connection name is shown in the field tagged portName, not deviceConnName.
				setTagText(getController().getView(), "portName", arguments.getString(key,""));	
			} else if("deviceType".equalsIgnoreCase(key)) {
				deviceType = arguments.getString(key, "");
			} else if("oddLevel".equalsIgnoreCase(key)){
				oddLevel = arguments.getString(key,"");
			} else if("deviceConnId".equalsIgnoreCase(key)){
				// Starts the port lookup and also records the id as portId, so every submitted
				// entry carries it.
				queryBarCodeByPort(arguments.getString(key, ""));
				params.put("portId", arguments.getString(key, ""));
			} else if ("checkResult".equalsIgnoreCase(key)) {
				checkResult = arguments.getString(key,"");
			} else if (typeKey.equalsIgnoreCase(key)) {
				portType = arguments.getString(key, "");
				// Kept in portType for submit and also copied into params, so it goes into every
				// submitted entry.
				params.put(typeKey, arguments.getString(key, ""));
			} else {
				// Any other argument is copied into params; Bundle.getString returns the empty
				// default for a value that is not a String.
				params.put(StringUtil.toStringValue(key), arguments.getString(StringUtil.toStringValue(key), ""));
			}
		}
	}

	@Override
	public void onAttachContext(Context context) {
	}

	@Override
	public void attachFragment(Fragment fragment) {
		
	}
	/**
	 * 给页面上的输入框控件填写扫描的条码
	 * @param parent
	 * @param tag
	 * @param value
	 */
	void setTagText(View parent,String tag,String value){
		// If no TextView carries the tag, including when no view has the tag at all, the value
		// goes through PageBuilder.setValueByName instead.
		View view = parent.findViewWithTag(tag);
    	if(view!=null&&view instanceof TextView){
    		TextView tv = (TextView)view;
    		tv.setText(value);
    	} else {
    		PageBuilder.setValueByName(parent, tag, value);
    	}
	}
	@Override
	public void bindViews(ViewGroup parentView) {
		for (int i = 0; i < parentView.getChildCount(); i++) {
            View currentView = parentView.getChildAt(i);
            // A tagged, visible view gets a listener and is not searched further; an untagged or
            // hidden ViewGroup is searched recursively, so hidden tagged leaf views get no
            // listener.
            if (!StringUtil.isEmpty(currentView.getTag()) && currentView.getVisibility() == View.VISIBLE) {
	            if (currentView instanceof ValueInput) {
	                ValueInput vi = (ValueInput) currentView;
	                // ValueInput edits go straight into params through FieldChangeListener and
	                // putExtra.
	                vi.setOnTextChangedListener(new FieldChangeListener(this));
	            } else if(currentView instanceof TextView)  {
	            	((TextView)currentView).addTextChangedListener(new ViewTextWatcher(this, currentView));
	            } 
            } else if(currentView instanceof ViewGroup) {
                bindViews((ViewGroup)currentView);
            }
		}
	}

	@Override
	public boolean isChanged(String tag) {
		// A tag with no saved value counts as changed. Otherwise case is ignored, so a saved
		// "ab12" against a current "AB12" is unchanged, while a null current value counts as
		// changed.
		String v = savedParams.get(tag);
		if(v==null){
			return true;
		} else {
			return ! v.equalsIgnoreCase(params.get(tag));
		}
	}
	@Override
	protected void putExtra(String key,String value){
		// Field edits write here, and a later value for the same key replaces the earlier one.
		params.put(key, value);
	}
	/**
	 * 根据soNbr查询所关联的条码
	 * @param soNbr
	 */
	public void querySoBarCodes(String soNbr) {
		// The JsonMap text is reparsed into a JSONObject for the request, and BarCodeListCallback
		// handles the reply.
		JsonMap map = JsonMap.create();
		map.put("soNbr",soNbr);
		map.put("operation_type", "so_bar_code_list_select");
		ServiceRequest request = new ServiceRequest(
		JSONObject.parseObject(map.toString()),"rms652MosService", "asgnCommonQuery",
		new BarCodeListCallback(this),activity);
		request.execute();
	}
	/**
	 * 根据端口查询条码
	 * @param portId
	 */
	private void queryBarCodeByPort(String portId) {
		JsonMap logicalMap = JsonMap.create();
		logicalMap.put("portId",portId);
		logicalMap.put("deviceId", arguments.getString("deviceId",""));
		// The service's deviceType field is filled from the oddLevel argument, not from the
		// deviceType argument.
		logicalMap.put("deviceType", arguments.getString("oddLevel",""));
		logicalMap.put("operation_type", "barcode_by_portId_select");
		ServiceRequest request = new ServiceRequest(
		JSONObject.parseObject(logicalMap.toString()), "rms652MosService", "cpnCommonQuery",
		new PortQueryCallback(this),activity);
		request.execute();
	}
	
	/**
	 * 扫码校验
	 * @param requestCode
	 * @param resultCode
	 * @param intent
	 */
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent intent){
		// The request code is passed on as the position that BarCodeScanCallback maps to a field
		// (591 level1Obd through 572 modem). A null intent, or the lineArrange action, skips the
		// check here.
		if(intent!=null && !"lineArrange".equalsIgnoreCase(action)){
			checkBarCode(requestCode, intent.getStringExtra("result"));
		}
	}

	/**
	 * 扫描条码校验
	 */
	@Override
	public void checkBarCode(int requestCode,String barCode){
		// An empty code sends nothing; otherwise the lookup asks for page 1 with a page size of 10
		// and shows progress while it waits.
		if(!StringUtil.isEmpty(barCode)){
			final JsonMap map = JsonMap.create();
			map.put("bar_code",barCode);
			map.put("operation_type", "bar_code_select");
			JsonMap pageInfo = JsonMap.create();
	    	pageInfo.put("page_size", "10");
	    	pageInfo.put("page_no", "1");
	    	map.put("page_info", pageInfo);
			ServiceRequest request = new ServiceRequest(
			JSONObject.parseObject(map.toString()),"rms652MosService", "asgnResInterface",
			new BarCodeScanCallback(this, requestCode, barCode),activity);
			request.setShowProgress(true);
			request.execute();
		}
	}
	
	/**
	 * 组装单个条码的提交参数
	 * @param barCodeType 设备类型
	 * @return
	 */
	private JSONObject buildBarCodeParams(String barCodeType) {
		JsonMap barCodeParams = JsonMap.create();
		// Types "1", "2", "3" and "9" take the code and an optional location from their own keys,
		// "6" and "7" share the device key, and "8" has no location. Any other type, such as the
		// "0" submit may pass, adds neither barCode nor deviceType.
		if("1".equalsIgnoreCase(barCodeType)){
			barCodeParams.put("barCode", params.get(level1ObdKey));
			barCodeParams.put("deviceType", "1");
			if(params.get(obd1LocationKey)!=null){
				// The location must split into exactly two parts: "120.15,30.28" gives longitude
				// 120.15 and latitude 30.28, while "120.15" or "1,2,3" adds no coordinates.
				String[] location = params.get(obd1LocationKey).split(",");
				if(2 == location.length){
					barCodeParams.put("longitude", location[0]);
					barCodeParams.put("latitude", location[1]);
				}
			}
		} else if("2".equalsIgnoreCase(barCodeType)){
			barCodeParams.put("barCode", params.get(level2ObdKey));
			barCodeParams.put("deviceType", "2");
			if(params.get(obd2LocationKey)!=null){
				String[] location = params.get(obd2LocationKey).split(",");
				if(2 == location.length){
					barCodeParams.put("longitude", location[0]);
					barCodeParams.put("latitude", location[1]);
				}
			}
		} else if("3".equalsIgnoreCase(barCodeType)){
			barCodeParams.put("barCode", params.get(odpKey));
			barCodeParams.put("deviceType", "3");
			if(params.get(odpLocationKey)!=null){
				String[] location = params.get(odpLocationKey).split(",");
				if(2 == location.length){
					barCodeParams.put("longitude", location[0]);
					barCodeParams.put("latitude", location[1]);
				}
			}
		} else if("6".equalsIgnoreCase(barCodeType)){//激活端口，设备标签
			barCodeParams.put("barCode", params.get(deviceKey));
			barCodeParams.put("deviceType", "6");
		} else if("7".equalsIgnoreCase(barCodeType)){//预占端口，设备标签
			barCodeParams.put("barCode", params.get(deviceKey));
			barCodeParams.put("deviceType", "7");
		} else if("8".equalsIgnoreCase(barCodeType)){
			barCodeParams.put("barCode", params.get(otherKey));
			barCodeParams.put("deviceType", "8");
		} else if("9".equalsIgnoreCase(barCodeType)){
			barCodeParams.put("barCode", params.get(modemKey));
			barCodeParams.put("deviceType", "9");
			if(params.get(modemLocationKey)!=null){
				String[] location = params.get(modemLocationKey).split(",");
				if(2 == location.length){
					barCodeParams.put("longitude", location[0]);
					barCodeParams.put("latitude", location[1]);
				}
			}
		}
		
		//端口换绑条码时，增加端口、设备、逻辑Id等参数
		if (arguments.containsKey("deviceId") && !StringUtil.isEmpty(arguments.get("deviceId"))) {
			// The device id is sent both as deviceId and as odbId, and the connection id both as
			// odbConnectorId and as portId, with seq fixed at 0.
			barCodeParams.put("deviceId", arguments.get("deviceId"));
			barCodeParams.put("odbConnectorId", arguments.get("deviceConnId"));
			barCodeParams.put("seq","0");
			barCodeParams.put("logicId", arguments.get("logicId"));
			barCodeParams.put("odbId", arguments.get("deviceId"));
			barCodeParams.put("areaId", SysUser.getLocalNetId());
			barCodeParams.put("portId", arguments.get("deviceConnId"));
		}
		
		// Every params entry is copied after the fields above, so a same-named key in params, such
		// as portId, replaces them, and each entry carries every scanned code, not only its own.
		Set<String> keys = params.keySet();
		for (String key : keys) {
			barCodeParams.put(key, params.get(key));
		}
		// These user fields and status "1" are written last, so they win over any params keys with
		// the same names.
		barCodeParams.put("localNetId", SysUser.getLocalNetId());
		barCodeParams.put("staffId", SysUser.getStaffId());
		barCodeParams.put("staffName", SysUser.getName());
		barCodeParams.put("status", "1");
		
		return barCodeParams.toJSONObject();
	}

	/**
	 * 提交条码绑定
	 */
	@Override
	public void submit() {
		// getMsg runs its checks afresh on each submit; any message text stops the submission and
		// is shown as a toast.
		if(!StringUtil.isEmpty(getMsg().getMsgInfo())){
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, getMsg().getMsgInfo()).show();
		} else {
			JSONObject param = new JSONObject();
			// An order number takes precedence over a device id; with neither, an empty param is
			// still sent.
			if(arguments.containsKey("soNbr") && !StringUtil.isEmpty(arguments.get("soNbr"))) {
				JSONArray soBarCodeList = new JSONArray();
				// Each filled field adds its own entry; device-label codes (6 and 7) get no entry
				// of their own in this branch.
				if(!StringUtil.isEmpty(params.get(level1ObdKey))){
					soBarCodeList.add(buildBarCodeParams("1"));
				}
				if(!StringUtil.isEmpty(params.get(level2ObdKey))){
					soBarCodeList.add(buildBarCodeParams("2"));
				}
				if(!StringUtil.isEmpty(params.get(odpKey))){
					soBarCodeList.add(buildBarCodeParams("3"));
				}
				if(!StringUtil.isEmpty(params.get(otherKey))){
					soBarCodeList.add(buildBarCodeParams("8"));
				}
				if(!StringUtil.isEmpty(params.get(modemKey))){
					soBarCodeList.add(buildBarCodeParams("9"));
				}
				// The list is sent as a JSON string inside param rather than as a nested array.
				param.put("soBarCodeList", soBarCodeList.toJSONString());
			} else if (arguments.containsKey("deviceId") && !StringUtil.isEmpty(arguments.get("deviceId"))){
				JSONArray portBarCodeList = new JSONArray();
				String deviceType = "0";
				// Bits are tested in the order 0x01, 0x02, 0x04, 0x40, so the first set bit in
				// that order wins: a showType of 6 gives "2". If 0x40 is set with a portType other
				// than "1" or "2", or no tested bit is set, "0" is kept.
				if (1 == (showType & 0x01)) {
					deviceType = "1";//一级分光器
				} else if (2 == (showType & 0x02)) {
					deviceType = "2";//二级分光器
				} else if(4 == (showType & 0x04)){
					deviceType = "3";//ODP
				} else if (64 == (showType & 0x40)) {
					if("1".equalsIgnoreCase(portType)){
						deviceType = "6";//设备标签(激活端口)
					} else if("2".equalsIgnoreCase(portType)){
						deviceType = "7";//设备标签(预占端口)
					}
				}
				portBarCodeList.add(buildBarCodeParams(deviceType));
				param.put("portBarCodeList", portBarCodeList.toJSONString());
			}
			ServiceRequest request = new ServiceRequest(param,
					"rms652MosService", "soPortBarCodeInsert", new SaveResultCallback(this), activity);
			request.execute();
			
		}
	}

	@Override
	public Msg getMsg() {
		// Code 0 with empty text means the input passed; submit looks only at the text.
		Msg msg = new Msg(0, "");
		
		// Only the first matching branch is checked, in this order: both 0x01 and 0x02 (level-2 or
		// ODP required), 0x02, 0x01, 0x100, 0x40. For example, a showType of 0x140 requires the
		// modem code but not the device label.
		if( 1 == (showType & 0x01) && 2 == (showType & 0x02)){
			if(StringUtil.isEmpty(params.get(level2ObdKey)) && StringUtil.isEmpty(params.get(odpKey))){
				msg.setMsgInfo("二级分光器和光分纤盒不能同时为空！");
				return msg;
			}
		} else if (2 == (showType & 0x02)) {
			if(StringUtil.isEmpty(params.get(level2ObdKey))){
				msg.setMsgInfo("二级分光器不能为空！");
				return msg;
			}
		} else if(1 == (showType & 0x01)){
			if(StringUtil.isEmpty(params.get(level1ObdKey))){
				msg.setMsgInfo("一级分光器不能为空！");
				return msg;
			}
		}else if(256==(showType & 0x100)){
			if(StringUtil.isEmpty(params.get(modemKey))){
				msg.setMsgInfo("光猫SN不能为空！");
				return msg;
			}
		}else if(64 == (showType & 0x40)){
			if(StringUtil.isEmpty(params.get(deviceKey))){
				msg.setMsgInfo("设备标签不能为空！");
				return msg;
			}
		}
		
		//若条码重复则提示
		ArrayList<String> barCodeList = new ArrayList<String>();
		// Gathers the filled level-2, level-1, device, other and modem codes for the repeat check.
		if(!StringUtil.isEmpty(params.get(level2ObdKey))){
			barCodeList.add(params.get(level2ObdKey));
		}
		if(!StringUtil.isEmpty(params.get(level1ObdKey))){
			barCodeList.add(params.get(level1ObdKey));
		}
		if(!StringUtil.isEmpty(params.get(deviceKey))){
			barCodeList.add(params.get(deviceKey));
		}
		if(!StringUtil.isEmpty(params.get(otherKey))){
			barCodeList.add(params.get(otherKey));
		}
		if(!StringUtil.isEmpty(params.get(modemKey))){
			barCodeList.add(params.get(modemKey));
		}
		if(barCodeList.size()>1){
			// Compares every pair once, with case counting; any equal pair sets the message, so
			// level-1 and modem both "X1" give the warning. With zero codes or one code the loop
			// is skipped.
			for(int j=barCodeList.size()-1;j>0;j--){
		         for(int i=0;i<j;i++){
		             if(barCodeList.get(j).compareTo(barCodeList.get(i))==0){
		            	 msg.setMsgInfo("有重复条码，请修改！");
		             }
		         }
		    }
		}
		return msg;
	}
	

	/**
	 * 条码不能为空
	 */
	@Override
	public boolean validate(String val) {
		return !StringUtil.isBlank(val);
	}

	@Override
	public void showError(int what, String msg) {
		// A what of 0 gives an info toast; any other value gives an error toast.
		AlertDialog.makeToast(activity, what == 0 ? AlertDialog.MsgType.INFO : AlertDialog.MsgType.ERROR, msg).show();
	}
}
