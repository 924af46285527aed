package com.esri.android.map.popup;

import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * An interface defining method which an implementer of a PopupView should have 
 * 
 * 
 */
public interface AttachmentView {
	
	/**
	 * Returns IDs of existing attachments marked for deletion. Popup hands this list through as
	 * is.
	 */
	public List<Integer> getDeletedAttachmentIDs();

	/**
	 * 
	 * @return files of the newly added attachments.
	 */
	public List<File> getAddedAttachments();

	
	/**
	 * 
	 * @param uri Uri of the attachment to be added.
	 */
	public void addAttachment(Uri uri);

}
