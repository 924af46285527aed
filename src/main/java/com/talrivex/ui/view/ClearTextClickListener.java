/*
 * Clears the text of the QrScanSearchView's edit field when clicked, and does nothing while that
 * field is null.
 */
package com.talrivex.ui.view;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final QrScanSearchView view;

    ClearTextClickListener(QrScanSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if(view.editText!=null){
            view.editText.setText("");
        }
    }

}
