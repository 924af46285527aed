/*
 * Handles clicks for PoleFragment. A click on the save button collects form rows from the hosting
 * ResMoveFragmentActivity into the fragment's dataLst, then either adds a new pole or modifies the
 * existing one. A modification also passes the last longitude and latitude found in those rows to
 * addLongitude. Separately, when the fragment reports a selected spinner view whose id matches one
 * of two ids, the fragment's mLocation is started.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;

class PoleSaveClickListener implements View.OnClickListener {
    final PoleFragment fragment;
    PoleSaveClickListener(PoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView) {
        View selectedView = fragment.getSpinnerSelectView(
                clickedView);
        if (clickedView.getId() == R.id.res_save) {
            if (fragment.dataLst == null) {
                fragment.dataLst = new ArrayList<>();
            }

            // The list is emptied before the activity fills it, so a repeated save starts from no
            // rows.
            fragment.dataLst.clear();

            ResMoveFragmentActivity activity = (ResMoveFragmentActivity) fragment.getActivity();
            fragment.dataLst = activity.getDateLst(fragment.layout, fragment.dataLst);

            // A null result from getDateLst returns from onClick before addPole or modifyPole
            // runs, and it also skips the spinner check at the end.
            if (fragment.dataLst == null) {
                return;
            }

            boolean isAddPole = fragment.isAddPole;
            if (isAddPole) {
                fragment.addPole();
            } else {
                String latitude = "";
                fragment.modifyPole();
                String longitude = "";

                // Every row is scanned, and a later row with a non-null longitude or latitude
                // overwrites an earlier value. For example, rows {longitude=1.5} then
                // {longitude=2.0, latitude=3.0} yield 2.0 and 3.0.
                for (int m = 0; m < fragment.dataLst.size(); m++) {
                    if (((HashMap) fragment.dataLst.get(m)).get("longitude") != null) {
                        longitude = (String) ((HashMap) fragment.dataLst.get(m)).get("longitude");
                    }
                    if (((HashMap) fragment.dataLst.get(m)).get("latitude") != null) {
                        latitude = (String) ((HashMap) fragment.dataLst.get(m)).get("latitude");
                    }
                }
                // If either coordinate is missing the click ends here: modifyPole has already run,
                // but addLongitude does not, and the spinner check below is skipped.
                if (StringUtil.isEmpty(longitude) || StringUtil.isEmpty(latitude)) {
                    return;
                }
                fragment.addLongitude(longitude, latitude);
            }
        }

        // The selected view's id must equal one of two ids obtained through ValueConverter.toInt;
        // any other id returns without starting location.
        if (selectedView != null) {
            int k = Integer.valueOf(40001405).intValue();
            int sumId = ValueConverter.toInt(k);
            if (selectedView.getId() != sumId) {
                k = Integer.valueOf(40001406).intValue();
                sumId = ValueConverter.toInt(k);
                if (selectedView.getId() != sumId) {
                    return;
                }
            }
            fragment.mLocation.start();
        }
    }
}
