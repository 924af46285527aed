/*
 * Presenter for the FTTB resource assignment dialog: it reads work order values from the launch
 * intent, lets the user pick an ONU device and then one of its ports through activities started
 * for result, and submits the chosen port to the rms652MosService confirm call. Picker results
 * come back through onActivityResult, keyed by the request codes this class passes to
 * startActivityForResult, and are copied into fields and onto the attached AsgnDialogView.
 * Choosing a device clears the port and reloads ONU information. Other methods send service
 * requests for resource queries, reason lists, port transforms and access mode changes, each
 * handing its response to a callback built with this presenter. attachActivity and attachView must
 * run first, since requests and launches use the stored activity and the device and port results
 * write to the stored view.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talrivex.res.asgn.activity.ResAsgn4FTTBActivity;
import com.talrivex.res.asgn.listener.ResAsgnPresenter;
import com.talrivex.res.asgn.view.AsgnDialogView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

public class FttbAsgnPresenter extends BasePresenter implements ResAsgnPresenter {

	String purchaseFlag;
	/**
	 * Filled by the request code 605 result; confirmResource requires machineCode and macAddress
	 * when iptvFlag is Y.
	 */
	public String macAddress,machineCode,selfPurchasing,iptvFlag;
	ResAsgn4FTTBActivity activity;
	/**
	 * deviceId comes from the device picker and gates openPortInfo; portId comes from the port
	 * picker and is cleared whenever a new device is chosen.
	 */
	String deviceName,deviceId,portId,portName;

	private String remarks;
	private String uaPortFlag;

	private String acceptNbr;

	private String addrName;

	private String addrId;

	private String soNbr;

	private String productSubType;

	private String atomRsId;
	private String exchId;
	private String workItemId;
	/**
	 * SVLAN and CVLAN from the port picker result; confirmResource requires both unless
	 * productSubType is 2.
	 */
	String vlanId,smallVlan;

	AsgnDialogView resView;
	
	final ArrayList<Map<String,String>> reasonList =  new ArrayList<Map<String,String>>();
	
	private Context context;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			switch (requestCode) {
			case 564:
				portId = bundle.getString("portid","");
				portName = bundle.getString("portname","");
				smallVlan = bundle.getString("smallvlan","");
				vlanId = bundle.getString("vlanid","");
				// Mirrors the picked port and VLANs onto the dialog, so resView must already be
				// attached when this result arrives.
				PageBuilder.setValueByName(resView.getView(), "portid", portId);
				PageBuilder.setValueByName(resView.getView(), "portname", portName);
				PageBuilder.setValueByName(resView.getView(), "vlanid", vlanId);
				PageBuilder.setValueByName(resView.getView(), "smallvlan", smallVlan);
				break;
			case 571:
				deviceId = bundle.getString("device_id","");
				deviceName = bundle.getString("device_name","");

				PageBuilder.setValueByName(resView.getView(), "deviceid", deviceId);
				PageBuilder.setValueByName(resView.getView(), "devicename", deviceName);
				// The old port belongs to the previous device, so the displayed port and portId
				// are cleared before loadData queries the new ONU.
				PageBuilder.setValueByName(resView.getView(), "portid", "");
				PageBuilder.setValueByName(resView.getView(), "portname", "");
				portId = "";
				loadData();
				break;
			case 605:
				macAddress=bundle.getString("mac","");
				machineCode=bundle.getString("machineCode","");
				selfPurchasing=bundle.getString("isSelfPurchasing","");
				break;
			default:
				break;
			}
		}

	}

	public FttbAsgnPresenter() {
	}
	
	@Override
	public void attachActivity(Activity activity) {
		// Throws ClassCastException unless the activity is a ResAsgn4FTTBActivity; the stored
		// reference is used for every request and intent launch.
		this.activity= (ResAsgn4FTTBActivity) activity;
		this.context = activity;
	}
	
	@Override
	public void readIntent(Intent intent){
		// Runs first because the values below are read from arguments; each missing key becomes an
		// empty string rather than null.
		super.readIntent(intent);
		acceptNbr = arguments.getString("acceptNbr", "");
		addrName = arguments.getString("addrName", "");
		addrId = arguments.getString("addrId", "");
		soNbr = arguments.getString("soNbr", "");
		remarks = arguments.getString("remarks", "");
		productSubType = arguments.getString("productSubType", "");
		remarks=arguments.getString("remarks","");
		atomRsId=arguments.getString("atomRsId", "");
		exchId=arguments.getString("exchId", "");
		workItemId=arguments.getString("workItemId", "");
		uaPortFlag=arguments.getString("uaPortFlag", "");
	}
	@Override
	protected void putExtra(String strKey, String value) {

	}
	@Override
	public void attachView(BaseView view) {
		resView = (AsgnDialogView) view;
	}
	
	public void transformPort(String keyNodeName){
		JsonMap txMap = JsonMap.create();
		// staffName here is the display name from SysUser.getName, while confirmResource sends the
		// login name.
		JsonMap reqMap = JsonMap.create()
		.put("woNbr",  workItemId)
		.put("localNetId", SysUser.getLocalNetId())
		.put("areaId", SysUser.getAreaId())
		.put("staffId", SysUser.getStaffId())
		.put("staffName", SysUser.getName())
		.put("transformPortType",  keyNodeName );
			txMap.put("transformPortReq", reqMap);
		
		final ServiceRequest sRequest = new ServiceRequest(txMap.toJSONObject(), "rms652MosService", "transformPort",
				       new PortTransformCallback(this),
				       activity); 
        sRequest.execute();
	}
	
	// 打开设备查询弹出页面
	public void  openDeviceSelect(String keyNodeName, String valueNodeName) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		intent.putExtra("valueNodeName", valueNodeName);
		intent.putExtra("keyNodeName", keyNodeName);
		intent.putExtra("titleName", "ONU设备查询");
		intent.putExtra("isFullData", "Y");
		intent.putExtra("deviceType", "6002");
		// Code 571 routes the picked device back to onActivityResult, which then reloads ONU data.
		activity.startActivityForResult(intent, 571);
	}
	
	/**
	 * 加载原因字典值
	 */
	 public void loadReasons() {
	    // Cleared before the request is sent, so entries from an earlier call are gone even if
	    // this request fails.
	    reasonList.clear();
	    JsonMap jMap = JsonMap.create();
	    jMap.put("operation_type", "select_waiasgn_reason");
	    final ServiceRequest sRequest = new ServiceRequest(jMap.toJSONObject(), "rms2MosService", "asgnResInterface",
	           new ReasonQueryCallback(this),
	       activity); 
	    sRequest.execute();
	}
	
	public void openPortInfo(String keyNodeName, String valueNodeName){
		// Ports are looked up per device, so nothing launches until a device has been picked.
		if(StringUtil.isEmpty(deviceId)){
			Toast.makeText(activity, "设备信息为空，请先进行设备选择！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent("com.talrivex.ui.activity.OnuPortInfoActivity");
		intent.putExtra("valueNodeName", valueNodeName);
		intent.putExtra("keyNodeName", keyNodeName);
		intent.putExtra("deviceId", deviceId);
		intent.putExtra("deviceType", "6002");
		intent.putExtra("titleName", "ONU端子查询");
		// 根据原子资源类型和uaPortFlag确定端子查询类型
		if("201".equalsIgnoreCase(atomRsId)&&"N".equalsIgnoreCase(uaPortFlag)){
			intent.putExtra("type", "3");
		}else if("203".equalsIgnoreCase(atomRsId)&&"N".equalsIgnoreCase(uaPortFlag)){
			intent.putExtra("type", "6021");
		}else if("Y".equalsIgnoreCase(uaPortFlag)){
			intent.putExtra("type", "10");
		}else{
			Toast.makeText(activity, "原子资源类型错误！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Code 564 sends the chosen port and VLANs back to onActivityResult.
		activity.startActivityForResult(intent, 564);
	}
	
	@Override
	public void loadData() {
		// Uses whatever deviceId holds at call time; onActivityResult calls this right after
		// storing a new device.
		JsonMap jMap = JsonMap.create()
				.put("onuDeviceId", deviceId)
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());
        
		final ServiceRequest sRequest = new ServiceRequest(jMap.toJSONObject(), "rms652MosService", "queryOnuInfo",
				new OnuInfoCallback(this),
				activity); 
				sRequest.execute();
	}

	public void queryAsgnResources(){
		JsonMap jMap = JsonMap.create()
				.put("ResAsgnQueryReq",
						JsonMap.create()
					.put("ResourceInfo",
						JsonMap.create()
					.put("localNetId", SysUser.getLocalNetId())
					.put("areaId", SysUser.getAreaId())
					.put("woNbr", workItemId)
					.put("addrId", addrId)
					.put("addrInfo", addrName)));
		final ServiceRequest sRequest = new ServiceRequest(jMap.toJSONObject(), "rms2MosService", "resAsgnQuery",
				new ResourceQueryCallback(this),
			    activity); 
	        sRequest.execute();
	}
	
	public void confirmResource(){
		// Checks run in a fixed order and only the first failure is shown; the IPTV pair is
		// checked only when iptvFlag is Y.
		if("Y".equalsIgnoreCase(iptvFlag)&&(StringUtil.isEmpty(machineCode)||StringUtil.isEmpty(macAddress))) {
			Toast.makeText(activity, "IPTV机身码或MAC不能为空,请先点击IPTV按钮进行信息修改!！",
					Toast.LENGTH_SHORT).show();
			return;	
		}
		if(StringUtil.isEmpty(exchId)) {
			Toast.makeText(activity, "局向不能为空！",
					Toast.LENGTH_SHORT).show();
			return;	
		}
		if(StringUtil.isEmpty(workItemId)) {
			Toast.makeText(activity, "工单不能为空！",
					Toast.LENGTH_SHORT).show();
			return;	
		}
		if(StringUtil.isEmpty(portId)) {
			Toast.makeText(activity, "ONU端口不能为空！",
					Toast.LENGTH_SHORT).show();
			return;	
		}
		
		JsonMap jMap = null;
		// Sub type 2 sends the port without VLANs and skips the VLAN checks. Any other value,
		// including empty, requires both VLANs: productSubType 1 with vlanId set and smallVlan
		// empty stops at the CVLAN toast.
		if("2".equalsIgnoreCase(productSubType)){
			jMap = JsonMap.create()
					.put("localNetId", SysUser.getLocalNetId())
					.put("areaId", SysUser.getAreaId())
					.put("exchId", exchId)
					.put("woNbr", workItemId)
					.put("staffId", SysUser.getStaffId())
					.put("staffName", SysUser.getLoginName())
					.put("portId", portId);
		}else{
			if(StringUtil.isEmpty(vlanId)) {
				Toast.makeText(activity, "SVLAN不能为空！",
						Toast.LENGTH_SHORT).show();
				return;	
			}if(StringUtil.isEmpty(smallVlan)) {
				Toast.makeText(activity, "CVLAN不能为空！",
						Toast.LENGTH_SHORT).show();
				return;	
			}
			jMap = JsonMap.create()
					.put("localNetId", SysUser.getLocalNetId())
					.put("areaId", SysUser.getAreaId())
					.put("exchId", exchId)
					.put("woNbr", workItemId)
					.put("staffId", SysUser.getStaffId())
					.put("staffName", SysUser.getLoginName())
					.put("portId", portId)
					.put("vlanId", vlanId)
					.put("smallVlan", smallVlan);
		}
		final ServiceRequest sRequest = new ServiceRequest(jMap.toJSONObject(), "rms652MosService", "resConfirm4FTTB",
					new ResAsgnSubmitCallback(this),
				    activity); 
		sRequest.execute();
	}

	@Override
	public Msg getMsg() {
		return null;
	}
	
	public void modifyAccessMode(){
		// Requests the fixed fttb_to_ftth access mode for the current work item, which is sent
		// under resWorkItemId rather than woNbr.
		JsonMap jMap = JsonMap.create()
				.put("modifyAccessModeReq", 
						   JsonMap.create()
					.put("resWorkItemId", workItemId)
					.put("localNetId", SysUser.getLocalNetId())
					.put("areaId", SysUser.getAreaId())
					.put("accessMode", "fttb_to_ftth")
						);
		final ServiceRequest sRequest = new ServiceRequest(jMap.toJSONObject(), "rms652MosService", "modifyAccessMode",
				new AccessModeCallback(this),
			    activity); 
	        sRequest.execute();
	}
	
}
