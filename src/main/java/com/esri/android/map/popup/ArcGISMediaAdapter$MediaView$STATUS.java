package com.esri.android.map.popup;

/**
 * The STATUS enum defines the load states for the MediaView
 */
public enum ArcGISMediaAdapter$MediaView$STATUS {
    NOT_LOADED, 
    LOADING, 
    /**
     * MediaViewHandler sets LOADED on success and on every failure alike.
     */
    LOADED
}
