/*
 * Handles each page of floor-detail rows that loadFloorDetail requests for the selected address.
 * Every row is copied into a string map and added to the presenter's floorGroups under its "floor"
 * value. The server's page_info is then copied into the presenter's pageInfo, the floor adapter is
 * refreshed, and the footer is left ready for another page or hidden. This callback reads and
 * writes the presenter's package-private floorGroups, pageInfo, floorAdapter, footerView and
 * activity directly.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the presenter whose lists, paging and views this callback changes.
 */
class Addr7Addr9ListCallback implements ResponseCallback {
	final Addr7Addr9ListPresenterImpl presenter;

	Addr7Addr9ListCallback(Addr7Addr9ListPresenterImpl p) {
		this.presenter = p;
	};

	@Override
	public void onComplete(String response) {
		JSONObject resp = JSON.parseObject(response);
		JSONArray result_data = resp.getJSONArray("result_data");
		// A missing or empty result_data skips the paging update and the resp_code check; the
		// footer is hidden and a toast reports an empty result.
		if (result_data != null && result_data.size() >= 1) {
			for (int i = 0; i < result_data.size(); i++) {
				Map<String, String> values =  new HashMap<String, String>();
				JSONObject cell = result_data
						.getJSONObject(i);
				// findFloorGroup returns the group whose first row has the same floor, compared
				// case-insensitively, or else a new list that is registered here before the row
				// goes in; rows with floors "3", "3", "5" end up as two groups, the first holding
				// two rows.
				ArrayList<Map<String, String>> floorGroup = presenter
						.findFloorGroup(cell.getString("floor"));
				if (!presenter.floorGroups.contains(floorGroup)) {
					presenter.floorGroups.add(floorGroup);
				}
				// All fields of the cell are kept as strings, including "floor", which
				// findFloorGroup compares later, and "id0", which setRange reads.
				for(String key:cell.keySet()){
					values.put(key, cell.getString(key));
				}
				floorGroup.add(values);
				
			}
			// Rows are added before resp_code is checked. On a code other than "0" they stay in
			// floorGroups, and the adapter is notified there as well.
			JSONObject pageInfo = resp
					.getJSONObject("page_info");
			// The server's page_no, count and page_count replace the local paging values, and the
			// hasNextPage check below is made against them.
			presenter.pageInfo.setPageNo(ValueConverter.toInt(pageInfo
					.getString("page_no")));
			presenter.pageInfo.setCount(ValueConverter.toInt(pageInfo
					.getString("count")));
			presenter.pageInfo.setPageCount(ValueConverter.toInt(pageInfo
					.getString("page_count")));
			JSONObject result_info = resp
					.getJSONObject("result_info");
			String resp_code = result_info
					.getString("resp_code");
			String resp_desc = result_info
					.getString("resp_desc");
			if ("0".equalsIgnoreCase(resp_code)) {
				presenter.floorAdapter.notifyDataSetChanged();
				// RESET_STATE keeps the footer available for loading the next page; GONE_STATE
				// hides it when no page remains.
				if (presenter.pageInfo.hasNextPage()) {
					presenter.footerView
							.setFooterBarState(FooterBarState.RESET_STATE);
				} else {
					// 没有数据时footer隐藏
					presenter.footerView
							.setFooterBarState(FooterBarState.GONE_STATE);
				}
			} else {
				presenter.floorAdapter.notifyDataSetChanged();
				presenter.footerView
						.setFooterBarState(FooterBarState.GONE_STATE);
				// 查询失败
				AlertDialog
						.makeToast(presenter.activity, MsgType.INFO, resp_desc)
						.show();
			}

		} else {
			// 定位空数据footer
			presenter.footerView
					.setFooterBarState(FooterBarState.GONE_STATE);
			// 弹出提示
			AlertDialog.makeToast(presenter.activity, MsgType.INFO,
					"查询信息为空！").show();
		}

	}

}
