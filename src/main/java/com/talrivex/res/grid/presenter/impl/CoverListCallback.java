/*
 * Handles each page of the cover list. Every row of result_data is copied into a string map and
 * added to the presenter's items, page_info is copied into the presenter's pageInfo, and the
 * footer is set for another page or hidden. A missing or empty result_data hides the footer and
 * shows an empty-result toast without changing paging.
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

import java.util.HashMap;
import java.util.Map;

class CoverListCallback implements ResponseCallback{
	final Addr7CoverListPresenterImpl presenter;
	CoverListCallback(Addr7CoverListPresenterImpl p) {this.presenter=p;};
           @Override
           public void onComplete(String response) {
        	   JSONObject resp=JSON.parseObject(response);
	        	 JSONArray result_data = resp.getJSONArray("result_data");
	 			// When this is false pageInfo keeps the values of the previous page, because
	 			// page_info is only read inside this branch.
	 			if (result_data != null && result_data.size() >= 1) {
	 				for (int i = 0; i < result_data.size(); i++) {
	 					HashMap<String, String> cover = new HashMap<String, String>();
	 					JSONObject cell = result_data
	 							.getJSONObject(i);
	 					for(String key:cell.keySet()){
	 						cover.put(key, cell.getString(key));
	 					}
	 					// resp_code is read again for every row from result_info.
	 					if ("0".equalsIgnoreCase(resp.getJSONObject("result_info").getString("resp_code")))
	 						presenter.items.add(cover);
	 					
	 				}
	 				// Rows are added only when resp_code is "0". On any other code they are
	 				// left out of items.
	 				JSONObject pageInfo = resp
	 						.getJSONObject("page_info");
	 				// The server's page_no, count and page_count replace the local values, and the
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
	 					presenter.coverAdapter.notifyDataSetChanged();
	 					if (presenter.pageInfo.hasNextPage()) {
	 						presenter.footerView
	 								.setFooterBarState(FooterBarState.RESET_STATE);
	 					} else {
	 						// 没有数据时footer隐藏
	 						presenter.footerView
	 								.setFooterBarState(FooterBarState.GONE_STATE);
	 					}
	 				} else {
	 					// On an error code the adapter is not notified and the footer is hidden
	 					// before resp_desc is shown in a toast.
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
