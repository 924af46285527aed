/*
 * Handles a node delete reply whose status is directly under resultForJson as resultKey and
 * resultValue. resultValue is toasted in every case, and the list changes only when resultKey is
 * "0".
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

/**
 * 删除操作回调，成功后刷新列表
 */
class DeleteNodeCallback implements ResponseCallback {

	final DevicePrintPresenter owner;
	final int position;

	DeleteNodeCallback(DevicePrintPresenter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onComplete(String result) {
		JSONObject jsonResult = JSONObject.parseObject(result);
		JSONObject resultMap = jsonResult.getJSONObject("resultForJson");
		String resultKey = resultMap.getString("resultKey");
		if (!"0".equalsIgnoreCase(resultKey)) {
			String resultValue = resultMap.getString("resultValue");
			Toast.makeText(owner.context, resultValue, Toast.LENGTH_SHORT).show();
		} else {
			String resultValue = resultMap.getString("resultValue");
			Toast.makeText(owner.context, resultValue, Toast.LENGTH_SHORT).show();
			// With an empty owner.deviceName the deleted row is dropped in place at position.
			// Otherwise pageInfo is reset, items is emptied and loadData fetches the list again.
			if (StringUtil.isEmpty(owner.deviceName)) {
				owner.deviceAdapter.clearSelection();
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
