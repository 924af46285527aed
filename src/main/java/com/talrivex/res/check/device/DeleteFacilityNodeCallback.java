/*
 * Handles the reply to a facility node delete, read from facilityNodeDeleteRsp.resultForJson. It
 * toasts resp_desc in every case. Only when resp_code is "0" does it update the list: it removes
 * the row locally when owner.deviceName is empty, and otherwise resets pageInfo, clears items and
 * calls loadData.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

/**
 * 设施节点删除操作回调
 */
class DeleteFacilityNodeCallback implements ResponseCallback {

	final DevicePrintPresenter owner;
	final int position;

	DeleteFacilityNodeCallback(DevicePrintPresenter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onComplete(String result) {
		JSONObject jsonResult = JSONObject.parseObject(result);
		jsonResult = jsonResult.getJSONObject("facilityNodeDeleteRsp");
		JSONObject resultMap = jsonResult.getJSONObject("resultForJson");
		String resultKey = resultMap.getString("resp_code");
		if (!"0".equalsIgnoreCase(resultKey)) {
			String resultValue = resultMap.getString("resp_desc");
			Toast.makeText(owner.context, resultValue, Toast.LENGTH_SHORT).show();
		} else {
			String resultValue = resultMap.getString("resp_desc");
			Toast.makeText(owner.context, resultValue, Toast.LENGTH_SHORT).show();
			if (StringUtil.isEmpty(owner.deviceName)) {
				owner.deviceAdapter.clearSelection();
				// position must still point at the same row in items as when the delete was sent;
				// List.remove throws if it is out of range.
				owner.items.remove(position);
				owner.deviceAdapter.notifyDataSetChanged();
			} else {
				owner.pageInfo.reset();
				owner.items.clear();
				owner.loadData();
			}
		}
	}

}
