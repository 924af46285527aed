/*
 * Handles a long press on a photo item. When the presenter's text is modify, in any case, it opens
 * the delete popup for the pressed position.
 */
package com.talrivex.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class PhotoInfoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PhotoInfoMvpFragment fragment;

    PhotoInfoItemLongClickListener(PhotoInfoMvpFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Deleting is only offered while the photos are being modified
        if ("modify".equalsIgnoreCase(this.fragment.mPhotoInfoPresenter.getText())) {
            this.fragment.onDeletePopup(position).show();
        }

        // Returning true consumes the long press in both cases, so no ordinary click follows it.
        return true;
    }
}
