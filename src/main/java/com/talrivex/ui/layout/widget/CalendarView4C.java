/*
 * CalendarView subclass configured by name through the layout manager: setProperty only forwards
 * to the shared ViewUtils handler, and setEvent maps "onClick" and "onItemClick" to listeners. The
 * one-argument constructor delegates to the two-argument one and then applies a BaseViewStyler
 * built with resource 0; the two-argument constructor applies no style itself.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.view.View;

import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.CalendarView;

/**
 * Wraps CalendarView class for using in Layout Manager
 */
public class CalendarView4C extends CalendarView implements LayoutWidget<BaseViewStyler> {

    Object attributes;

    public CalendarView4C(final Context context) {
        this(context, null);
        getStyle().applyStyle(this);
    }

    public CalendarView4C(final Context context, final Object attributes) {
        super(context);
        this.attributes = attributes;
    }

    @Override
    public View getWidget() {
        return this;
    }

    @Override
    public BaseViewStyler getStyle() {
        return new BaseViewStyler(0);
    }


    @Override
    public boolean setProperty(String name, Object value) {
        if (ViewUtils.setProperty(this, name, value)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        if ("onClick".equalsIgnoreCase(eventName)) {
            super.setOnClickListener(new CalendarViewClickListener(this, methodName));
        } else if ("onItemClick".equalsIgnoreCase(eventName)) {
            // Unlike onClick, the date listener is built from the view alone, so the handler
            // method name passed in is not used here.
            super.setOnItemClickListener(new CalendarDateListener(this));
        } else {
            return false;
        }

        return true;
    }
}
