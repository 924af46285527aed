/*
 * Handles a tap on an attachment by fetching it or by opening it. When the view has seen no local
 * copy, a feature-table popup fetches through the view, and any other popup asks the
 * AttachmentManager to download under the built file name, reporting through
 * AttachmentDownloadCallback. Otherwise the local file is opened in a viewer.
 */
package com.esri.android.map.popup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import com.esri.android.map.popup.ArcGISAttachmentsAdapter.AttachmentView;

class AttachmentOpenClickListener implements View.OnClickListener {

	final AttachmentView attachmentView;
	final ArcGISAttachmentsAdapter adapter;
	
	AttachmentOpenClickListener(AttachmentView attachmentView, ArcGISAttachmentsAdapter adapter){
		this.attachmentView = attachmentView;
		this.adapter = adapter;
	}
	/**
	 * Downloads the attachment if it isn't local yet, otherwise opens it in a
	 * viewer application.
	 * 
	 */
	@Override
	public void onClick(View v) {
		if(!this.attachmentView.fileExists){
			if(this.attachmentView.adapter.popup.popupInfo instanceof 
					FeatureTablePopupInfo){
				this.attachmentView.fetchAttachment();
			} else {
				// The attachment id is narrowed to int for the manager call.
				this.attachmentView.adapter.attachmentManager.downloadAttachment(this.attachmentView.adapter.objectId, 
						(int)this.attachmentView.attachmentInfo.getId(),
						this.attachmentView.adapter.buildAttachmentFileName(this.attachmentView.attachmentInfo), 
						new AttachmentDownloadCallback(this));
			}
		} else {
			File file = new File(this.attachmentView.adapter.downloadDir, 
					this.attachmentView.adapter.buildAttachmentFileName(this.attachmentView.attachmentInfo));
			// Existence is checked again because fileExists may be out of date; a missing file
			// makes the tap do nothing.
			if(file.exists()){
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), this.attachmentView.attachmentInfo.getContentType());
				// Unlike showAttachmentDialog, this starts the viewer from the view's context as
				// an Activity and passes the attachment's stored content type instead of one
				// guessed from the file name.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				try{
					((Activity)this.attachmentView.getContext()).startActivity(intent);
				} catch(ActivityNotFoundException e){
					Toast.makeText(this.attachmentView.getContext(), 
						Popup.getPopupString("ags_no_application_available_to_view_this_file_type", 
								"No application available to view this file type", 
								this.attachmentView.getContext()),
						Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
