/*
 * Passes the tapped row's position to the presenter's showStsDetail, so the presenter decides what
 * detail to show, and the row id is ignored.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

class PortStsModifyItemClickListener implements AdapterView.OnItemClickListener {
    final PortStsModifyListActivity activity;
    PortStsModifyItemClickListener(PortStsModifyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.mPortStsModifyListPresenter.showStsDetail(position);
    }
}
