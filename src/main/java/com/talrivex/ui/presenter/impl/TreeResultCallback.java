/*
 * Parses a tree-shaped reply for DeviceSearchPresenter: a JSON array of nodes, each with nodeName,
 * child nodes and value. Three top-level sections are read. allDeviceForJson holds the rows two
 * levels down. allDevicePageInfoForJson holds PageNo, pageSum and rowCount for the owner's
 * pageInfo. allDeviceResultForJson holds the resultKey flag and the resultValue message. Once
 * every section has been read, the flag decides between an info toast with a footer update and a
 * warning with the footer hidden.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class TreeResultCallback implements ResponseCallback {

	final DeviceSearchPresenter owner ;
   
    TreeResultCallback(DeviceSearchPresenter deviceSearchPresenter) {
	    owner = deviceSearchPresenter;
    }


	@Override
	public void onComplete(String result) {
		if (owner.activity == null) {
			// The detached-presenter guard: with no activity left, the reply is ignored.
			return;
		}
		
		JSONArray jsonArray = JSONObject.parseArray(result);
		// Starts as "-1", so a reply without a result section ends in the warning branch.
		String flag="-1";
		String message = "";
		
		// 如果查询结果为空
		if (StringUtil.isEmpty(jsonArray)) {
			// A null or empty array clears the list and shows no message.
			owner.items.clear();
			owner.deviceAdapter.notifyDataSetChanged();
			return;
		}

		for (int i = 0; i < jsonArray.size(); i++) {
			// Sections are matched by exact nodeName, and sections with any other name are
			// skipped.
			JSONObject object = jsonArray.getJSONObject(i);
			// 设备列表
			if (object.get("nodeName").equals("allDeviceForJson")) {
				JSONArray json = object.getJSONArray("nodes");
				if(json != null){
					// 遍历子节点
					if (json.size() > 0) {
						for(int j=0 ; j<json.size() ;j++){
							// Each child of the device section holds its own nodes list; the rows
							// are the grandchildren.
							JSONArray jsonInfo = json.getJSONObject(j).getJSONArray("nodes");
							// 遍历具体信息
							if (jsonInfo != null && jsonInfo.size() > 0) {
								for(int k=0 ; k<jsonInfo.size() ; k++){
									JSONObject jsonObject = jsonInfo.getJSONObject(k);
									// Only deviceForJson nodes become rows, and their child nodes
									// are name/value pairs.
									if("deviceForJson".equalsIgnoreCase(jsonObject.getString("nodeName"))){
										HashMap<String , String> map = new HashMap<String , String>();
										
										JSONArray pairs = jsonObject.getJSONArray("nodes");
										for(int ii=0; ii<pairs.size();ii++){
											JSONObject pair = pairs.getJSONObject(ii);
											// Keys are lowercased, so a pair named "Device" with
											// value "X" is stored as device=X and, below, as
											// name=X.
											map.put(pair.getString("nodeName").toLowerCase(), pair.getString("value"));
											// 将读取的名字存储在title替换值中
											if ("device".equals(pair.getString("nodeName").toLowerCase())) {
												owner.unusedTitle = StringUtil.toStr(pair.getString("value"));
												// 键为name的字段值为设备名称
												map.put("name", owner.unusedTitle);
											} else if ("subTypeName".equalsIgnoreCase(pair.getString("nodeName").toLowerCase())) {
												// The comparison ignores case, so it matches the
												// lowercased subTypeName pair and copies its value
												// to typeName.
												owner.unusedLabel = StringUtil.toStr(pair.getString("value"));
												// 键为typeName的字段值为设备类型名称
												map.put("typeName", owner.unusedLabel);
											}
										}
										// Rows are appended before the flag is checked, and the
										// list is not cleared first.
										owner.items.add(map);
									}
								}
							}
						}
					}
				}
			} else if (object.get("nodeName").equals("allDevicePageInfoForJson")) {
				// 分页信息
				JSONArray json = object.getJSONArray("nodes");
				// 遍历子节点
				if (json != null && json.size() > 0) {
					// Names must match exactly: PageNo gives the current page, pageSum the page
					// count and rowCount the total rows.
					for (int j = 0; j < json.size(); j++) {
						JSONObject jsonObject = (JSONObject) json.get(j);
						if (jsonObject.get("nodeName").equals("PageNo")) {
							// 当前页
							owner.pageInfo.setPageNo(jsonObject.getIntValue("value"));
						} else if (jsonObject.get("nodeName").equals("pageSum")) {
							// 总页数
							owner.pageInfo.setPageCount(jsonObject.getIntValue("value"));
						} else if (jsonObject.get("nodeName").equals("rowCount")) {
							// 总条数
							owner.pageInfo.setCount(jsonObject.getIntValue("value"));
						}
					}
				}
			}
			// 请求返回的消息
			else if (object.get("nodeName").equals("allDeviceResultForJson")) {
				JSONArray json = object.getJSONArray("nodes");
				// This section must carry a nodes array; flag and message come from the resultKey
				// and resultValue pairs.
				for (int j = 0; j < json.size(); j++) {
					JSONObject jsonObject = json.getJSONObject(j);
					if (jsonObject.get("nodeName").equals("resultKey")) {
						// 获取请求结果标识
						flag = jsonObject.getString("value");
					} else if (jsonObject.get("nodeName").equals("resultValue")) {
						// 获取请求结果描述
						message = jsonObject.getString("value");
					}
				}
			}
		}
		
		// 如果flag为0
		if("0".equalsIgnoreCase(flag)){
			// 根据标记PageNum和pageCount的大小，来判断是否有更多可加载数据，如果有,则重置可加载更多数据项
			if (owner.pageInfo.hasNextPage()) {
				// 如果可以加载更多数据的话，重置其状态，以使用户触摸底部可加载更更多数据
				if (owner.items.size() > 0) {
					// The footer is only reset when another page exists and at least one row is
					// shown; otherwise it keeps its earlier state.
					owner.listView.setFooterBarState(FooterBarState.RESET_STATE);
				}
			} 
			// On success the server message is still shown, as an info toast.
			AlertDialog.makeToast(owner.activity, MsgType.INFO, message).show();
			owner.deviceAdapter.notifyDataSetChanged();
			
		}
		// 根据返回标识去判断结果显示的样式
		else{
			// 不显示底部条
			owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
			// This warning also covers a reply with no result section, since the flag is still
			// "-1".
			AlertDialog.makeToast(owner.activity, MsgType.WARN, message).show();
		}
	}


}
