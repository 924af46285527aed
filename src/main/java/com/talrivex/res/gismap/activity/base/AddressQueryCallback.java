/*
 * Parses an address search reply and feeds the results into the map screen's shared state. The
 * reply is a tree of nodes, each with a nodeName and either a value or a nested nodes array. The
 * code reads a response code, a description, a page count and one address row per ADDR_INFOS node.
 * Rows go into the activity's dataList. The pager, result list, paging footer and list visibility
 * are then refreshed from that list.
 */
package com.talrivex.res.gismap.activity.base;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

/**
 * 解析详址解析返回的JSON数据
 *
 */
class AddressQueryCallback implements ResponseCallback {
	private final MapBaseActivity activity;

	AddressQueryCallback(MapBaseActivity activity){
        this.activity = activity;
    }

	@Override
	public void onComplete(String responseText) {
		JSONObject jsonObj = JSONObject.parseObject(responseText);
		if (jsonObj != null) {
			JSONArray subNodes = jsonObj.getJSONArray("nodes");
			if (subNodes != null && subNodes.size() > 0) {
				String respCode = "";
				String respDesc = "";
				// Stays 0 when the reply has no PageInfo Count node, which makes the footer check
				// below hide the footer.
				int total = 0;//总条数
				for (int i = 0, len = subNodes.size(); i < len; i++) {
					JSONObject subNode = subNodes.getJSONObject(i);
					String nodeName = subNode.getString("nodeName");
					if ("RESP_CODE".equalsIgnoreCase(nodeName)) {
						respCode = subNode.getString("value");
					} else if ("RESP_DESC".equalsIgnoreCase(nodeName)) {
						respDesc = subNode.getString("value");
					} else if ("PageInfo".equalsIgnoreCase(nodeName)) {
						JSONArray nodes_ = subNode.getJSONArray("nodes");
						if (nodes_ != null && nodes_.size() > 0) {
							for (int k = 0, length = nodes_.size(); k < length; k++) {
								JSONObject node_ = nodes_.getJSONObject(k);
								nodeName = node_.getString("nodeName");
								if ("Count".equalsIgnoreCase(nodeName)) {
									total = ValueConverter.toInt(node_.getString("value"));
								}
							}
						}
					} else if (nodeName.equalsIgnoreCase("ADDR_INFOS")) {//详址信息
						HashMap<String, Object> resultMap = new HashMap<String, Object>();
						JSONArray nodes_ = subNode.getJSONArray("nodes");
						if (nodes_ != null && nodes_.size() > 0) {
							for (int k = 0, length = nodes_.size(); k < length; k++) {
								JSONObject node_ = nodes_.getJSONObject(k);
								nodeName = node_.getString("nodeName");
								if ("ADDR_ID".equalsIgnoreCase(nodeName)) {
									resultMap.put("id", node_.getString("value"));//序号
								} else if ("SHOER_NAME".equalsIgnoreCase(nodeName)) {
									resultMap.put("name", node_.getString("value"));//资源名称
								} else if ("ADDR_INFO".equalsIgnoreCase(nodeName)) {
									resultMap.put("address", node_.getString("value"));//详址
								}
							}
							// Only an ADDR_INFOS node with nested nodes adds a row. Rows
							// accumulate across pages because this callback never clears dataList.
							activity.dataList.add(resultMap);
						}
					}
				}
				// Response code 1 only shows the description as a toast. The early return also
				// skips the visibility update at the end, so the list keeps its current
				// visibility.
				if ("1".equalsIgnoreCase(respCode)) {
					AlertDialog.makeToast(activity, MsgType.INFO, respDesc).show();
					return;
				} else {
					activity.infoPagerAdapter.setDataCount(activity.dataList.size());
					activity.infoPagerAdapter.notifyDataSetChanged();
					// A first page resets the pager, scroll position and panel; later pages only
					// append to the lists.
					if(activity.pageNo==1){
						activity.infoPagerAdapter.clear();
						activity.viewPager.setCurrentItem(0);
						activity.scrollView.scrollTo(0, activity.panelHeight);
						activity.panelExpanded = true;//初始状态
						activity.collapsePanel();
					}
					activity.resultAdapter.setItems(activity.dataList);
					activity.resultAdapter.notifyDataSetChanged();

					// More pages remain only while total exceeds the rows requested so far. With
					// total 25 and pageSize 10, the footer stays at page 2 (25 > 20) and is hidden
					// at page 3 (25 <= 30).
					if(total<=activity.pageNo*activity.pageSize){
						activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
					}else{
						activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
					}
				}
			}
		}
		// Also reached when the reply is empty or unparsable, so visibility then reflects the rows
		// already held.
		if (activity.dataList.size() > 0) {

			activity.setListVisible(View.VISIBLE);
		} else {

			activity.setListVisible(View.GONE);
		}
	}
}
