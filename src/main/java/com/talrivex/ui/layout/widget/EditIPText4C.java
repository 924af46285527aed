/*
 * EditIPText subclass configured by name from the layout manager: setProperty tries ViewUtils
 * first, then label, value, colors, sizes, background, weight and validate, and setEvent supports
 * only onClick. Both constructors end up in the two-argument one, which stores the attributes and
 * applies the BaseViewStyler, so every instance is styled exactly once.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.EditIPText;

/**
 * Wraps EditIPText class for using in Layout Manager
 */
public class EditIPText4C extends EditIPText implements LayoutWidget<BaseViewStyler> {

    Object attributes;


    public EditIPText4C(final Context context) {
        this(context, null);
    }

    public EditIPText4C(final Context context, final Object attributes) {
        super(context);
        this.attributes = attributes;
        getStyle().applyStyle(this);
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
        // EditIPText property
        if ("label".equalsIgnoreCase(name)) {
            setLabel((String) value);
        } else if ("value".equalsIgnoreCase(name)) {
            setValue((String) value);
        } else if ("labelTextColor".equalsIgnoreCase(name)) {
            setLabelTextColor(Color.parseColor(StringUtil.toText(value)));
        } else if ("labelTextSize".equalsIgnoreCase(name)) {
            // Label size is converted with ValueConverter.toInt; the same conversion is reused for
            // "textsize" below.
            setLabelTextSize(ValueConverter.toInt(value));
        } else if ("background".equalsIgnoreCase(name)) {
            // The literal "null", in any case, clears the background with resource id 0; any other
            // string is looked up as a drawable name in the app package.
            if ("null".equalsIgnoreCase((String) value)) {
                setBackgroundResource(0);
            } else {
                // getIdentifier returns 0 when no drawable of that name exists, which also clears
                // the background instead of throwing.
                setBackgroundResource(getResources().getIdentifier((String) value,
                        "drawable", getContext().getPackageName()));
            }
        } else if ("weight".equalsIgnoreCase(name)) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Weight only takes effect when the view already has LinearLayout params, so set it
            // after the view is attached; otherwise it is ignored but still reported as handled.
            if (params != null && params instanceof LinearLayout.LayoutParams) {
                Float weight = ValueConverter.toFloat(value);
                ((LinearLayout.LayoutParams) getLayoutParams()).weight = weight == null ? 0 : weight;
            }
        } else if ("textsize".equalsIgnoreCase(name)) {
            // textsize is applied through setLabelTextSize only.
            setLabelTextSize(ValueConverter.toInt(value));
        } else if ("validate".equalsIgnoreCase(name)) {
            // Stores the rule without touching any marker, unlike the date picker and the labelled
            // edit text, which show one for "required".
            validateRule = StringUtil.toText(value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        if ("onClick".equalsIgnoreCase(eventName)) {
            super.setOnClickListener(new EditIPTextClickListener(this, methodName));
        } else {
            return false;
        }

        return true;
    }

}
