package com.talrivex.ui.view;

import android.view.View;

/**
 * Clears the search box of an EditSearchView.
 */
class ClearClickListener implements View.OnClickListener {

    final EditSearchView view;

    ClearClickListener(EditSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.editText.setText("");
    }
}
