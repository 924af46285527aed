/*
 * Handles one page of an IDC query response. On success it records the total count and appends
 * each returned row to the activity's mLstData as a map with a detail icon. It then shows or hides
 * the load-more footer and rebinds the list. Rows build up across pages, and
 * IdcSearchClickListener clears them before a new search.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;

class IdcQueryResultListener implements ResponseCallback {
	final IDCQueryActivity activity;
	IdcQueryResultListener(IDCQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final String data) {
		final JSONObject obj = JSONObject.parseObject(data);
		final JSONObject res_data = obj.getJSONObject("result_info");
		// A non-zero resp_code shows resp_desc and returns without reading page_info or the list.
		if (!("0".equalsIgnoreCase(res_data.getString("resp_code")))) {
			Toast.makeText(activity, res_data.getString("resp_desc"), Toast.LENGTH_SHORT).show();
			activity.mLv.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			activity.mAdapter.notifyDataSetChanged();
			return;
		}
		// 分页信息
		final JSONObject pageInfo = obj.getJSONObject("page_info");
		// The total from page_info drives the footer check below.
		activity.mPageInfo.setCount(pageInfo.getIntValue("count"));
		final JSONArray list = obj.getJSONArray("idc_sonbr_query");
		// An empty page only shows a toast; the rows already held are still rebound below.
		if (list.size() == 0) {
			// 直接提示
			Toast.makeText(activity, "覆盖信息没有更多的数据", Toast.LENGTH_SHORT).show();
		} else {
			HashMap map;
			JSONObject json;
			for (int i = 0, size = list.size(); i < size; i++) {
				map = new HashMap<String, Object>();
				json = list.getJSONObject(i);
				for (final String key : json.keySet()) {
					// Each value is stored through getString, so numbers in the response become
					// strings in the row map.
					map.put(key, json.getString(key));
				}
				// 添加图标
				map.put("image", R.drawable.new_mos_detail);
				// 添加到数据项
				activity.mLstData.add(map);
			}
		}
		// More pages remain while pageNo × pageSize is below count; for example, page 2 of size 10
		// with count 25 gives 20 < 25 and resets the footer for another load, while count 20 hides
		// it.
		if ((activity.mPageInfo.getPageNo() * activity.mPageInfo
				.getPageSize()) < activity.mPageInfo.getCount()) {
			activity.mLv.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
		} else {
			activity.mLv.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
		}
		PageBuilder.setListData(activity.mLv,
				activity.mLstData);
	}
}
