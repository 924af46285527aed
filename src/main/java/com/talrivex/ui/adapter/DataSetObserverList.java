package com.talrivex.ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.List;

/**
 * DataSetObservable that exposes its registered observers.
 */
public class DataSetObserverList extends DataSetObservable {

    public int getObserverCount() {
        synchronized (mObservers) {
            return mObservers.size();
        }
    }

    public List<DataSetObserver> getObserverList() {
        return mObservers;
    }

    /**
     * Calls onChanged on every observer, last registered first.
     */
    public void dispatchChanged() {
        notifyChanged();
    }
}
