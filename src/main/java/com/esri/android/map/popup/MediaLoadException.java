package com.esri.android.map.popup;

/**
 * An exception for when a {@link MediaView} fails to load properly
 */
class MediaLoadException extends Exception {
	private static final long serialVersionUID = 1L;
	/*
	 * The instance of the MediaView which threw this MediaLoadException
	 */
	final MediaView mediaView;
	
	public MediaLoadException(MediaView mediaView, String message) {
		super(message);
		// Keeps the failing MediaView. MediaViewLoader passes only the message on to the handler.
		this.mediaView = mediaView;
	}
}
