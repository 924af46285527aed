package com.talrivex.ui.adapter;

/**
 * Called when the last observer has been unregistered.
 */
public interface EmptyListener {
    /**
     * Called by AdapterObservable each time an unregister leaves no observers.
     */
    public abstract void onEmpty();
}
