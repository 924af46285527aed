package com.esri.android.map.popup;

/**
 * Status of the attachment
 *
 */
enum AttachmentStatus {
	/**
	 * Attachment is known to exist for the feature.
	 */
	CURRENT,
	/**
	 * User has added an attachment but it has not been saved yet.
	 */
	NEW,
	/**
	 * User has deleted an attachment but the deletion has not been saved yet.
	 */
	DELETED
}
