package com.talrivex.ui.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

/**
 * The interface for views that holds a listView, and must return this listView
 * upon request.
 * 
 */
public interface ListViewHost extends BaseView {

    /**
     * @return the listView
     */
    ListView4C getListView();

}
