/*
 * Handles a pick from the GIS search dropdown: it closes the dialog, shows the picked key as the
 * search bar hint, and sets the query flag from that key.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

class GisDropdownItemClickListener implements AdapterView.OnItemClickListener {
    final GisMainActivity activity;

    GisDropdownItemClickListener(GisMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // It only acts while the dialog is showing, so a click after dismissal changes nothing.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
            String key = StringUtil.asString(activity.resultList.get(position).get("key"));
            activity.searchBar.setHint(key);
            activity.searchBar.setRightBtnVisible(View.VISIBLE);
            // Picking 小区 sets queryFlag to 1 and subType to 6. Any other key clears queryFlag and
            // keeps the previous subType.
            if ("小区".equalsIgnoreCase(key)) {
                activity.queryFlag = "1";
                activity.subType = "6";
            } else {
                activity.queryFlag = "";
            }

        }
    }

}
