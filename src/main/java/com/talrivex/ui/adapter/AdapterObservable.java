/*
 * Keeps a list of DataSetObserver instances and forwards change notifications to it, with
 * registration and removal done while holding the list's lock. Registration skips any observer
 * whose class name matches, ignoring case, the class name of one already in the list, so at most
 * one observer per class name is kept. When an unregister call finds the list empty, the optional
 * EmptyListener is told through onEmpty.
 */
package com.talrivex.ui.adapter;

import android.database.DataSetObserver;

/**
 * Observable helper for DataSetObservers.
 */
public class AdapterObservable {

    /**
     * Shared observer list, also used as the lock object for register and unregister.
     */
    private final DataSetObserverList observers = new DataSetObserverList();

    private EmptyListener emptyListener;

    public void notifyChanged() {
        if (observers.getObserverCount() > 0) {
            observers.dispatchChanged();
        }
    }

    /**
     * Registers the observer unless an observer of the same class is already registered.
     */
    public void registerObserver(DataSetObserver observer) {
        synchronized (observers) {
            boolean have = false;
            for (int i = 0; i < observers.getObserverList().size(); i++) {
                DataSetObserver o = observers.getObserverList().get(i);
                // Compares class names rather than instances, so registering a second, different
                // object of the same class does nothing.
                if (observer.getClass().getName().equalsIgnoreCase(o.getClass().getName())) {
                    have = true;
                    break;
                }
            }
            
            if (!have) {
                observers.registerObserver(observer);
            }
        }
    }

    public void setEmptyListener(EmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void unregisterObserver(DataSetObserver observer) {
        synchronized (observers) {
            if (observers.getObserverCount() > 0) {
                observers.unregisterObserver(observer);
            }
        }

        // Checked outside the lock, so onEmpty runs on any unregister call that finds the list
        // empty, including a call made when nothing was registered.
        if (observers.getObserverCount() == 0 && emptyListener != null) {
            emptyListener.onEmpty();
        }
    }
}
