/*
 * Closes the filter view's popup on click, but only when the popup exists and is currently
 * showing.
 */
package com.talrivex.ui.view;

import android.view.View;

class FilterViewDismissListener implements View.OnClickListener {

    final FilterView filterView;

    FilterViewDismissListener(FilterView view) {
        filterView = view;
    }

    @Override
    public void onClick(View view) {
        if (filterView.popupWindow != null && filterView.popupWindow.isShowing()) {
            filterView.popupWindow.dismiss();
        }
    }

}
