package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.layout.PropertyHandler;
import com.talrivex.ui.layout.style.ViewStyler;

/**
 * <pre>
 * A layout widget that provides its style and a way to return the
 * underlying view.
 * </pre>
 */
public interface LayoutWidget<T extends ViewStyler> extends PropertyHandler {

    /**
     * The view that WidgetFactory sizes, tags, gives an id to and may hide.
     */
    public View getWidget();

    public T getStyle();
}
