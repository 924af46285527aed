package com.esri.android.map.event;

/**
 * Event listeners listening to the events during MapView lifecycle are
 * extending this interface
 *
 */
public interface OnMapEventListener {

}
