/*
 * DatePickerView subclass used both as a layout widget and as a value input: the layout manager
 * sets its label, value, date parts and validation by name, and reads or writes its value through
 * getData and setValue2. setValue2 converts any object to text first, while the "value" property
 * requires an actual String.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.DatePickerView;

public class DatePickerView4C extends DatePickerView implements ValueInput,
        LayoutWidget<BaseViewStyler> {

    private final Object attributes;

    public DatePickerView4C(final Context context) {
        this(context, null);
        getStyle().applyStyle(this);
    }

    public DatePickerView4C(final Context context, final Object attributes) {
        super(context);
        this.attributes = attributes;
    }

    @Override
    public void setValue2(Object data) {
        // StringUtil.toText lets non-String data, such as a number, be stored as the picker's text
        // value.
        String value = StringUtil.toText(data);
        this.setValue(value);
    }

    @Override
    public String getData() {
        return getValue();
    }

    @Override
    public boolean setProperty(String name, Object value) {
        if (ViewUtils.setProperty(this, name, value)) {
            return true;
        }
        // DatePickerView property
        if ("label".equalsIgnoreCase(name)) {
            setLabel((String) value);
        } else if ("value".equalsIgnoreCase(name)) {
            setValue((String) value);
        } else if ("labelTextColor".equalsIgnoreCase(name)) {
            setLabelTextColor(Color.parseColor(StringUtil.toText(value)));
        } else if ("labelTextSize".equalsIgnoreCase(name)) {
            // Label size and input type go through ValueConverter.toInt, so they take whatever
            // that converter accepts rather than only an Integer.
            setLabelTextSize(ValueConverter.toInt(value));
        } else if ("valueInputType".equalsIgnoreCase(name)) {
            setValueInputType(ValueConverter.toInt(value));
        } else if ("year".equalsIgnoreCase(name)) {
            // year, month and day are cast straight to int, so each must arrive as an Integer; a
            // String such as "2" throws ClassCastException.
            super.setmYear((int) value);
        } else if ("month".equalsIgnoreCase(name)) {
            super.setmMonth((int) value);
        } else if ("day".equalsIgnoreCase(name)) {
            super.setmDay((int) value);
        } else if ("dateTitle".equalsIgnoreCase(name)) {
            super.setTitle(value.toString());
        } else if ("validate".equalsIgnoreCase(name)) {
            validateRule = StringUtil.toText(value);
            // Only the rule "required" shows the validation marker; any other rule is stored and
            // the marker keeps its current visibility.
            if ("required".equalsIgnoreCase(validateRule)) {
                validateView.setVisibility(VISIBLE);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        return true;
    }

    @Override
    public View getWidget() {
        return this;
    }

    @Override
    public BaseViewStyler getStyle() {
        return new BaseViewStyler(0);
    }

}
