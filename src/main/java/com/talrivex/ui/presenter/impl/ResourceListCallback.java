/*
 * Parses the reply to DeviceQueryFragment.queryRange, whose keys are camelCase: resultInfo, datas
 * and pageInfo. A resultKey of "1" toasts resultValue and stops. An empty or missing datas array
 * only warns, and the code goes on to the paging step. Each datas entry becomes a string map
 * appended to the fragment's items. When pageInfo is present, the fragment's PageInfo, footer and
 * adapter are updated.
 */
package com.talrivex.ui.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class ResourceListCallback implements ResponseCallback {

	final DeviceQueryFragment owner ;
	/**
	 * 构造器
	 * @param deviceQueryFragment
	 */
    ResourceListCallback(DeviceQueryFragment deviceQueryFragment) {
	    owner = deviceQueryFragment;
    }

	@Override
    public void onComplete(String result) {
		// The same detached-fragment guard as in the other callbacks: once detachView has run, the
		// reply is ignored.
		if (owner.activity == null) {
			return;
		}
		JSONObject jsonObject = JSONObject.parseObject(result);
		JSONObject result_info = null;
		// Without resultInfo the code stays "1", so the reply ends with an empty toast.
		String resp_code = "1";
		String resp_desc = "";
		
		result_info = jsonObject.getJSONObject("resultInfo");
		if (result_info != null) {
			resp_code = result_info.getString("resultKey");
			resp_desc = result_info.getString("resultValue");
		}
		if("1".equalsIgnoreCase(resp_code)) {
			Toast.makeText(owner.activity.getApplicationContext(), resp_desc, Toast.LENGTH_SHORT).show();
			return;
		}
		
		JSONArray jsonArray = jsonObject.getJSONArray("datas");
		// No return follows this warning, so the footer and adapter step still runs when pageInfo
		// is sent.
		if(jsonArray == null || jsonArray.size() == 0) {
			AlertDialog.makeToast(owner.activity.getApplicationContext(), MsgType.WARN, "查询的信息为空！").show();
		}
		
		// The null check in the loop condition lets a missing datas array fall through with no
		// rows added.
		for(int i =0 ;jsonArray != null && i<jsonArray.size(); i++) {
			JSONObject item = jsonArray.getJSONObject(i);
		    HashMap<String, String> map = new HashMap<String, String>();
		    for (String key : item.keySet()) {
				map.put(key, item.getString(key));
			}
	        // Appended after any rows already shown, since queryRange does not clear the list.
	        owner.items.add(map);
		}
		
		JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
		// Nothing below runs without pageInfo, so rows added above are not redrawn by this
		// callback in that case.
		if(pageInfo != null) {
			int pageSize = pageInfo.getIntValue("pageSize");
			owner.pageInfo.setPageCount(pageSize);
			
			// 根据标记PageNum和pageCount的大小，来判断是否有更多可加载数据
			if (owner.pageInfo.hasNextPage()) {
				// 如果可以加载更多数据的话，隐藏底部条
				owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
			}
			// 重置底部条状态
			else {
				owner.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			// 刷新设备适配器
			owner.userListAdapter.notifyDataSetChanged();
		}
		
    }

}
