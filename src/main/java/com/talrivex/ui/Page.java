/*
 * A LinearLayout that acts as its own page item, holding one arbitrary data object that can be
 * read or replaced; its render step draws nothing.
 */
package com.talrivex.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class Page extends LinearLayout implements PageItem {

    private Object object;

    public Page(Context context, Object data) {
        super(context);
        this.object = data;
    }

    @Override
    public Object getObject() {
        return this.object;
    }

    @Override
    public ViewGroup getView() {
        // The page is its own view, so no separate view is built or cached.
        return this;
    }

    @Override
    public void setObject(Object data) {
        this.object = data;
    }

    @Override
    public void render(Context context) {

    }

}
