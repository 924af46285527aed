/*
 * Starts a new staff search on click. The old rows are cleared, staffName takes the search text
 * (or "" when there is none), and loading restarts from page 1.
 */
package com.talrivex.ui.activity;

import android.view.View;

class PersonnelSearchClickListener implements View.OnClickListener {
    final ConstructionPersonnelActivity activity;

    PersonnelSearchClickListener(final ConstructionPersonnelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.dataList.clear();
        this.activity.staffName = this.activity.searchView.getText() == null ? ""
                : this.activity.searchView.getText().toString();
        // pageNo is reset before loadStaff so that the request and the later paging checks start
        // from the first page.
        this.activity.pageNo = 1;
        this.activity.loadStaff();
    }
}
