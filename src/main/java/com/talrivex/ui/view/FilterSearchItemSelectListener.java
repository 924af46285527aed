/*
 * Records the value of the chosen option in the search view's selectedValue. The view and the
 * label are not used.
 */
package com.talrivex.ui.view;

import android.view.View;

class FilterSearchItemSelectListener implements FilterItemSelectCallback {

    final FilterSearchView searchView;

    FilterSearchItemSelectListener(FilterSearchView view) {
        searchView = view;
    }

    @Override
    public void onItemSelected(View view, String label, String value) {
        searchView.selectedValue = value;
    }

}
