/*
 * CheckBox subclass the layout manager configures by name: setProperty tries ViewUtils first and
 * then handles checked, clickable, text and textcolor, while setEvent attaches click or
 * checked-change listeners. Styling happens only in the one-argument constructor, after the
 * delegated two-argument constructor has stored the attributes.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.talrivex.ui.layout.style.TextViewStyler;
import com.talrivex.ui.util.ViewUtils;

/**
 * Wraps CheckBox class for using in Layout Manager
 */
public class CheckBox4C extends CheckBox implements LayoutWidget<TextViewStyler> {

    /**
     * Final, so it is assigned exactly once, by the two-argument constructor; it is null when the
     * view is built from a Context alone.
     */
    final Object attributes;

    public CheckBox4C(final Context context) {
        this(context, null);
        getStyle().applyStyle(this);
    }

    public CheckBox4C(final Context context, final Object attributes) {
        super(context);
        this.attributes = attributes;
    }

    @Override
    public View getWidget() {
        return this;
    }

    @Override
    public TextViewStyler getStyle() {
        return new TextViewStyler(0);
    }


    @Override
    public boolean setProperty(String name, Object value) {
        if (ViewUtils.setProperty(this, name, value)) {
            return true;
        }
        // TextView property
        if ("checked".equalsIgnoreCase(name)) {
            // Expects a Boolean: a String "true" throws ClassCastException, and a null Boolean
            // throws NullPointerException on unboxing.
            setChecked((Boolean) value);
        } else if ("clickable".equalsIgnoreCase(name)) {
            setClickable((Boolean) value);
        } else if ("text".equalsIgnoreCase(name)) {
            setText((String) value);
        } else if ("textcolor".equalsIgnoreCase(name)) {
            // Unlike the other widgets, textcolor here must already be an int color such as
            // 0xFFFF0000, not a string to parse.
            setTextColor((int) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        if ("onClick".equalsIgnoreCase(eventName)) {
            super.setOnClickListener(new CheckBoxClickListener(this, methodName));
        } else if ("onChecked".equalsIgnoreCase(eventName)) {
            super.setOnCheckedChangeListener(new CheckBoxCheckedListener(this));
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setTag(int index, Object value) {
        super.setTag(index, value);
    }
}
