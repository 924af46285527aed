/*
 * Save button handler that hands the whole save to the fragment's positionCollectionSave.
 */
package com.talrivex.res.locationcollect.fragment;

import android.view.View;

/**
 * 点击保存采集
 *
 */
class SaveClickListener implements View.OnClickListener {

    final LocationCollectFragment fragment;

    SaveClickListener(LocationCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.positionCollectionSave();
    }
}
