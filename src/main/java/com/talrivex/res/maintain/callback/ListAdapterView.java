/*
 * Declares a Presenter extension that receives a BaseAdapter through setAdapter.
 */
package com.talrivex.res.maintain.callback;

import android.widget.BaseAdapter;

import com.talrivex.ui.presenter.Presenter;

public interface ListAdapterView extends Presenter {
    void setAdapter(BaseAdapter adapter);
}
