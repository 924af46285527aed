/*
 * Broadcasts a cancel flag to observers such as BitmapLoadTask, which read the public field.
 */
package com.talrivex.res.check.activity;

class CancelObservable extends java.util.Observable
{
    public boolean cancelled;
    final com.talrivex.res.check.activity.CameraFragment fragment;
    
    CancelObservable(com.talrivex.res.check.activity.CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    public void setCancelled(boolean flag) {
        cancelled = flag;
        // Without setChanged, notifyObservers would notify no one.
        setChanged();
        notifyObservers();
    }
}
