/*
 * Confirms a photo deletion: on click it asks the fragment to send the delete query for the stored
 * file name and image id, then closes the dialog it belongs to.
 */
package com.talrivex.res.businesshall.fragment;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
    final PhotoInfoFragment fragment;
    final String            fileName;
    final String            imageId;
    final Dialog            dialog;

    DeleteConfirmClickListener(PhotoInfoFragment photoinfofragment, String s,
            String s1, Dialog dialog1) {
        fragment = photoinfofragment;
        fileName = s;
        imageId = s1;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        // The request is only sent here, so the list is updated later, when DeleteResponseHandler
        // gets the reply.
        fragment.deleteImageQuery(fileName, imageId);
        dialog.dismiss();
    }
}
