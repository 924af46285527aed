/*
 * Finishes MosInterfaceActivity when the attached view is clicked; nothing else is done.
 */
package com.talrivex.app.activity;

import android.view.View;

class MosCloseClickListener implements View.OnClickListener {

    final MosInterfaceActivity activity;

    MosCloseClickListener(MosInterfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
