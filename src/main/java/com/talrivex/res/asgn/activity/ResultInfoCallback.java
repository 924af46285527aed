/*
 * Handles the server reply to a fetch request by reading its resultInfo4OrderAccept object and
 * toasting resultValue in both branches; only resultKey "0" counts as success.
 */
package com.talrivex.res.asgn.activity;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ResultInfoCallback implements ResponseCallback {
	final FetchList4NMFragment fragment;

	ResultInfoCallback(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		Log.v("fetch result", response);
		JSONObject resultInfo = JSONObject.parseObject(response).getJSONObject(
				"resultInfo4OrderAccept");
		String resultKey = resultInfo.getString("resultKey");
		String resultValue = resultInfo.getString("resultValue");
		if ("0".equals(resultKey)) {
			Toast.makeText(fragment.getActivity(), resultValue, Toast.LENGTH_SHORT).show();
			// On success, the selection, loaded rows and page counter are reset before
			// queryFetchData, so the reload starts again from page 1 with nothing selected.
			fragment.selectMap.clear();
			fragment.mDataList.clear();
			fragment.mPageNo = 1;
			fragment.queryFetchData();
			// The success listener refresh and the move of the host activity's pager to item 0
			// both happen only when that listener is set.
			if (fragment.fetchWoNMSuccessListener != null) {
				fragment.fetchWoNMSuccessListener.refresh();
				fragment.mFragmentActivity.setPageViewCurrentItem(0);
			}
		} else {
			Toast.makeText(fragment.getActivity(), resultValue, Toast.LENGTH_SHORT).show();
		}
	}
}
