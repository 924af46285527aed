/*
 * GridView subclass that the layout manager configures by name and fills through setValue2, which
 * hands a List to the grid's ComponentAdapter. An adapter of that type must be set before
 * setValue2 runs: another adapter type throws ClassCastException, and no adapter throws
 * NullPointerException. setEvent wires item click and item long-click listeners, each given the
 * handler method name.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.ComponentAdapter;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.style.GridViewStyler;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

import java.util.List;

/**
 * Wraps GridView class for using in Layout Manager
 */
public class GridView4C extends GridView implements ValueInput, LayoutWidget<GridViewStyler> {

    /**
     * Final and assigned only by the two-argument constructor; the one-argument path leaves it
     * null and then applies the gridView style.
     */
    final Object attributes;

    public GridView4C(final Context context) {
        this(context, null);
        getStyle().applyStyle(this);
    }

    public GridView4C(final Context context, final Object attributes) {
        super(context);
        this.attributes = attributes;
    }

    @Override
    public View getWidget() {
        return this;
    }

    @Override
    public GridViewStyler getStyle() {
        return new GridViewStyler(R.style.gridViewStyle);
    }

    @Override
    public void setValue2(Object data) {
        ComponentAdapter adapter = (ComponentAdapter) getAdapter();
        // Raw List cast: the data must be a List or null, otherwise ClassCastException is thrown
        // before the adapter is touched.
        List list = (List) data;
        adapter.setData(list);
    }


    @Override
    public boolean setProperty(String name, Object value) {
        if (ViewUtils.setProperty(this, name, value)) {
            return true;
        }
        // GridView property
        if ("horizontalSpacing".equalsIgnoreCase(name)) {
            // Spacing values are converted with toInteger and passed to the GridView spacing
            // setters, which take pixel values.
            setHorizontalSpacing(ValueConverter.toInteger(value));
        } else if ("verticalSpacing".equalsIgnoreCase(name)) {
            setVerticalSpacing(ValueConverter.toInteger(value));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        if ("onItemClick".equalsIgnoreCase(eventName)) {
            setOnItemClickListener(new GridViewItemClickListener(this, methodName));
        } else if ("onItemLongClick".equalsIgnoreCase(eventName)) {
            setOnItemLongClickListener(new GridViewItemLongClickListener(this, methodName));
        } else {
            return false;
        }

        return true;
    }

    @Override
    public String getData() {
        return "";
    }

    @Override
    public void setOnTextChangedListener(TextChangeListener listener) {

    }
}
