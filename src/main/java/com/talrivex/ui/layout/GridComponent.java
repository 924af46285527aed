/*
 * Wraps a GridView4C built from a GridComp. buildView sets the grid's id, column count and style
 * and installs a ComponentAdapter over the component's item descriptions. Property keys that
 * BaseComponent does not handle are passed to the grid view, and every event goes only to the grid
 * view.
 */
package com.talrivex.ui.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.talrivex.ui.PageItem;
import com.talrivex.ui.entity.GridComp;
import com.talrivex.ui.layout.widget.GridView4C;

public class GridComponent extends BaseComponent<GridComp> {
    private GridView4C gridView;

    public GridComponent(PageItem container, GridComp comp) {
        super(container, comp);
    }

    @Override
    public boolean setProperty(String key, Object value) {
        // gridView is created in buildView, which render calls before applying properties and
        // events, so this delegation relies on that order.
        return super.setProperty(key, value) || this.gridView.setProperty(key, value);
    }

    @Override
    public boolean setEvent(String key, String method) {
        return this.gridView.setEvent(key, method);
    }

    @Override
    public void buildView(Context context) {
        GridComp comp = this.getComponent();
        this.gridView = new GridView4C(context, this.getObject());
        this.gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        this.gridView.setId(comp.getId());
        this.gridView.setNumColumns(comp.getNumColumns());
        this.gridView.getStyle().applyStyle(this.gridView);
        ComponentAdapter adapter = new ComponentAdapter(this, context, comp.getOrientation(), comp.getComponents());
        this.gridView.setAdapter(adapter);
    }

    public ViewGroup getView() {
        return this.gridView;
    }
}
