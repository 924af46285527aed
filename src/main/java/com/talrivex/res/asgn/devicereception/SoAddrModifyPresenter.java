/*
 * Drives the order address change screen. loadData sends querySoAddrInfo with the soNbr and woId
 * read in readIntent, and SoAddrInfoCallback fills the view, modifyFlag and the two exchange
 * lists. onFailure opens the address query screen and onSuccess opens the exchange picker.
 * onActivityResult writes the picks into the view, queries exchanges again for a new address and
 * warns when the chosen exchange is not under that address. submitModifyAddr sends
 * modifySoAddrInfo and prefers new ids over old ones. attachActivity and readIntent must run
 * before any request, since they set activity, soNbr and woId.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.talrivex.res.asgn.listener.ResAsgnDeviceCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.AddrQuery2BDActivity;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.AddrInfo;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SoAddrModifyPresenter extends BasePresenter implements ResAsgnDeviceCallback {

	/**
	 * All exchanges offered by the exchange picker, as maps with id and name.
	 */
	ArrayList<HashMap<String, String>> exchList = new ArrayList<HashMap<String, String>>();
	/**
	 * Exchanges under the current address. SoAddrInfoCallback fills it first, and
	 * ExchQueryCallback refills it after an address change.
	 */
	ArrayList<HashMap<String, String>> addrExchList = new ArrayList<HashMap<String, String>>();
	/**
	 * Reused for every address query launch, so the extras from the last result travel with the
	 * next launch.
	 */
	private Intent addrQueryIntent = new Intent();
	/**
	 * Set from the address info reply and sent back unchanged on submit.
	 */
	String modifyFlag;
	Activity activity;
	private String soNbr;
	private String woId;

	
	@Override
	protected void putExtra(String name, String value)
	{
		// params is where submitModifyAddr looks up the ids and coordinates it sends, and where
		// ExchQueryCallback reads newExchId.
		params.put(name, value);
	}



	@Override
	public void loadData() {
		// 地址资料查询
		JsonMap body = JsonMap.create()
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("staffId", SysUser.getStaffId()).put("soNbr", soNbr)
				.put("woId", woId);

		ServiceRequest request = new ServiceRequest(body.toJSONObject(),
				"rms90Itf2MosService", "querySoAddrInfo",
				new SoAddrInfoCallback(this), activity);
		request.execute();
	}

	/**
	 * Clears addrExchList before the request so ExchQueryCallback refills it for the new address;
	 * a blank addrId sends nothing and keeps the old list.
	 */
	private void queryExchangeByAddr(String addrId) {
		if (!StringUtil.isBlank(addrId)) {
			addrExchList.clear();
			JsonMap body = JsonMap.create()
					.put("localNetId", SysUser.getLocalNetId())
					.put("areaId", SysUser.getAreaId())
					.put("addrId", addrId)
					.put("longitude", "")
					.put("latitude", "")
					.put("deviceName", "");
			ServiceRequest request = new ServiceRequest(body.toJSONObject(),
					"rms90Itf2MosService", "queryExchIdRequest",
					new ExchQueryCallback(this), activity);
			request.execute();
		}
	}

	boolean isExchInAddrList(String newExchId) {
		boolean isExchInList = false;
		if (!StringUtil.isBlank(newExchId)) {
			for (int i = 0; addrExchList != null && i < addrExchList.size(); i++) {
				// containsValue matches any value of the entry, so either an entry's id or its
				// name can match.
				if (addrExchList.get(i).containsValue(newExchId)) {
					return true;
				}
			}
		}

		return isExchInList;
	}

	@Override
	public void onSuccess(String id, String name) {

		// 选择局向
		Intent intent = new Intent(TypeDialogActivity.class.getName());
		// Request code 567 sends the picker's result to the 567 branch of onActivityResult.
		intent.putExtra("resTypeList", exchList);
		intent.putExtra("title", "选择局向");
		intent.putExtra("keyNodeName", id);      // 用来标识要设置到哪个对象上(ID)
		intent.putExtra("valueNodeName", name);  // 用来标识要设置到哪个对象上(Name)
		intent.putExtra("resultCode",567);
		activity.startActivityForResult(intent,567);		
	}

	@Override
	public void onFailure(String id, String name) {
		
		// Request code 578 sends the result to the address branch of onActivityResult.
		addrQueryIntent.setAction(AddrQuery2BDActivity.class.getName());
		addrQueryIntent.putExtra("keyNodeName",id);
		addrQueryIntent.putExtra("valueNodeName",name);
		activity.startActivityForResult(addrQueryIntent, 578);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that carry no data are ignored.
		if(null == data) return;
		Bundle extras = data.getExtras();
		switch(requestCode){
		case 578:
			int addrLevel = extras.getInt("addrLevel",0);
			if(addrLevel > 0 && extras.containsKey("addrInfo")){
				Parcelable[] addrInfoArray = extras.getParcelableArray("addrInfo");
				// Keeping the returned extras on addrQueryIntent means the next launch from
				// onFailure carries them.
				addrQueryIntent.replaceExtras(extras);
				// The slot is addrLevel minus 6, so addrLevel 8 reads addrInfoArray[2].
				AddrInfo selectedAddrInfo = (AddrInfo)addrInfoArray[addrLevel-6];
				PageBuilder.setValueByName(viewController.getView(),"newAddrId",selectedAddrInfo.getAddrId());
				PageBuilder.setValueByName(viewController.getView(),"newAddrName",selectedAddrInfo.getAddrName());
				//地址切换后请求局向查询服务
				queryExchangeByAddr(selectedAddrInfo.getAddrId());
			}
			break;
		case 567:
			// Every returned extra is written into the view under its own key, read as a string
			// with an empty default.
			for(String name : extras.keySet()){
				PageBuilder.setValueByName(viewController.getView(),name,extras.getString(name,""));
			}
			// A result without newExchId gives an empty string, which isExchInAddrList reports as
			// not found, so the alert is shown.
			if(!isExchInAddrList(extras.getString("newExchId",""))){
				viewController.showAlertDialog("该局向地址不匹配!");
			}
		}
	}
	

	@Override
	public void attachActivity(Activity activity) {
		super.attachActivity(activity);
		// Kept as the context for toasts, for dialogs and for each ServiceRequest.
		this.activity = activity;
	}
	
	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		// Without arguments, soNbr and woId stay null.
		if (arguments != null) {
			soNbr = arguments.getString("soNbr", "");
			woId = arguments.getString("woId", "");
		}
	}
	
	@Override
	public Msg getMsg() {
		return PageBuilder.findMessage(viewController.getView());
	}

	@Override
	public void submitModifyAddr() {
		//提交保存，有新选择的地址和局向时优先使用
		JsonMap body = JsonMap.create()
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("staffId", SysUser.getStaffId()).put("soNbr", soNbr)
				.put("woId", woId)
				.put("longitude", params.get("longitude"))
				.put("latitude", params.get("latitude"))
				.put("modifyFlag", modifyFlag)
				.put("addrId", !StringUtil.isBlank(params.get("newAddrId")) ?  params.get("newAddrId") :  params.get("addrId") )
				.put("exchId", !StringUtil.isBlank(params.get("newExchId"))?  params.get("newExchId") : params.get("exchId") );
		
		ServiceRequest request = new ServiceRequest(body.toJSONObject(),
				"rms90Itf2MosService", "modifySoAddrInfo",
				new ModifyAddrCallback(this), activity);
		request.execute();
	}
}
