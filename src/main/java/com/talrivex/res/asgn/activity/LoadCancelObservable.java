/*
 * Broadcasts a cancel flag to the BitmapLoadTask observers registered with it.
 */
package com.talrivex.res.asgn.activity;

import java.util.Observable;

class LoadCancelObservable extends Observable {
    public boolean cancelled;

    final PhotoInfoFragment fragment;

    LoadCancelObservable(final PhotoInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        // java.util.Observable skips notifyObservers unless setChanged was called first, so both
        // calls are needed, even when the flag is set to false.
        setChanged();
        notifyObservers();
    }
}
