/*
 * Broadcasts a cancel flag to observers such as BitmapLoadTask, which read the public cancelled
 * field when notified.
 */
package com.talrivex.res.businesshall.fragment;

import java.util.Observable;

class CancelSignalObservable extends Observable {
    final PhotoInfoFragment  fragment;
    public boolean cancelled;

    CancelSignalObservable(PhotoInfoFragment photoinfofragment) {
        fragment = photoinfofragment;
    }

    public void setCancelled(boolean flag) {
        cancelled = flag;
        // Without setChanged, notifyObservers does nothing, so observers would never see the new
        // flag.
        setChanged();
        notifyObservers();
    }
}
