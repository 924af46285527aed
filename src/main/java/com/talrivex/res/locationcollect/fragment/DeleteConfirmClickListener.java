/*
 * Confirm button of a delete dialog: it sends the delete request for one photo through the
 * fragment, with that photo's image id and file name, then closes the dialog it was given.
 */
package com.talrivex.res.locationcollect.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * 确认删除点击事件
 *
 */
class DeleteConfirmClickListener implements View.OnClickListener {

	final LocationCollectPhotoFragment fragment;
	final String imageId;
	final String fileName;
	final Dialog dialog;

    DeleteConfirmClickListener(LocationCollectPhotoFragment fragment,
                               String imageId, String fileName, Dialog dialog) {
        this.fragment = fragment;
        this.imageId = imageId;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteImageQuery(imageId, fileName);
        dialog.dismiss();
    }
}
