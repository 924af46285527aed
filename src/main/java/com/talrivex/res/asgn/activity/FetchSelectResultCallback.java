/*
 * Runs after a batch fetch returns. It logs the raw reply, drops the selection, rows and counters,
 * reloads page one, and, if a success listener is set, notifies it and moves the pager to its
 * first page.
 */
package com.talrivex.res.asgn.activity;

import android.util.Log;

import com.talrivex.framework.listener.ResponseCallback;

class FetchSelectResultCallback implements ResponseCallback {
	final FetchList4HBFragment fragment;

	FetchSelectResultCallback(FetchList4HBFragment fetchlist4HBFragment) {
		this.fragment = fetchlist4HBFragment;
	}

	@Override
	public void onComplete(String result) {
		Log.v("fetch result", result);
		// The reply is not inspected, so this reset runs the same way whatever the server
		// answered.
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
			fragment.mFragmentActivity.setPageViewCurrentItem(0);
		}
	}
}
