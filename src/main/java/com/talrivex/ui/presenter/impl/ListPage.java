/*
 * Base for list screens: holds row maps in items, the adapter that shows them and paging info, all
 * public so subclasses and views can fill them.
 */
package com.talrivex.ui.presenter.impl;

import android.widget.BaseAdapter;

import com.talrivex.ui.models.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 集合页面
 */
public abstract class ListPage extends BasePresenter {

    public final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    public BaseAdapter adapter;
    public PageInfo pageInfo;

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
