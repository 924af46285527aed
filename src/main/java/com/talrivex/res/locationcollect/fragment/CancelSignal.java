/*
 * Broadcasts a cancel flag to the observing load tasks; setChanged must come before
 * notifyObservers, or Observable notifies nobody.
 */
package com.talrivex.res.locationcollect.fragment;

import java.util.Observable;

class CancelSignal extends Observable {

	final LocationCollectPhotoFragment fragment;
    public boolean cancelled;

    CancelSignal(LocationCollectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        this.setChanged();
        this.notifyObservers();
    }
}
