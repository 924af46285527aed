/*
 * Clears the search text and hides the clear button, but only when the clicked button is not
 * already invisible.
 */
package com.talrivex.ui.view;

import android.view.View;

class FilterSearchClearClickListener implements View.OnClickListener {

    final FilterSearchView searchView;

    FilterSearchClearClickListener(FilterSearchView view) {
        searchView = view;
    }

    @Override
    public void onClick(View view) {
        // if clear button is shown
        if (view.getVisibility() != View.INVISIBLE) {
            searchView.searchEdit.setText("");
            searchView.clearButton.setVisibility(View.INVISIBLE);
        }

    }

}
