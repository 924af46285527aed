/*
 * Starts a fresh port search from the search box text.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class PortConnNameSearchClickListener implements View.OnClickListener {
    final PortConnNameQueryActivity activity;

    PortConnNameSearchClickListener(PortConnNameQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.portName = StringUtil.toStr(activity.searchView.getText());
        // pageNo goes back to 0 and the list is cleared before the query, because
        // PortConnNameLoadCallback appends rows and checks the footer against pageNo; without
        // this, new results would follow the old ones.
        activity.pageNo = 0;
        activity.portItems.clear();
        activity.queryPorts();
    }
}
