/*
 * Applies a chosen sort option: it shows the option's label, stores its code as the fragment's
 * sort type, clears the rows, counters and page, picks the service from the work-order type and
 * reloads from page one.
 */
package com.talrivex.res.asgn.activity;

import android.util.Log;
import android.widget.TextView;

import com.talrivex.res.asgn.view.ItemClickCallback;

/**
 * 选择受理时间排序方式触发事件
 *
 */
class ApplDateSelectListener implements ItemClickCallback {
	final FetchList4HBFragment fragment;
	final TextView view;

	ApplDateSelectListener(FetchList4HBFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.view = textView;
    }

	@Override
    public void accept(int n) {
        if (n < 0 || n > fragment.mApplDateList.size()) {
            return;
        }
        // 设置选中项
        String item = fragment.mApplDateList.get(n);
        view.setText(item);
        // 根據用户选择的排序方式加载工单列表
        fragment.sortType = fragment.mApplDateDataAry[n][0];
        Log.i("sortType====",fragment.sortType);
        fragment.dataLst.clear(); //排序变动 清空工单列表再加载
        fragment.mCount = 0;
        fragment.obdCount = 0;
        fragment.onuCount = 0;
        fragment.mPageNo = 1;
        // The service name is set again here because the response callbacks branch on it when the
        // reload answers.
        if("RES".equals(fragment.woType))
            fragment.serviceName = "rms90Itf2MosService";
        else
            fragment.serviceName = "rms2MosService";
        fragment.queryFetchList();
    }

}
