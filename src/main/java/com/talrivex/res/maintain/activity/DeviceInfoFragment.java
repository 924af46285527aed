/*
 * Shows the port resources of one service number as up to four stacked copies of a stored page
 * definition (voice, broadband, combined, LAN), lets the user pick another device or in-use port
 * through other activities, and submits changed port ids to the resChange service. onCreateView
 * loads the page definition and the host activity's bundle, then refreshView and initData build
 * each section whose DN string is non-empty, fill it from that JSON and record the loaded port_id
 * per section in dataMap. clkDevice and clkInPort remember the clicked spinner in selectedView and
 * start a picker for a result, and onActivityResult writes the returned values into that spinner's
 * parent. saveInfo queues every section whose port_id no longer matches the recorded one, and
 * sendInfo and saveResult submit that queue one request at a time.
 */
package com.talrivex.res.maintain.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.util.AccessTypeUtil;
import com.talrivex.ui.Page;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so the host can push a new bundle through update, which rebuilds every
 * section via refreshView.
 */
public class DeviceInfoFragment extends Fragment implements Observer{
	/**
	 * Maps a section tag (voiceInfo, dslInfo, commonInfo, lanInfo) to a DeviceItemHolder whose
	 * label is the port_id shown when that section was loaded; saveInfo compares against these
	 * labels and refreshView clears them.
	 */
	HashMap<String, Object> dataMap = new HashMap<String, Object>();
	Dialog dialog;
	private LinearLayout layout;
	private Context context;
	private View voiceInfoView, xDSLInfoView, commonInfoView, lanInfoView;
	private InfoResultActivity infoResultActivity;
	private Bundle bundle;
	private String loginDn, specialDn, commonDn, lanDn;
	private String acc_nbr  = "";
	private TitleBarView titleBarView;
	private String num;
	private List<Variable> variables = new ArrayList<Variable>();
	/**
	 * Starts as "-1", which makes clkDevice refuse changes; refreshView replaces it with the
	 * bundle's access_type, or an empty string when that key is absent.
	 */
	private String mAccessType = "-1";
	/**
	 * Set only by isSelectDeviceSubType, so it stays empty until the first clkDevice call.
	 */
	private String mAccessTypeName = "";
	/**
	 * Each key array pairs index by index with the name array below it: getDialog shows name i for
	 * key i, so both arrays of a pair must keep the same length.
	 */
	private String[] PSTN = new String[]{"2001","6021"};// 交换机,DSLAM
	private String[] PSTN_NAME = new String[]{"语音交换机","DSLAM"};// 交换机,DSLAM
	private String[] FLAN_AND_PSTN = new String[]{"2001","6041","6021"};// 语音交换机,楼道交换机,DSLAM
	private String[] FLAN_AND_PSTN_NAME = new String[]{"语音交换机","楼道交换机","DSLAM"};// 语音交换机,楼道交换机,DSLAM
	private String[] GJTBT = new String[]{"2001","6002"};
	private String[] GJTBT_NAME = new String[]{"交换机","ONU"};
	
	private String[] DJJR = new String[]{"2001","6021"};
	private String[] DJJR_NAME = new String[]{"交换机","DSLAM"};
	
	
	private String numInfo;
	
