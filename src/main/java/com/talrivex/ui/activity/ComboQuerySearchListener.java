/*
 * Starts a fresh combo search on click. The activity's data is cleared, the search box text
 * becomes queryParms, and queryComboByTable runs.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditSearchView;

class ComboQuerySearchListener implements View.OnClickListener {
    final ComboByTableQueryActivity activity;
    final EditSearchView             view;

    ComboQuerySearchListener(final ComboByTableQueryActivity activity, final EditSearchView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        // Clearing comes first because the response listener appends rows; without it the new
        // results would follow the old ones.
        this.activity.clear();
        this.activity.queryParms = StringUtil.asString(this.view.getText());
        this.activity.queryComboByTable();
    }
}
