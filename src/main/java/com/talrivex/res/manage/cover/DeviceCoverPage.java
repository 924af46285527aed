/*
 * Edits the list of devices that cover one address unit, starting from the deviceList argument.
 * Adding a device first needs a cover address level, then opens a device query screen with request
 * code 561. The result of that screen triggers submitCover to create the cover record, and
 * removing a row sends a delete request. The replies to both, through CoverSaveCallback and
 * CoverDeleteCallback, call loadData, which clears items and queries the records again for
 * CoverQueryCallback to append.
 */
package com.talrivex.res.manage.cover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.manage.adapter.RemovableDeviceAdapter;
import com.talrivex.res.manage.contract.ResCoverAddView;
import com.talrivex.res.manage.view.FooterListView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceCoverPage extends ListPage implements ResCoverAddView{
	FooterListView view;
	private Context context;
	private RmsListView listView;
	Activity activity;
	RemovableDeviceAdapter deviceAdapter;
	private ArrayList<HashMap<String, String>> deviceList = new ArrayList<HashMap<String, String>>();
	private String addrUnitId;
	String addrUnitLevel;
	/**
	 * Set by CoverSaveCallback from each save reply and read back there to choose the message.
	 */
	String resultKey;
	/**
	 * resId and deviceType hold the device picked on the query screen until submitCover sends
	 * them.
	 */
	private String resId;
	
	private String deviceType;
	
	private int maxPageSize = 128;
	private int pageSize = 10;
	private int offset = 0; 
	private int count = 0;

	
    private void submitCover() {
    	// soNbr and the address id are read from the arguments at submit time. addrUnitLevel has
    	// already been set by showMessage, which opens the device query only when the level is
    	// non-empty.
    	String soNbr = arguments.getString("soNbr", "");
    	addrUnitId= arguments.getString("addrId", "");;
    	
    	JsonMap map = new JsonMap();
         JsonMap m1 = JsonMap.create().put("resCover", JsonMap.create()
	 			.put("addrUnitLevel", addrUnitLevel)
				.put("addrUnitId", addrUnitId)
				.put("resType", "1")
				.put("resId", resId)
				.put("deviceType", deviceType)
				.put("areaId",  SysUser.getAreaId())
				.put("localNetId", SysUser.getLocalNetId())
				.put("soNbr", soNbr)
				.put("staffId", SysUser.getStaffId())
				);
         JsonMap o1 = JsonMap.create().put("ResCoverSaveReq", m1);
         ServiceRequest request = new ServiceRequest(JSONObject.parseObject(o1.toString()),
                 "rms652MosService", "createResCoverJl", new CoverSaveCallback(this) , activity);
         request.execute();
    }  
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    	// Results without extras are ignored, so leaving the device query without a result submits
    	// nothing. Only request code 561, used by showMessage, leads to a save.
    	if(data != null && data.getExtras() != null){
			if(561 == requestCode){
				//设备查询后的设备标识
				resId = data.getStringExtra("key");
				deviceType = data.getStringExtra("subtype");
				submitCover();
			}
		}
	}
	
	@Override
	public void attachActivity(Activity activity) {
		// attachView must have run first. The adapter is built on items while the initial rows
		// come from deviceList, and loadData later clears items and fills it from the service.
		addrUnitId = arguments.getString("addrId", "");
		this.activity = activity;
		context = activity;
		deviceAdapter = new RemovableDeviceAdapter(context, items, this);
		listView = view.getListView();
		view.setAdapter(deviceAdapter);
		deviceList = (ArrayList<HashMap<String, String>>)arguments.getSerializable("deviceList");
		deviceAdapter.setItems(deviceList); 
	}

	@Override
	protected void putExtra(String key, String value) {
	
	}

	@Override
	public void attachView(BaseView view) {
		this.view = (FooterListView) view;
	}
	
	@Override
	//新增资源交互
	public void showMessage(String addrUnitLevel) {
		// The level is stored even when it is empty, so a later submit uses the last value given
		// here.
		this.addrUnitLevel = addrUnitLevel;
        if(StringUtil.isEmpty(addrUnitLevel)){
        	AlertDialog.makeToast(activity,AlertDialog.MsgType.WARN,"请先选择覆盖地址级别!").show();
        }else{
            Intent intent = new Intent("com.talrivex.ui.activity.DeviceQueryLinkageActivity");
            activity.startActivityForResult(intent, 561);	//二级页面回调
        }
	}
	
	@Override
	//删除覆盖关系
	public void showDetail(HashMap<String, String> item) {
		JsonMap map = new JsonMap();
        // The fields are taken from the row being removed, and resType is fixed at "1", the same
        // value submitCover and loadData send.
        JsonMap m1 =  JsonMap.create().put("resCover", JsonMap.create()
	 			.put("addrUnitId", item.get("addrUnitId"))
				.put("resId", item.get("resId"))
				.put("resType", "1")
				.put("deviceType", item.get("deviceType"))
		);
        JsonMap o1 = JsonMap.create().put("ResCoverDeleteReq", m1);
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(o1.toString()),
                "rms2MosService", "deleteResCover", new CoverDeleteCallback(this) , activity);
        request.execute();
	}

	@Override
	public void loadData() {
		items.clear();
		// Unlike submitCover, this uses addrUnitId as it was last set, without re-reading the
		// arguments.
		if(StringUtil.isEmpty(addrUnitId)){
			Toast.makeText(context,"没有地址Id！",Toast.LENGTH_SHORT).show();
		}else{
			JsonMap map = new JsonMap();
			// Only page 1 with a page size of 128 is requested.
			JsonMap m2 = JsonMap.create().put("pageInfo", JsonMap.create().put("pageNo", 1).put("pageSize", "128"));
			JsonMap m1 = JsonMap.create().put("addrUnitId", addrUnitId).put("resType", "1");
			JsonMap o1 = JsonMap.create().put("ResCoverQueryReq", m2.put("resCover", m1));
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(o1.toString()),
					"rms652MosService", "queryResCoverJl", new CoverQueryCallback(this) , context);
			request.execute();
		}
    }
	
	@Override
	public Msg getMsg() {
		return null;
	}
}
