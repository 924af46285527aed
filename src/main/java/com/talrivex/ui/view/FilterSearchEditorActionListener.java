/*
 * Maps the keyboard's search action to a click on the search button's listener. All other editor
 * actions are ignored.
 */
package com.talrivex.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FilterSearchEditorActionListener implements TextView.OnEditorActionListener {

    final FilterSearchView searchView;

    FilterSearchEditorActionListener(FilterSearchView view) {
        searchView = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_SEARCH:
            if (searchView.searchClickListener != null) {
                // Passes searchButton as the clicked view, so the listener sees the same source as
                // a real button tap.
                searchView.searchClickListener.onClick(searchView.searchButton);
            }
            break;
        }
        // Returning false reports the action as unhandled, so the editor's default handling still
        // runs.
        return false;
    }

}
