/*
 * ImageButton subclass the layout manager configures by name: properties go first to ViewUtils,
 * then "imgSrc" loads an image from the app's own resources, and setEvent attaches click or
 * long-click listeners. The one-argument constructor applies a BaseViewStyler built with resource
 * 0 after the two-argument constructor has stored the attributes.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

/**
 * Wraps ImageButton class for using in Layout Manager
 */
public class ImageButton4C extends ImageButton implements LayoutWidget<BaseViewStyler> {

    Object attributes;

    public ImageButton4C(final Context context) {
        this(context, null);
        getStyle().applyStyle(this);
    }

    public ImageButton4C(final Context context, final Object attributes) {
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
        // ImageButton property
        if ("imgSrc".equalsIgnoreCase(name)) {
            setImageURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + ValueConverter.toTrimmedString(value)));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        if ("onClick".equalsIgnoreCase(eventName)) {
            super.setOnClickListener(new ImageButtonClickListener(this, methodName));
        } else if ("onLongClick".equalsIgnoreCase(eventName)) {
            // The long-click listener is built from the view alone, so the handler method name is
            // not passed on.
            super.setOnLongClickListener(new ImageButtonLongClickListener(this));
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
