/*
 * Starts a new keyword search for cover addresses; blank input only shows an info toast.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.EditSearchView;

class CoverAddressSearchViewClickListener implements View.OnClickListener {
    final CoverAddressActivity activity;
    final EditSearchView searchView;

    CoverAddressSearchViewClickListener(final CoverAddressActivity activity,
                                        final EditSearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    /* (non-Javadoc) @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        if (StringUtil.isBlank(searchView.getText())) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "查询信息不能为空！").show();
            return;
        }
        activity.keyWord = searchView.getText().toString();
        // Zeroing mPageCount makes the load-more check, mPageCount greater than mPageNo times
        // mPageSize, fail until a new count is set, and clearing then notifying empties the
        // visible list before the query runs.
        activity.mPageNo = 0;
        activity.mPageCount = 0;
        activity.mLstData.clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.queryAddr();
    }
}
