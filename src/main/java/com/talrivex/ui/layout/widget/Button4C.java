/*
 * Button subclass that a layout manager builds and configures by name: each constructor applies
 * the style from getStyle, then the manager calls setProperty with name/value pairs and setEvent
 * to attach click handlers. Each property goes first to the shared ViewUtils handler, and only
 * names it does not take reach the button-specific checks. A false return tells the caller the
 * name was not recognised.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.style.TextViewStyler;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

/**
 * Wraps Button class for using in Layout Manager
 */
public class Button4C extends Button implements LayoutWidget<TextViewStyler> {

    /**
     * Opaque value passed to the two-argument constructor and kept as given; nothing in this class
     * reads it.
     */
    Object attributes;

    public Button4C(final Context context) {
        this(context, null);
    }

    public Button4C(final Context context, final Object attributes) {
        super(context);
        this.attributes = attributes;
        getStyle().applyStyle(this);
    }

    public Button4C(Context context, AttributeSet attrs) {
        super(context, attrs);
        getStyle().applyStyle(this);
    }

    public Button4C(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getStyle().applyStyle(this);
    }

    @Override
    public View getWidget() {
        return this;
    }

    @Override
    public TextViewStyler getStyle() {
        // Builds a new styler from the button style resource on every call, so each constructor
        // applies a fresh instance.
        return new TextViewStyler(R.style.buttonStyle);
    }


    @Override
    public boolean setProperty(String name, Object value) {
        if (ViewUtils.setProperty(this, name, value)) {
            return true;
        }
        // button/TextView property
        if ("text".equalsIgnoreCase(name)) {
            // The value must be a String; any other type throws ClassCastException before the text
            // changes.
            super.setText((String) value);
        } else if ("textcolor".equalsIgnoreCase(name)) {
            // The value is turned to text and parsed as a color, so "#FF0000" sets red, while an
            // unknown color string makes parseColor throw IllegalArgumentException.
            setTextColor(Color.parseColor(StringUtil.toText(value)));
        } else if ("textsize".equalsIgnoreCase(name)) {
            setTextSize((Float) value);
        } else if ("label".equalsIgnoreCase(name)) {
            setText((String) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        if ("onClick".equalsIgnoreCase(eventName)) {
            super.setOnClickListener(new ButtonMethodClickListener(this, methodName));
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
