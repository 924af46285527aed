/*
 * Confirm button of the delete dialog: it asks the fragment to delete the image by its id and file
 * name, then closes the dialog.
 */
package com.talrivex.res.check.activity;

class DeleteImageClickListener extends java.lang.Object implements android.view.View.OnClickListener
{
    final com.talrivex.res.check.activity.CameraFragment fragment;
    final String imageId;
    final String fileName;
    final android.app.Dialog dialog;
    
    DeleteImageClickListener(com.talrivex.res.check.activity.CameraFragment fragment, String imageId, String fileName, android.app.Dialog dialog) {
        super();
        this.fragment = fragment;
        this.imageId = imageId;
        this.fileName = fileName;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(android.view.View view) {
        // The delete request starts before the dialog closes; the dialog is dismissed whatever the
        // request later reports.
        this.fragment.deleteImageQuery(imageId, fileName);
        this.dialog.dismiss();
    }
    
    
}
