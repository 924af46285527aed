/*
 * Drives a resource query screen backed by a CurrentResView. queryByAccNbr and queryBySn check the
 * key, clear the voice, broadband and IPTV lists and the view, then send a resourceQuery request
 * to rms652MosService, answered by ResInfoCallback or ServiceInfoCallback. refreshInfoPanels
 * renders whatever the three lists hold as typed panels. Click handlers open line-arrange,
 * device-detail or terminal-replacement screens from the inherited params map, and a return with
 * request code 999 reruns the last query.
 */
package com.talrivex.res.maintain.callback.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.activity.LineArrangeActivity;
import com.talrivex.res.maintain.activity.hb.ReplaceTerminalActivity;
import com.talrivex.res.maintain.callback.ResourceMaintainView;
import com.talrivex.res.maintain.view.CurrentResView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.pub.DeviceTypeNames;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ScanActionEnum;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ResourceQueryPresenter extends BasePresenter implements ResourceMaintainView{
    ParamsReceiver callback = null;
    protected CurrentResView view;
    Context context;
    private Fragment fragment;
    ArrayList<HashMap<String,Object>> voiceList = new ArrayList<>();
    ArrayList<HashMap<String,Object>> broadbandList = new ArrayList<>();
    ArrayList<HashMap<String,Object>> iptvList = new ArrayList<>();
    /**
     * Key of the most recent request, set to accNbr or sn just before sending; onActivityResult
     * compares it with both to pick which query to repeat.
     */
    private String currentKey="";
    private String accNbr;
    private String sn;
    /**
     * resultCode and data are ignored, so the query reruns whatever the replacement screen
     * returned. If accNbr and sn are equal, the account query wins.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Repeat the last query after returning from the terminal replacement screen
		if (999==requestCode&&!StringUtil.isEmpty(currentKey)) {
			if (currentKey.equalsIgnoreCase(accNbr)) {
				queryByAccNbr(accNbr);
			}else if (currentKey.equalsIgnoreCase(sn)) {
				queryBySn(sn);
			}
		}
    }

    @Override
    public void attachFragment(Fragment fg) {
        // context and fragment are set only here; queries and click handlers use them, so this
        // must run before any of those.
        this.context = fg.getActivity();
        this.fragment = fg;
    }

    @Override
    protected void putExtra(String key, String value) {
    }

    /**
     * index is a position in iptvList; when it is out of range only accNbr is sent. Because accNbr
     * is put after the map copy, it replaces any accNbr key the entry carried.
     */
    public void onTerminalItemClick(View v,int index){
        Intent intent = new Intent(ReplaceTerminalActivity.class.getName());
        if (iptvList!=null&&iptvList.size()>index) {
            HashMap<String, Object> stringObjectHashMap = iptvList.get(index);
            String resType = StringUtil.valueOf(stringObjectHashMap.get("resType"));
            intent.putExtra("terminalType",resType);
            for (String key : stringObjectHashMap.keySet()) {
                intent.putExtra(key,StringUtil.valueOf( stringObjectHashMap.get(key)));
            }
        }
        intent.putExtra("accNbr",accNbr);
        fragment.getActivity().startActivityForResult(intent, 999);
    }
    public void onReplaceTerminalClick(View v){
        Intent intent = new Intent(ReplaceTerminalActivity.class.getName());
        // Copies every params pair first, so the accNbr and terminalType "1" added afterwards
        // override same-named keys.
        for (String key : params.keySet()) {
            intent.putExtra(key,params.get(key));
        }
        intent.putExtra("accNbr",accNbr);
        intent.putExtra("terminalType","1");
        fragment.getActivity().startActivityForResult(intent, 999);
    }

    /**
     * An empty obdId shows an alert and opens nothing. The line-arrange screen is started without
     * a result, so returning from it does not requery.
     */
    public void onObdClick(View v){
        String oddId = StringUtil.valueOf( params.get("obdId"));
        if(StringUtil.isEmpty(oddId)){
            view.showAlertDialog("一级分光器不能为空！");
        }else{
            Intent intent = new Intent(LineArrangeActivity.class.getName());
            intent.putExtra("sub_type", "20017");
            intent.putExtra("deviceName", StringUtil.valueOf( params.get("obdName")));
            intent.putExtra("deviceId", oddId);
            context.startActivity(intent);
        }
    }

    /**
     * Same flow as onObdClick, reading the oddId2 and oddName2 keys instead.
     */
    public void onOddClick(View v){
        String oddId = StringUtil.valueOf( params.get("oddId2"));
        if(StringUtil.isEmpty(oddId)){
            view.showAlertDialog("二级分光器不能为空！");
        }else{
            Intent intent = new Intent(LineArrangeActivity.class.getName());
            intent.putExtra("sub_type", "20017");
            intent.putExtra("deviceName", StringUtil.valueOf( params.get("oddName2")));
            intent.putExtra("deviceId", oddId);
            context.startActivity(intent);
        }
    }

    /**
     * Device type "20042" is sent both as deviceType and, mapped through
     * DeviceTypeNames.getTypeGroup, as type; the intent action comes from ScanActionEnum.
     */
    public void onOpticalBoxClick(View v){
        String otbId = StringUtil.valueOf( params.get("otbId"));
        if(StringUtil.isEmpty(otbId)){
            view.showAlertDialog("光分纤盒不能为空！");
        }else{
            Intent intent = new Intent( ScanActionEnum.getAction(ScanActionEnum.DEVICE_DETAILS_RMS.name()));
            intent.putExtra("type", DeviceTypeNames.getTypeGroup("20042"));
            intent.putExtra("device_id",otbId);
            intent.putExtra("titleName", "光分纤盒信息");
            intent.putExtra("deviceType", "20042");
            intent.putExtra("ScanActivity", "ScanActivity");
            context.startActivity(intent);
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void onResume() {

    }
    @Override
    public void setCallback(ParamsReceiver callback) {
        this.callback = callback;
    }
    @Override
    public void restoreView(BaseView view) {
        this.view = (CurrentResView) view;
    }
    /**
     * Both attach paths cast the view, so any other BaseView type throws ClassCastException.
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.view = (CurrentResView) view;
    }
    @Override
    public void loadData() {
        currentKey = accNbr;
        // JsonMap is serialised and parsed again to get the fastjson JSONObject that
        // ServiceRequest takes; type "1" and the user's local net and area ids go with the account
        // number.
        JsonMap jsonMap=JsonMap.create().put("accNbr", accNbr).put("type","1").put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId());
        ServiceRequest request=new ServiceRequest(JSONObject.parseObject(jsonMap.toString()),"rms652MosService","resourceQuery",new ResInfoCallback(this),context);
        request.execute();

    }
    @Override
    public void queryByAccNbr(String accNbr) {
        // accNbr is stored before the emptiness check, so even an empty key replaces the value
        // onActivityResult compares against.
        this.accNbr=accNbr;
        if(StringUtil.isEmpty(accNbr)){
            Toast.makeText(context,"关键字不能为空！",Toast.LENGTH_SHORT).show();
        }else{
            // Lists and view are cleared before sending, so entries from the previous key are gone
            // before the new reply arrives.
            voiceList.clear();
            broadbandList.clear();
            iptvList.clear();
            if (view!=null) {
                view.clearView(true,false);
            }
            loadData();
        }
    }
	public void doQuerySn(){
		currentKey = sn;
		JsonMap jsonMap=JsonMap.create().put("sn", sn).put("type","1").put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId());
		// Same request shape as loadData, keyed by sn and answered by ServiceInfoCallback instead.
		ServiceRequest request=new ServiceRequest(JSONObject.parseObject(jsonMap.toString()),"rms652MosService","resourceQuery",new ServiceInfoCallback(this),context);
		request.execute();
	}
	@Override
    public void queryBySn(String sn) {
		this.sn=sn;
        if (StringUtil.isEmpty(sn)) {
            Toast.makeText(context,"关键字不能为空！",Toast.LENGTH_SHORT).show();
        }else {
            voiceList.clear();
            broadbandList.clear();
            iptvList.clear();
            if (view != null) {
                view.clearView(true,false);
            }
            doQuerySn();
        }
    }

    @Override
    public void refreshInfoPanels() {
        // view is used here without a null check, so a view must be attached before this runs.
        view.loadMore(false);
        if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
            view.cutVisibilityLayout(view.getView(), true,true, 50000331,50000337);
            view.clearView(false,false);
        }
        for (int i = 0; i < voiceList.size(); i++) {
            PageBuilder.fillFromMap(view.createInfoPanel(1, "语音信息"), voiceList.get(i));
        }
        for (int i = 0; i < broadbandList.size(); i++) {
            PageBuilder.fillFromMap(view.createInfoPanel(2, "宽带信息"), broadbandList.get(i));
        }
        for (int i = 0; i < iptvList.size(); i++) {
            HashMap<String, Object> map =  iptvList.get(i);
            String isChangeTerminal = StringUtil.valueOf(map.get("isChangeTerminal"));
            // i is the entry's position in iptvList, the same index onTerminalItemClick looks up;
            // isChangeTerminal "Y" in any case sets the panel's flag.
            PageBuilder.fillFromMap(view.createInfoPanel(3, "IPTV信息", "Y".equalsIgnoreCase(isChangeTerminal),i), map);
        }
    }

    @Override
    public void showResults() {

        if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
            view.cutVisibilityLayout(view.getView(), true,false, 50000331,50000337);
            view.clearView(false,true);
        } else{
            view.clearView(false,false);
        }
        view.loadMore(true);
    }
}
