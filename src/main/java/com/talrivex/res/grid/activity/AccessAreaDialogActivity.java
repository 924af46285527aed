/*
 * Shows a bottom-anchored, dialog-style list of access areas fetched from a remote service.
 * onCreate applies optional intent extras, builds a ListView around an item-click listener and an
 * adapter that both take this activity, sizes the window, then sends the request. The response
 * string is handled by readData, which turns each result bean into a map in dataList and then
 * refreshes the adapter. The custom title must be requested before the content view is set, so
 * onCreate keeps that order.
 */
package com.talrivex.res.grid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccessAreaDialogActivity extends Activity {
	private Button cancelButton;
	private TextView titleText;
	/**
	 * Filled only by readData, one map per QueryCommonInfoResBean node. Nothing here clears it, so
	 * a second response appends to the rows already present.
	 */
	final List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
	
	private String emptyText = "";
	/**
	 * Stays 1000 unless onCreate finds a nonzero "resultCode" extra. getInt returns 0 for a
	 * missing key, so 0 cannot be passed through.
	 */
	int resultCode = 1000;
	
	private String titleText2 = "归属接入社区";
	
	//节点名称
	String keyNodeName = "key";
	/**
	 * Replaced by non-empty extras in onCreate. readData itself stores under the literal keys
	 * "key" and "value".
	 */
	String valueNodeName = "value";
	
	// 请求归属接入社区数据
	private void requestAreaData() {
		// Sends the local net id and service area id from SysUser. The JsonMap is reparsed from
		// its string form because ServiceRequest takes a fastjson JSONObject.
		JsonMap params = JsonMap.create()
			.put("QueryCommonInfoReq", JsonMap.create()
				.put("QueryCommonInfoReqParams", JsonMap.create()
					.put("QueryCommonInfoReqParam", JsonMap.create()
						.put("key", "localNetId")
						.put("value", SysUser.getLocalNetId()))
					.put("QueryCommonInfoReqParam", JsonMap.create()
						.put("key", "serviceAreaId")
						.put("value", SysUser.getAreaId()))))
			;

		JSONObject json = JSONObject.parseObject(params.toString());
		
		// The string "readData" matches the public readData(String) method below, which handles
		// the response.
		ServiceRequest serviceRequest = new ServiceRequest(json,
				"rms2MosService", "queryAnAreaFromMos", "readData", this);
		serviceRequest.setShowLoading(true);
		serviceRequest.execute();
	}
	
	/**
	 * Field initializers run in the constructor, before onCreate, so itemClickListener and
	 * listAdapter are already set here even though they are declared further down.
	 */
	public View createListView() {
		ListView listView = new ListView(getBaseContext());
		listView.setDivider(getResources().getDrawable(R.drawable.horizontal_line));
		listView.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(listAdapter);// 为listView设置适配器
		listView.setScrollbarFadingEnabled(false);
		
		return listView;
	}
	
	AdapterView.OnItemClickListener itemClickListener = new AccessAreaItemClickListener(this);
	private final BaseAdapter listAdapter = new AccessAreaDialogListAdapter(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android only accepts requestWindowFeature before content is set, so this comes before
		// setContentView and before setFeatureInt below.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			int resultCode = extras.getInt("resultCode");
			if(resultCode != 0){
				this.resultCode = resultCode;
			}
			
			String keyNodeName = extras.getString("keyNodeName");
			if(!StringUtil.isEmpty(keyNodeName)){
				this.keyNodeName = keyNodeName;
			}
			
			String valueNodeName = extras.getString("valueNodeName");
			if(!StringUtil.isEmpty(valueNodeName)){
				this.valueNodeName = valueNodeName;
			}
		}
		
		setFinishOnTouchOutside(true);

		View view = createListView();
		// createListView always returns a new ListView, so this branch always runs.
		if (view != null) {
			view.setBackgroundResource(R.color.white);
			view.setVerticalScrollBarEnabled(false);
			setContentView(view);
		}

		// The cancel button and title text are looked up after this call.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.dialog_title);
		getWindow().setWindowAnimations(R.style.CustomDialogStyle);

		// For example, a 1920 px tall display gives a window 960 px tall that spans the full width
		// and sits at the bottom.
		Display d = getWindowManager().getDefaultDisplay(); 
		LayoutParams p = getWindow().getAttributes();  
		p.height = (int) (d.getHeight() * 0.5); 
		p.width = d.getWidth();
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.BOTTOM);
		
		cancelButton = (Button) this.findViewById(R.id.cancle_btn);
		cancelButton.setOnClickListener(new FinishOnClickListener(this));
		
		// 标题栏
		titleText = (TextView) this.findViewById(R.id.dialog_title_text);
		titleText.setText(titleText2);
		
		requestAreaData();
	}
	
	/**
	 * Expects a root "nodes" array. A QueryCommonInfoResult node gives the result code and
	 * message. Each QueryCommonInfoResBean node holds key/value pairs. Within one pair, a value
	 * that follows the key AN_AREA_ID goes to "value", and any other value goes to "key", with
	 * later pairs overwriting earlier ones. Example: pairs {AN_AREA_NAME, North} and {AN_AREA_ID,
	 * 17} give {key=North, value=17, isSelected=false}.
	 */
	public void readData(String jsonData){
		String resultCode = "";
		String resultMsg = "";
		
		JSONObject jsonRoot = JSONObject.parseObject(jsonData);
		if(jsonRoot != null){
			JSONArray rootNodes = jsonRoot.getJSONArray("nodes");
			if(rootNodes != null && rootNodes.size() > 0){
				// 返回节点
				for(int i = 0; i < rootNodes.size(); i++){
					JSONObject node = rootNodes.getJSONObject(i);
					if(node == null){
						continue;
					}
					
					if("QueryCommonInfoResult".equalsIgnoreCase(node.getString("nodeName"))){
						// 遍历返回结果节点下的子节点
						JSONArray subNodes2 = node.getJSONArray("nodes");
						for(int i2 = 0; i2 < subNodes2.size(); i2++){
							JSONObject node2 = subNodes2.getJSONObject(i2);
							
							if("key".equalsIgnoreCase(node2.getString("nodeName"))){
								resultCode = node2.getString("value");
								
							}else if("value".equalsIgnoreCase(node2.getString("nodeName"))){
								resultMsg = node2.getString("value");
							}
						}
						
						
						// Any code other than "0" shows the message, including the empty default
						// when no "key" child was present.
						if(!("0".equalsIgnoreCase(resultCode))){
							// 异常信息
							Toast.makeText(this, resultMsg, Toast.LENGTH_SHORT).show();
						}
					}else if("QueryCommonInfoResBean".equalsIgnoreCase(node.getString("nodeName"))){
						// The map is added even when the bean has no child nodes, and then holds
						// only isSelected.
						HashMap<String, Object> dataMap = new HashMap<String, Object>();
						
						// 遍历以key-value为key的节点列表
						JSONArray nodes2 = node.getJSONArray("nodes");
						if(nodes2 != null && nodes2.size() > 0){
							
							// 遍历以key-value为key的节点列表
							for(int i2 = 0; i2 < nodes2.size(); i2++){
								JSONObject subNode = nodes2.getJSONObject(i2);
								if(subNode == null){
									continue;
								}
								
								// 遍历key-value节点列表中的每个值
								JSONArray subNodes2 = subNode.getJSONArray("nodes");
								if(subNodes2 != null && subNodes2.size() > 0){
									
									// 设置标记，value字段在key字段之后
									int orderMark = 0;
									
									for(int i3 = 0; i3 < subNodes2.size(); i3++){
										JSONObject node2 = subNodes2.getJSONObject(i3);
										if(node2 == null){
											continue;
										}
										
										if("key".equalsIgnoreCase(node2.getString("nodeName"))){
											
											// 设置标记
											if("AN_AREA_ID".equalsIgnoreCase(node2.getString("value"))){
												orderMark = 1;
											}
										}else if("value".equalsIgnoreCase(node2.getString("nodeName"))){
											
											// 设置标记
											if(orderMark != 0){
												dataMap.put("value", node2.getString("value"));
											}else{
												dataMap.put("key", node2.getString("value"));
											}
										}
									}
								}
							}
						}
						
						// 取一条数据
						dataMap.put("isSelected", false);
						dataList.add(dataMap);
					}
				}
			}
		}
		
		// Runs even when the root or its nodes are missing, so the list is redrawn in every case.
		listAdapter.notifyDataSetChanged();
	}
}
