/*
 * Updates an AttachmentView by message code on the thread of the handler it serves. Code 0
 * disables the editor strip and overlays a spinning progress drawable centred on the view. Code 1
 * removes the overlay and, in image mode, decodes and shows the file passed as obj before marking
 * the attachment downloaded. Code 2 removes the overlay and shows the exception's message as an
 * error.
 */
package com.esri.android.map.popup;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;

class ThumbnailHandlerCallback implements Handler.Callback {

	final ArcGISAttachmentsAdapter.AttachmentView attachmentView;
	
	ThumbnailHandlerCallback(ArcGISAttachmentsAdapter.AttachmentView attachment){
		this.attachmentView = attachment;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			attachmentView.editor.setEnabled(false);
			ProgressBar progress = new ProgressBar(attachmentView.adapter.context);
			// The progress bar itself is never added; only its indeterminate drawable is borrowed,
			// as the background of a new ImageView kept in thumbnailView so that cases 1 and 2 can
			// remove it.
			attachmentView.thumbnailView = new ImageView(attachmentView.adapter.context);
			// Animate the progress bar's indeterminate drawable
            Drawable anim = progress.getIndeterminateDrawable();
            if (anim instanceof Animatable) {
               ((Animatable)anim).start();
               anim.setCallback(attachmentView.imageView);
            }
            attachmentView.thumbnailView.setBackgroundDrawable(anim);
			RelativeLayout.LayoutParams wrap = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			wrap.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			attachmentView.addView(attachmentView.thumbnailView, wrap);
			break;
		case 1:
			attachmentView.editor.setEnabled(true);
			if(attachmentView.thumbnailView != null){
				attachmentView.removeView(attachmentView.thumbnailView);
				attachmentView.thumbnailView = null;
			}
			// 1 is the value of MODE_IMAGE.
			if(1 == attachmentView.displayMode){
				File file = (File) msg.obj;
				Bitmap imageBitmap = attachmentView.decodeBitmap(file);
				attachmentView.imageView.setImageBitmap(imageBitmap);
				attachmentView.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				attachmentView.imageView.postInvalidate();
				attachmentView.label.setVisibility(View.GONE);
			}
			attachmentView.editor.onDownloadComplete();
			attachmentView.fileExists = true;
			break;
		case 2:
			attachmentView.editor.setEnabled(true);
			if(attachmentView.thumbnailView != null){
				attachmentView.removeView(attachmentView.thumbnailView);
				attachmentView.thumbnailView = null;
			}
			Exception e = (Exception) msg.obj;
			attachmentView.showError(e.getMessage());
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
