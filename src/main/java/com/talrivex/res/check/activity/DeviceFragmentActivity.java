/*
 * Gathers device attributes from tagged views, sends them as a device save request to
 * "rms2MosService", and reports the outcome in a toast. onCreate takes the device id from the
 * "device_id" extra. saveDevice reads nineteen tagged views through getResult and builds one
 * nested request. It passes this activity and the name "saveInfo" to ServiceRequest, and saveInfo
 * is the public method that takes the reply text. saveInfo walks the reply's node tree down to
 * RESPONSE and then Return_Code to decide which toast to show.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceFragmentActivity extends UIFragmentActivity{
	
	private static final String TAG = "DeviceFragmentActivity";
	
	private double opLongitude ;
	private double oplatitude ;
	/**
	 * The "0" default is overwritten in onCreate, and it becomes null if the extra is missing.
	 */
	private String deviceId = "0";
	
	List<Map<String,String>> panelList = new ArrayList<Map<String,String>>();
	
	@Override
	public String getViewID() {
		return "40000005";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Placed before super.onCreate so that no content view exists yet when the window feature
		// is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The intent must carry extras.
		deviceId = getIntent().getExtras().getString("device_id");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	/**
	 * Returns "" for a null key, an unmatched tag or an unhandled widget type, but a blank
	 * non-null key is still looked up. The type checks run in order, and the first one that
	 * matches decides how the value is read.
	 */
	private String getResult(String k){
		String result= "";
		if (k == null) return result;
		
		View rooView = getView();
		View tagView = rooView.findViewWithTag(k);
		if (tagView == null) {
			return result;
		}else if(tagView instanceof EditLabelText4C){
			result = ((EditLabelText4C) tagView).getValue();
		}else if(tagView instanceof LabelText4C){
			result = ((LabelText4C) tagView).getValue();
		}else if(tagView instanceof EditText){
			result = ((EditText) tagView).getText()+"";
		}else if(tagView instanceof TextView4C){
			result = ((TextView4C) tagView).getText()+"";
		}
		return result;
	}
	
	public void saveDevice() {
		String  factoryId =  getResult("factory_id");
		String  factoryName =  getResult("factory_name");
		String  model =  getResult("model");
		String  address =  getResult("address");
		String  oneTwoSidesId =  getResult("one_two_sides_id");
		String  onuInWaysId =  getResult("onu_in_ways_id");
		String  macAddress =  getResult("mac_address");
		String  longitude =  getResult("longitude");
		String  latitude =  getResult("latitude");
		String  gjDeviceTypeId =  getResult("gj_device_type_id");
		String  installTypeId =  getResult("install_type_id");
		String  expandOdbNum =  getResult("expand_odb_num");
		String  opLongitude =  getResult("op_longitude");
		String  opLatitude =  getResult("op_latitude");
		String  specialtyTypeId =  getResult("specialty_type_id");
		String  goiPropAsset =  getResult("goi_prop_asset");
		String  deviceName =  getResult("device_name");
		String  deviceCode =  getResult("device_code");
		String  aliasName =  getResult("alias_name");
  
    // The body nests as {"DEVICE_SAVE_Request":{"DEVICE_INFO":{fields..., ACCESS_INFO}}}, with
    // ACCESS_INFO placed inside DEVICE_INFO. Several tags are sent under other keys:
    // goi_prop_asset becomes RES_NUM, specialty_type_id becomes SPECIALTY_TYPE, and device_name,
    // device_code and alias_name become NAME, CODE and ALIAS. STAFF_NAME is taken from
    // SysUser.getName.
    JsonMap headerInfo = JsonMap.create().put("DEVICE_SAVE_Request",
    		          JsonMap.create()
    						  .put("DEVICE_INFO",
    		         JsonMap.create().put("DEVICE_ID",deviceId)	 
    		               .put("FACTORY_ID",factoryId)
    		               .put("FACTORY_NAME",factoryName)
    				       .put("MODEL",model)
    				       .put("ADDRESS",address)
    				       .put("ONE_TWO_SIDES_ID",oneTwoSidesId)
    				       .put("ONU_IN_WAYS_ID",onuInWaysId)
    				       .put("MAC_ADDRESS",macAddress)
    				       .put("LONGITUDE",longitude)
    				       .put("LATITUDE",latitude)
    				       .put("GJ_DEVICE_TYPE_ID",gjDeviceTypeId)
    				       .put("INSTALL_TYPE_ID",installTypeId)
    				       .put("EXPAND_ODB_NUM",expandOdbNum)
    				       .put("OP_LONGITUDE",opLongitude)
    				       .put("OP_LATITUDE",opLatitude)
    				       .put("RES_NUM",goiPropAsset)
    				       .put("SPECIALTY_TYPE",specialtyTypeId)
    				       .put("NAME",deviceName)
    				       .put("CODE",deviceCode)
    				       .put("ALIAS",aliasName)
    				       .put("ACCESS_INFO",JsonMap.create()
    				    		   .put("STAFF_ID", SysUser.getStaffId())
    				    		   .put("STAFF_NAME", SysUser.getName()))));
    
	  // Unlike the fragments, this passes a method name and the activity instead of a callback
	  // object.
	  ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(headerInfo.toString()), "rms2MosService","deviceSave", "saveInfo", this);	
	  serviceRequest.setShowProgress(false);
	  serviceRequest.execute();
	}

	/**
	 * For example,
	 * {"nodes":[{"nodeName":"RESPONSE","nodes":[{"nodeName":"Return_Code","value":"0"}]}]} gives
	 * the success toast, and "1" gives the failure toast. Any other value, including a numeric 0
	 * (which does not equal the string "0"), shows nothing. A missing or empty top-level "nodes"
	 * array shows failure. Every node examined must have a nodeName, because equals is called on
	 * it.
	 */
	public void saveInfo(String result) {
		JSONObject jsonObject = JSONObject.parseObject(result);
		JSONArray nodes = jsonObject.getJSONArray("nodes");
		if (nodes != null && nodes.size() >= 1) {
			for (int i = 0; i < nodes.size(); i++) {
				JSONObject node = nodes.getJSONObject(i);
				if(node.get("nodeName").equals("RESPONSE")){   
					JSONArray nodesArr = node.getJSONArray("nodes");
					if(nodesArr!=null && nodesArr.size()>0){
						int nodeSize = nodesArr.size();		
					   for (int j = 0; j < nodeSize; j++) {
						   JSONObject nodeObj = nodesArr.getJSONObject(j);
						   if(nodeObj.get("nodeName").equals("Return_Code")){   
                             if("1".equals(nodeObj.get("value"))){
                            	 AlertDialog.makeToast(this, MsgType.WARN, "保存失败 ！").show();;	
                             }else if ("0".equals(nodeObj.get("value"))) {
                            	 AlertDialog.makeToast(this, MsgType.INFO, "保存 成功 ！").show();;	
                             } 
						   }
					   }
			        }		   
				}	 
			}	
		}else{
			AlertDialog.makeToast(this, MsgType.WARN, "保存失败 ！").show();;	
		}
	}

}
