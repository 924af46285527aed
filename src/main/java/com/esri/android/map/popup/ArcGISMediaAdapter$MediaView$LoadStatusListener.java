package com.esri.android.map.popup;

/**
 * A LoadStatusListener is notified of the loading state of its content via a STATUS enumeration
 */
public interface ArcGISMediaAdapter$MediaView$LoadStatusListener {
    /**
     * Called when the loading status has changed. See {@link ArcGISMediaAdapter$MediaView$STATUS}
     */
    public void onLoadStatusChanged(ArcGISMediaAdapter$MediaView$STATUS status);
}