	/**
	 * Reads mAccessTypeName, which clkDevice has just set through isSelectDeviceSubType. PSTN and
	 * FLAN both get the two-entry PSTN list; a name matching none of the three branches shows no
	 * dialog, so the click then does nothing.
	 */
	private void getDeviceSubTypeDialog(final String url){
		
		if("PSTN".equalsIgnoreCase(mAccessTypeName)||"FLAN".equalsIgnoreCase(mAccessTypeName)){
			dialog = getDialog(PSTN, PSTN_NAME, url);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
		
		if("光进铜不退".equalsIgnoreCase(mAccessTypeName)){
			dialog = getDialog(GJTBT, GJTBT_NAME, url);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
		if("端局接入".equalsIgnoreCase(mAccessTypeName)){
			dialog = getDialog(DJJR, DJJR_NAME, url);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}
	/**
	 * Scans the top-level nodes for L_LINE_NBR and S_LINE_NBR, and a non-empty L_LINE_NBR wins.
	 * For example, nodes [{S_LINE_NBR,"123"},{L_LINE_NBR,""}] give acc_nbr "123". When neither has
	 * a value, a toast is shown and acc_nbr keeps whatever it held before.
	 */
	private void initAccNbr(String nodesObjStr){
		String l_acc_nbr = "", s_acc_nbr = "";
		if(nodesObjStr != null && !"".equals(nodesObjStr)){
			JSONObject nodesObj = JSONObject.parseObject(nodesObjStr);
			JSONArray nodesArr = nodesObj.getJSONArray("nodes");
			if(nodesArr != null && nodesArr.size() > 0){
				JSONObject nodeObj;
				for (int i = 0, size = nodesArr.size(); i < size; i++) {
					nodeObj = nodesArr.getJSONObject(i);
					if("L_LINE_NBR".equalsIgnoreCase(nodeObj.getString("nodeName"))){
						l_acc_nbr = nodeObj.getString("value");
					}else if("S_LINE_NBR".equalsIgnoreCase(nodeObj.getString("nodeName"))){
						s_acc_nbr = nodeObj.getString("value");
					}
				}
			}
			if(l_acc_nbr != null && !"".equals(l_acc_nbr)){
				acc_nbr = l_acc_nbr;
			}else if(s_acc_nbr != null && !"".equals(s_acc_nbr)){
				acc_nbr = s_acc_nbr;
			}else{
				Toast.makeText(context, "无法获取号码信息", Toast.LENGTH_LONG).show();
			}
		}else{
			// Uses the field bundle set in onCreateView, not the bundle passed to refreshView, and
			// reports the error only when that bundle holds more than one entry.
			if(bundle != null && bundle.size() > 1){
				AlertDialog.makeToast(context, MsgType.ERROR, "无法获取号码信息").show();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.context = getActivity().getBaseContext();
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.pageinfo");
		// The page definition is cached under getViewID; when it is absent or empty a toast is
		// shown and null is returned, so no view exists and layout stays null.
		if (store.contains(getViewID())) {
			pagadata = store.getDecodedString(getViewID());
		}
		ScrollView scrollView =  null;
		if(StringUtil.isEmpty(pagadata)){
			AlertDialog.makeToast(getActivity(), MsgType.ERROR,
			"无法获取界面数据")
		.show();
		}else{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		            ViewGroup.LayoutParams.MATCH_PARENT,
		            ViewGroup.LayoutParams.WRAP_CONTENT);
			scrollView = new ScrollView(context);
			scrollView.setLayoutParams(params);
			layout = new LinearLayout(context);
			layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			layout.setOrientation(LinearLayout.VERTICAL);
			// The host must be an InfoResultActivity, because it supplies the bundle, the title
			// bar and, after a save, reqData.
			infoResultActivity = (InfoResultActivity) getActivity();
			bundle = infoResultActivity.getBundle();
			if(bundle != null){
				refreshView(bundle);
			}
			// Assigned only here, so setUserVisibleHint does nothing with the title bar until the
			// view has been built with page data.
			titleBarView = infoResultActivity.getTitleBar();
			scrollView.addView(layout);
		}
		return scrollView;
	}
	
	/**
	 * Clears layout and dataMap first so that repeated calls from update replace the sections
	 * instead of adding to them; needs layout, which exists only after onCreateView found page
	 * data.
	 */
	public void refreshView(Bundle bundle){
		layout.removeAllViews();
		dataMap.clear();
		// num is kept so saveResult can reload the same number after a successful save.
		num = bundle.getString("num");
		mAccessType = bundle.getString("access_type", "");
		loginDn = bundle.getString("loginDn", "");
		specialDn = bundle.getString("specialDn", "");
		commonDn = bundle.getString("commonDn", "");
		lanDn = bundle.getString("lanDn", "");
		numInfo = bundle.getString("NBR_INFO", "");
		initData();

	}
	
	/**
	 * Works in two passes. The first builds all pages, and if any createPage throws UIException it
	 * returns before any filling, which leaves dataMap empty so saveInfo reports no changes. The
	 * second fills each page and then records its port_id as the label.
	 */
	public void initData(){
		initAccNbr(numInfo);
		this.variables.clear();
		if(!StringUtil.isEmpty(mAccessType))
			this.variables.add(Variable.createVariable("@type", mAccessType));
		try {
			if (!StringUtil.isEmpty(loginDn)){
				voiceInfoView = PageBuilder.createPage(getActivity().getApplicationContext(),
						this, pagadata, this.variables);
				// 语音
				TextView4C textview = (TextView4C)voiceInfoView.findViewWithTag("res_type");
				textview.setText("语音端口资源服务");
				textview.setBackgroundResource(R.drawable.expand_title_60);
				// This tag on the page root is what saveInfo looks up and what clkInPort reads
				// after climbing to the Page.
				voiceInfoView.setTag("voiceInfo");
				layout.addView(voiceInfoView);
				
			}
			if (!StringUtil.isEmpty(specialDn)){
				xDSLInfoView = PageBuilder.createPage(getActivity().getApplicationContext(),
						this, pagadata, this.variables);
				// 宽带端口资源服务
				TextView4C textview = (TextView4C)xDSLInfoView.findViewWithTag("res_type");
				textview.setText("宽带端口资源服务");
				textview.setBackgroundResource(R.drawable.expand_title_60);
				xDSLInfoView.setTag("dslInfo");
				layout.addView(xDSLInfoView);
			}
			if (!StringUtil.isEmpty(commonDn)){
				commonInfoView = PageBuilder.createPage(getActivity().getApplicationContext(),
						this, pagadata, this.variables);
				// 综合端口资源服务
				TextView4C textview = (TextView4C)commonInfoView.findViewWithTag("res_type");
				textview.setText("综合端口资源服务");
				textview.setBackgroundResource(R.drawable.expand_title_60);
				commonInfoView.setTag("commonInfo");
				layout.addView(commonInfoView);
			}
			if (!StringUtil.isEmpty(lanDn)){
				lanInfoView = PageBuilder.createPage(getActivity().getApplicationContext(),
						this, pagadata, this.variables);
				// LAN端口资源服务
				TextView4C textview = (TextView4C)lanInfoView.findViewWithTag("res_type");
				textview.setText("LAN端口资源服务");
				textview.setBackgroundResource(R.drawable.expand_title_60);
				lanInfoView.setTag("lanInfo");
				layout.addView(lanInfoView);
			}
			
		} catch (UIException e) {
			e.printStackTrace();
			return;
		}
		if (!StringUtil.isEmpty(loginDn)) {
			refreshData(voiceInfoView, loginDn);
			// portInfo is reused as a variable, but each holder is a new object, so the dataMap
			// entries stay distinct; the label is read only after refreshData has filled port_id.
			portInfo = new DeviceItemHolder(this);
			portInfo.view = voiceInfoView;
			portInfo.label = ((TextView4C) voiceInfoView.findViewWithTag("port_id")).getText().toString();
			dataMap.put("voiceInfo", portInfo);
		}
		if (!StringUtil.isEmpty(specialDn)) {
			refreshData(xDSLInfoView, specialDn);
			portInfo = new DeviceItemHolder(this);
			portInfo.view = xDSLInfoView;
			portInfo.label = ((TextView4C) xDSLInfoView.findViewWithTag("port_id")).getText().toString();
			dataMap.put("dslInfo", portInfo);
		}
		if (!StringUtil.isEmpty(commonDn)) {
			refreshData(commonInfoView, commonDn);
			portInfo = new DeviceItemHolder(this);
			portInfo.view = commonInfoView;
			portInfo.label = ((TextView4C) commonInfoView.findViewWithTag("port_id")).getText().toString();
			dataMap.put("commonInfo", portInfo);
		}
		if (!StringUtil.isEmpty(lanDn)) {
			refreshData(lanInfoView, lanDn);
			portInfo = new DeviceItemHolder(this);
			portInfo.view = lanInfoView;
			portInfo.label = ((TextView4C) lanInfoView.findViewWithTag("port_id")).getText().toString();
			dataMap.put("lanInfo", portInfo);
		}
	}

	/**
	 * Walks nodes depth first, writing each named node's value into the field of the same name and
	 * then recursing into its child nodes. A node named AVILABLE_PORT (in any case) is skipped
	 * together with its whole subtree; a null or empty array returns at once.
	 */
	public static void refreshData(View view, JSONArray nodes) {
		if (view == null)
			return;// do nothing
		if (nodes == null || nodes.size() < 1)
			return;// do nothing
		for (int i = 0, size = nodes.size(); i < size; i++) {
			JSONObject node = nodes.getJSONObject(i);
			String nodeName = StringUtil.valueOf(node.get("nodeName"));
			if(!"AVILABLE_PORT".equalsIgnoreCase(nodeName)){
			if (!StringUtil.isEmpty(nodeName))
				PageBuilder.setValueByName(view, nodeName,StringUtil.valueOf(node.get("value")));
			JSONArray childNodes = node.getJSONArray("nodes");
			if (childNodes != null && childNodes.size() > 0) {
				refreshData(view, childNodes);
			}
			}
		}
	}
	/**
	 * If the top object's nodeName matches a view tag, trying the lower-case form first and then
	 * the exact form, its value goes into that view and its children are not visited. A match on a
	 * view that is not a ValueInput also stops here. Otherwise the child nodes are filled through
	 * the array overload, so {"nodeName":"ROOT","nodes":[...]} with no root tag fills only the
	 * children.
	 */
	public static void refreshData(View view, String nodesObjStr) {
		if (view == null)
			return;// do nothing
		JSONObject nodesObj = JSONObject.parseObject(nodesObjStr);
		if (nodesObj == null || nodesObj.isEmpty())
			return;// do nothing
		String nodeName = StringUtil.valueOf(nodesObj.get("nodeName"));
		if (!StringUtil.isEmpty(nodeName)) {
			View itemView = view.findViewWithTag(nodeName.toLowerCase());
			if (itemView != null) {
				Object value = nodesObj.get("value");
				if (itemView instanceof ValueInput)
					((ValueInput) itemView).setValue2(value);
				return;
			} else {
				itemView = view.findViewWithTag(nodeName);
				if(itemView != null){
					Object value = nodesObj.get("value");
					if (itemView instanceof ValueInput)
						((ValueInput) itemView).setValue2(value);
					return;
				}
			}
		}
		JSONArray nodes = nodesObj.getJSONArray("nodes");
		if (nodes != null && nodes.size() > 0) {
			refreshData(view, nodes);
		}
	}
	/**
	 * The spinner behind the last clkDevice or clkInPort call; onActivityResult writes into its
	 * parent.
	 */
	private ViewGroup selectedView;
	private DeviceItemHolder portInfo;
	private String pagadata;
	
	
	/**
	 * 查询设备
	 * @param resultCode 要打开的设备选择界面的 Intent action
	 * @param deviceType 设备类型
	 */
	final void queryDevice(String resultCode,String deviceType){
		// The action string passed as resultCode (the spinner's URL) becomes the Intent action of
		// the picker.
		Intent intent = new Intent(resultCode);
		Bundle bundle = new Bundle();
		// 15 is both the extra and the request code; onActivityResult treats result code 15 as a
		// device pick.
		bundle.putInt("resultCode", 15);
		bundle.putString("deviceType", deviceType);
		bundle.putString("titleName", "设备选择");
		bundle.putString("isFullData", "Y");
		intent.putExtras(bundle);
		startActivityForResult(intent, 15);
	}
	
	/**
	 * 端口号修改保存的数据结构体列表
	 */
	private final ArrayList<HashMap<String, String>> saveMsgLst = new ArrayList<HashMap<String, String>>();
	/**
	 * 保存端口号修改
	 */
	final void saveInfo() {
		String oldId = "";
		String newId = "";
		String deviceId = "";
		View itemView = null;
		HashMap<String, String> map = null;
		DeviceItemHolder deviceInfo = null;
		// Cleared so the queue holds only this save's changes; entries left unsent after an
		// earlier failure are dropped.
		saveMsgLst.clear();
//		语音服务
		if (dataMap != null && dataMap.get("voiceInfo") != null) {
			deviceInfo = (DeviceItemHolder) dataMap.get("voiceInfo");
			oldId = deviceInfo.label;
			// Sections are found by their page tag under getView(), so this runs only while the
			// fragment's view exists.
			itemView = (getView().findViewWithTag("voiceInfo")).findViewWithTag("res_id");
			if(itemView instanceof TextView4C){
				deviceId = StringUtil.toStr(((TextView4C)itemView).getText());
			}
				newId = ((TextView4C) getView().findViewWithTag("voiceInfo").findViewWithTag("port_id")).getText().toString();
			// The comparison ignores case: "P-01" against "p-01" queues nothing, while "P-01"
			// against "P-02" queues {oldId P-01, newId P-02, deviceId}.
			if (!oldId.equalsIgnoreCase(newId)) {
				map = new HashMap<String, String>();
				map.put("oldId", oldId);
				map.put("deviceId", deviceId);
				map.put("newId", newId);
				saveMsgLst.add(map);
			}
		}
//      宽带服务
		if (dataMap != null && dataMap.get("dslInfo") != null) {
			deviceInfo = (DeviceItemHolder) dataMap.get("dslInfo");
			oldId = deviceInfo.label;
			itemView = (getView().findViewWithTag("dslInfo")).findViewWithTag("res_id");
			if(itemView instanceof TextView4C){
				deviceId = StringUtil.toStr(((TextView4C)itemView).getText());
			}
				newId = ((TextView4C) getView().findViewWithTag("dslInfo").findViewWithTag("port_id")).getText().toString();
			if (!oldId.equalsIgnoreCase(newId)) {
				map = new HashMap<String, String>();
				map.put("oldId", oldId);
				map.put("deviceId", deviceId);
				map.put("newId", newId);
				saveMsgLst.add(map);
			}
		}
//      综合端口资源服务
		if (dataMap != null && dataMap.get("commonInfo") != null) {
			deviceInfo = (DeviceItemHolder) dataMap.get("commonInfo");
			oldId = deviceInfo.label;
			itemView = (getView().findViewWithTag("commonInfo")).findViewWithTag("res_id");
			if(itemView instanceof TextView4C){
				deviceId = StringUtil.toStr(((TextView4C)itemView).getText());
			}
				newId = ((TextView4C) getView().findViewWithTag("commonInfo").findViewWithTag("port_id")).getText().toString();
			if (!oldId.equalsIgnoreCase(newId)) {
				map = new HashMap<String, String>();
				map.put("oldId", oldId);
				map.put("deviceId", deviceId);
				map.put("newId", newId);
				saveMsgLst.add(map);
			}
		}
//      LAN端口资源服务
		if (dataMap != null && dataMap.get("lanInfo") != null) {
			deviceInfo = (DeviceItemHolder) dataMap.get("lanInfo");
			oldId = deviceInfo.label;
			itemView = (getView().findViewWithTag("lanInfo")).findViewWithTag("res_id");
			if(itemView instanceof TextView4C){
				deviceId = StringUtil.toStr(((TextView4C)itemView).getText());
			}
				newId = ((TextView4C) getView().findViewWithTag("lanInfo").findViewWithTag("port_id")).getText().toString();
			if (!oldId.equalsIgnoreCase(newId)) {
				map = new HashMap<String, String>();
				map.put("oldId", oldId);
				map.put("deviceId", deviceId);
				map.put("newId", newId);
				saveMsgLst.add(map);
			}
		}
		
		// With nothing queued no request is sent.
		if (saveMsgLst.size() == 0) {
			Toast.makeText(context, "没有任何更改", Toast.LENGTH_LONG).show();
		} else {
			sendInfo();
		}
	}

	/**
	 * 提交列表中的第一条端口号修改
	 */
	private void sendInfo(){
		// The head entry is removed before sending so that saveResult's size check tells whether
		// more changes remain; two queued entries mean two requests in a row.
		if (saveMsgLst.size() == 0) {
			Toast.makeText(getActivity(), "没有改动", Toast.LENGTH_SHORT).show();
		}else {
			HashMap<String, String> params = saveMsgLst.get(0);
			saveMsgLst.remove(0);
			// Every request carries OPREA_TYPE 1, the old and new port, the device id, acc_nbr
			// from initAccNbr and the user's local net id.
			JsonMap paramJson = JsonMap.create().put("RES_CHANGE_REQ",
					JsonMap.create().put("OPREA_TYPE", 1)
							.put("OLD_PORT", params.get("oldId"))
							.put("NEW_PORT", params.get("newId"))
							.put("DEVICE_ID", params.get("deviceId"))
							.put("ACC_NBR", acc_nbr)
							.put("LOCAL_NET_ID", SysUser.getLocalNetId()));
			// "saveResult" names the callback method on this fragment that receives the response
			// string.
			ServiceRequest serviceRequest = new ServiceRequest(paramJson.toJSONObject(),
					"rms2MosService", "resChange",
					"saveResult", this, getActivity());
			serviceRequest.setShowProgress(true);
			serviceRequest.execute();
		}
	}
	
	/**
	 * sendInfo passes "saveResult" with this fragment to ServiceRequest, so this name and that
	 * string must stay in step. Code 0 sends the next queued change, or shows success and reloads
	 * num once the queue is empty. Code 1 shows the server text and stops, leaving any later
	 * entries unsent until the next save rebuilds the queue. Any other code, including -1 when no code node came back,
	 * shows nothing.
	 */
	public void saveResult(String resultJsonStr){
		int respCode = -1;
		String respDesc = "";
		JSONObject result = JSONObject.parseObject(resultJsonStr);
		// RESP_CODE and RESP_DESC match in any case, while Return_Code and Return_Msg match only
		// in exact case; a later node overwrites an earlier one of either form.
		JSONArray jsonArray = result.getJSONArray("nodes");
		JSONObject temp_jsonObject;
		if (jsonArray != null && jsonArray.size() > 0) {
			for (int i = 0, size = jsonArray.size(); i < size; i++) {
				temp_jsonObject = jsonArray.getJSONObject(i);
				String nodeName = temp_jsonObject.getString("nodeName");
				if ("RESP_CODE".equalsIgnoreCase(nodeName)) {
					respCode = ValueConverter.toInt(temp_jsonObject.getString("value"));
				}else if ("RESP_DESC".equalsIgnoreCase(nodeName)) {
					respDesc = temp_jsonObject.getString("value");
				}else if("Return_Code".equals(nodeName)){
					respCode = ValueConverter.toInt(temp_jsonObject.getString("value"));
				}else if ("Return_Msg".equals(nodeName)) {
					respDesc = temp_jsonObject.getString("value");
				}
			}
		}
		if(respCode == 1){
			Toast.makeText(context, respDesc, Toast.LENGTH_LONG).show();
		}else if(respCode == 0){
			if (saveMsgLst.size() > 0) {
				sendInfo();
			}else {
				Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
				infoResultActivity.reqData(num);
			}
		}
	}


	/**
	 * 点击设备的选择时，触发的事件方法
	 * @param target
	 */
	public void clkDevice(View target){
		// Only the literal "-1" is refused here; an empty access type passes on to the spinner
		// lookup.
		if("-1".equalsIgnoreCase(mAccessType))
			Toast.makeText(context, "该设备无法更改！", Toast.LENGTH_LONG).show();
		else{
			selectedView = (ViewGroup) target.getParent();
			// Climbs from the clicked view to the nearest SpinnerSelectView ancestor, which must
			// exist.
			while(!(selectedView instanceof SpinnerSelectView)){
				selectedView = (ViewGroup) selectedView.getParent();
			}
			if (selectedView instanceof SpinnerSelectView) {
				// The spinner's URL is used as the picker's Intent action; an empty URL makes the
				// click do nothing.
				String clazz = ((SpinnerSelectView4C)selectedView).getUrl();
				if(StringUtil.isEmpty(clazz))
					return;
				// isSelectDeviceSubType must run before either branch because it sets the
				// mAccessTypeName that both read.
				if(isSelectDeviceSubType()){
					//弹出对话框，选择设备子类型
					
					getDeviceSubTypeDialog(clazz);
					
				}else {
					//不用选择设备子类型，直接查询相应类型设备
					queryDevice(clazz, AccessTypeUtil.toAccessCode(mAccessTypeName));
				}
			}
		}
	}

	/**
	 * 点击端口的选择时，触发的事件方法
	 * @param target
	 */
	public void clkInPort(View target) {
		// Same spinner search as clkDevice, and selectedView is kept for onActivityResult.
		selectedView = (ViewGroup) target.getParent();
		while(!(selectedView instanceof SpinnerSelectView)){
			selectedView = (ViewGroup) selectedView.getParent();
		}
		if (selectedView instanceof SpinnerSelectView) {
			SpinnerSelectView4C selectView = (SpinnerSelectView4C)selectedView;
			String clazz = selectView.getUrl();
				ViewGroup parent = (ViewGroup) selectView.getParent();
				//查找Page的parent，方便获取当前Tag
				while (!(parent instanceof Page)) {
					parent = (ViewGroup) parent.getParent();
				}
				if(StringUtil.isEmpty(clazz))
					return;
				Intent intent = new Intent(clazz);
				Bundle bundle = new Bundle();
				bundle.putString("requestClass", "com.talrivex.res.maintain.activity.DeviceInfoFragment");
				
				if (parent != null) {
					// Each section tag maps to a fixed port_or_ctr_type value for the picker; any
					// other tag shows a toast and starts nothing.
					if("voiceInfo".equalsIgnoreCase(parent.getTag().toString())){ //语音
						bundle.putString("port_or_ctr_type", "3");
					}
					else if("dslInfo".equalsIgnoreCase(parent.getTag().toString())){ //宽带
						bundle.putString("port_or_ctr_type", "6021");
					}else if("commonInfo".equalsIgnoreCase(parent.getTag().toString())){ //综合
						bundle.putString("port_or_ctr_type", "10");
					}else if("lanInfo".equalsIgnoreCase(parent.getTag().toString())){ //楼内交换机
						bundle.putString("port_or_ctr_type", "6041");
					}else{
						Toast.makeText(context, "端口资源服务类型为空,在用端口无法更改！", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// 14 is both the extra and the request code; the returned result goes through
				// onActivityResult's non-15 branch, which copies keys straight into fields.
				bundle.putInt("resultCode", 14);
				bundle.putString("keyNodeName", StringUtil.toStr(selectView.getKeyTag()));
				bundle.putString("valueNodeName", StringUtil.toStr(selectView.getValueTag()));
				bundle.putString("selectedValue", "");
				bundle.putStringArray("stsFilter", new String[]{"10"});//设置端口的在用状态
				// A port can be picked only once the section shows a device id in res_id;
				// otherwise a toast is shown and nothing starts.
				View deviceView = parent.findViewWithTag("res_id");
				String deviceIdVal = "";
				if(deviceView!=null && (deviceView instanceof TextView4C)){
					deviceIdVal = StringUtil.toStr(((TextView4C)deviceView).getText());
				}
				if(StringUtil.isEmpty(deviceIdVal)){
					Toast.makeText(context, "设备为空,在用端口无法更改！", Toast.LENGTH_SHORT).show();
					return;
				}
				bundle.putString("device_id", deviceIdVal);
				
				// This holder is not put into dataMap, so the labels saveInfo compares against
				// stay those from loading.
				portInfo = new DeviceItemHolder(this);
				intent.putExtras(bundle);
				startActivityForResult(intent, 14);
		}
	}
	/**
	 * Builds a dialog sized to half the display with one tappable row per key. objNames must be at
	 * least as long as objKeys, since row i shows objNames[i].
	 */
	public Dialog getDialog(String[] objKeys, String[] objNames, String url){
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		// 滚动部分
		ScrollView sl = new ScrollView(getActivity());
		Display dis = getActivity().getWindowManager().getDefaultDisplay();

		// For example, a 1080x1920 display gives a 540x960 content area.
		int halfWinHeight = (int) (dis.getHeight() * 0.5d);
		int halfWinWidth = (int) (dis.getWidth() * 0.5d);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(halfWinWidth, halfWinHeight);
		layout.setLayoutParams(llp);

		ViewGroup.LayoutParams slLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sl.setLayoutParams(slLayout);

		layout.addView(sl);
		LinearLayout ttLayout = new LinearLayout(getActivity());
		ttLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

		ttLayout.setOrientation(LinearLayout.VERTICAL);

		for (int i = 0; i < objKeys.length; i++) {
			TextView tt1 = new TextView(getActivity());
			tt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			tt1.setText(objNames[i]);
			tt1.setTextSize(18);
			tt1.setGravity(Gravity.CENTER);
			// The view id is set to the row index, the only value that differs between rows,
			// because every row gets the same url and key array.
			tt1.setId(i);
			tt1.setPadding(0, 10, 0, 10);

			ttLayout.addView(tt1);
			tt1.setOnClickListener(new QueryDeviceClickListener(this, url, objKeys));
		}
		sl.addView(ttLayout);
		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
		builder.setView(layout).setTitle("请选择设备子类型").setCancelable(false);
		// This later call wins, so the dialog can be cancelled with the back key, and
		// getDeviceSubTypeDialog also allows a touch outside to close it.
		builder.setCancelable(true);
		return builder.create();
	}

	/**
	 * Key of this screen's page definition in the "com.talrivex.rms.pageinfo" store read by
	 * onCreateView.
	 */
	public String getViewID() {
		return "40000229";
	}

	/**
	 * Maps keys returned by the device picker to page field names: "model" becomes "model_name"
	 * and "pon_name" becomes "olt_port_name", while an unknown key gives "" and is skipped by
	 * onActivityResult.
	 */
	public String nodeNameTrans(String key) {
		return "device_name".equalsIgnoreCase(key) ? "res_name" : "device_id".equalsIgnoreCase(key) ? "res_id" :
				"model".equalsIgnoreCase(key)?"model_name" :"factory_name".equalsIgnoreCase(key) ?"factory_name" :
					"factory_id".equalsIgnoreCase(key) ?"factory_id" :"mac_address".equalsIgnoreCase(key) ?"mac_address" :
						"obd_distribute".equalsIgnoreCase(key) ?"obd_name" :"pon_name".equalsIgnoreCase(key) ?"olt_port_name" :
							"up_olt".equalsIgnoreCase(key) ?"olt_name" :"";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// selectedView must have been set by clkDevice or clkInPort before any result arrives; a
		// cancelled pick with no data changes nothing.
		View parent = (View) selectedView.getParent();
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (parent != null) {
				// This branches on the returned result code, not the request code.
				if (resultCode == 15) {
					// The port fields are cleared because a port chosen earlier belongs to the
					// device being replaced.
					PageBuilder.setValueByName(parent, "port_name", ""); //选择设备后清空端口相关字段
					PageBuilder.setValueByName(parent, "port_id", "");
					PageBuilder.setValueByName(parent, "port_type", "");
					PageBuilder.setValueByName(parent, "obd_connector_name", "");
					PageBuilder.setValueByName(parent, "olt_factory_name", "");
					for (String key : bundle.keySet()) {
						if(!StringUtil.isEmpty(nodeNameTrans(key)))
						PageBuilder.setValueByName(parent, nodeNameTrans(key), bundle.getString(key));
					}
				}else{
					// Any other result, such as a port pick, writes each returned key directly as
					// a field name.
					for (String key : bundle.keySet()) {
						PageBuilder.setValueByName(parent, key, bundle.getString(key));
					}
				}
			}
		}

	}

	/**
	 * Besides answering, it sets mAccessTypeName from mAccessType as a side effect.
	 */
	private boolean isSelectDeviceSubType(){
		this.mAccessTypeName = AccessTypeUtil.toAccessType(mAccessType);
		// FTTH, FTTB and AG need no subtype dialog; every other name, including an unmapped one,
		// does.
		return !("FTTH".equalsIgnoreCase(mAccessTypeName)||"FTTB".equalsIgnoreCase(mAccessTypeName)||"AG".equalsIgnoreCase(mAccessTypeName));
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	        super.setUserVisibleHint(isVisibleToUser); 
	        if (titleBarView != null && isVisibleToUser) {
	        	// The listener is cleared and then rebound to this fragment, so the shared
	        	// title-bar button acts for whichever fragment became visible last.
	        	titleBarView.getTitleRightTv().setOnClickListener(null);
	        	titleBarView.getTitleRightTv().setVisibility(View.VISIBLE);
	        	titleBarView.getTitleRightTv().setOnClickListener(new SaveInfoClickListener(this));
			} else if (titleBarView != null){
				titleBarView.getTitleRightTv().setVisibility(View.GONE);
			}
	 }

	@Override
	public void update(Observable observable, Object data) {
		// The observable must pass a Bundle, which then replaces all sections.
		refreshView((Bundle) data);
		
	}

}
