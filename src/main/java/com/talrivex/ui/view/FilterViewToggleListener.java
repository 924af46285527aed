/*
 * Opens or closes the filter popup on click, with the indicator's checked state standing for the
 * popup being open.
 */
package com.talrivex.ui.view;

import android.view.View;

class FilterViewToggleListener implements View.OnClickListener {

    final FilterView filterView;

    FilterViewToggleListener(FilterView view) {
        filterView = view;
    }

    @Override
    public void onClick(View v) {
        if (filterView.indicator.isChecked()) {
            filterView.popupWindow.dismiss();
            filterView.indicator.setChecked(false);
        } else {
            filterView.indicator.setChecked(true);
            // The popup drops down below referenceView when one is set, otherwise below the filter
            // view itself.
            if (filterView.referenceView == null) {
                filterView.popupWindow.showAsDropDown(filterView);
            } else {
                filterView.popupWindow.showAsDropDown(filterView.referenceView);
            }
        }
    }

}
