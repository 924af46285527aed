/*
 * Starts a fresh business hall search from the manage screen's search box, refusing blank input
 * with a warning toast.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

import com.talrivex.ui.layout.widget.EditSearchView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class BusinessHallSearchClickListener implements View.OnClickListener {
    final BusinessHallManageActivity activity;
    final EditSearchView4C searchView;

    BusinessHallSearchClickListener(final BusinessHallManageActivity activity,
                                    final EditSearchView4C searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    /* (non-Javadoc) @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        activity.mName4Query = searchView.getText();
        if (StringUtil.isBlank(activity.mName4Query)) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "查询信息不能为空!").show();
        } else {
            // Resetting the page and clearing the list before querying makes the new results start
            // from the first page rather than follow the old rows.
            activity.mPageNo = 0;
            activity.mLstData.clear();
            activity.queryBusinessHall();
        }
    }
}
