/*
 * Applies a chosen work-order type: it shows its label, stores column 0 of the matching row as
 * woType, clears the rows, counters and page, chooses the service from the type and reloads.
 */
package com.talrivex.res.asgn.activity;

import android.widget.TextView;

import com.talrivex.res.asgn.view.ItemClickCallback;

/**
 * 选择工单类型触发事件
 *
 */
class OBDSelectListener implements ItemClickCallback {
	final FetchList4HBFragment fragment;
	final TextView view;

	OBDSelectListener(FetchList4HBFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.view = textView;
    }

	@Override
    public void accept(int n) {
        if (n < 0 || n > fragment.mOBDDateList.size()) {
            return;
        }
        // 设置选中项
        String item = fragment.mOBDDateList.get(n);
        view.setText(item);
        // mOBDDateList and mOBDDataAry must stay index-aligned, since the same n reads both the
        // label and the type code.
        fragment.woType = fragment.mOBDDataAry[n][0];
        fragment.dataLst.clear(); //根据工单类型发生变动 清空工单列表再加载
        fragment.mCount = 0;
        fragment.onuCount = 0;
        fragment.obdCount = 0;
        fragment.mPageNo = 1;
        // RES selects rms90Itf2MosService and any other type selects rms2MosService; the list
        // callback parses a different reply format for each.
        if("RES".equals(fragment.woType))
            fragment.serviceName = "rms90Itf2MosService";
        else
            fragment.serviceName = "rms2MosService";
        
        fragment.queryFetchList();
    }

}
