/*
 * Handles the reply to a work-order fetch. For rms90Itf2MosService it reads result.resultKey: only
 * 0 resets the state, reloads the list and notifies the success listener, and anything else shows
 * resultValue as a warning. For any other service the reply is not inspected and the same reset
 * and reload always run.
 */
package com.talrivex.res.asgn.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class FetchWoResultCallback implements ResponseCallback {
	final FetchList4HBFragment fragment;

	FetchWoResultCallback(FetchList4HBFragment fetchlist4HBFragment) {
		this.fragment = fetchlist4HBFragment;
	}

	@Override
	public void onComplete(String result) {
		Log.v("fetch result", result);
		if ("rms90Itf2MosService"
				.equals(fragment.serviceName)) {
			JSONObject jsonObj = JSONObject.parseObject(result);
			JSONObject resultObj = jsonObj.getJSONObject("result");
			// The values stay empty strings when result is absent, so a missing result counts as
			// failure and the warning text is blank.
			String resultKey = "";
			String resultValue = "";
			if (resultObj != null) {
				resultKey = resultObj.getString("resultKey");
				resultValue = resultObj.getString("resultValue");
			}
			if (!("0").equals(resultKey)) {
				AlertDialog
						.makeToast(fragment.getActivity(),
								AlertDialog.MsgType.WARN, resultValue)
						.show();
			} else {
				AlertDialog.makeToast(fragment.getActivity(),
						AlertDialog.MsgType.INFO, "领单成功！")
						.show();
				// Reset selections, counts and page number before reloading.
				fragment.selectMap.clear();
				fragment.dataLst.clear();
				fragment.obdCount = 0;
				fragment.onuCount = 0;
				fragment.mCount = 0;
				// The page must be back at 1 before the reload, because the list callback compares
				// mCount with mPageNo times mPageSize to set the footer.
				fragment.mPageNo = 1;
				// 重新加载工单列表
				fragment.queryFetchList();
				// The pager switch sits inside the listener check, so without a listener the
				// current page stays as it is.
				if (fragment.fetchWoSuccessListener != null) {
					fragment.fetchWoSuccessListener.onSuccess();
					fragment.mFragmentActivity
							.setPageViewCurrentItem(0);
				}
			}
		} else {
			// This branch repeats the success reset with no check of the reply.
			fragment.selectMap.clear();
			fragment.dataLst.clear();
			fragment.obdCount = 0;
			fragment.onuCount = 0;
			fragment.mCount = 0;
			fragment.mPageNo = 1;
			// 重新加载工单列表
			fragment.queryFetchList();
			if (fragment.fetchWoSuccessListener != null) {
				fragment.fetchWoSuccessListener.onSuccess();
				fragment.mFragmentActivity
						.setPageViewCurrentItem(0);
			}
		}
	}

}
