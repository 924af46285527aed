/*
 * Finishes MosInterfaceActivity whenever the int change callback fires, ignoring the value it
 * receives.
 */
package com.talrivex.app.activity;

import com.talrivex.ui.listener.IntChangeListener;

class MosFinishListener implements IntChangeListener {

    final MosInterfaceActivity activity;

    MosFinishListener(MosInterfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int value) {
        activity.finish();
    }
}
