/*
 * EditText subclass that the layout manager configures by name and also treats as a form input:
 * getData and setValue2 read and write the text, and getMessage checks it against a rule set
 * through the "validate" property. The one-argument constructor applies the editText style; the
 * two-argument constructor stores the attributes and only sets black text, so the style is not
 * applied on that path.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.talrivex.ui.R;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.Validatable;
import com.talrivex.ui.layout.style.TextViewStyler;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

/**
 * Wraps EditText class for using in Layout Manager
 */
public class EditText4C extends EditText implements ValueInput, Validatable, LayoutWidget<TextViewStyler> {

    Object attributes;

    /**
     * Set by the "validate" property; while it is null or blank, getMessage skips validation and
     * returns null.
     */
    private String validateRule;

    public EditText4C(final Context context) {
        super(context);
        getStyle().applyStyle(this);
    }

    public EditText4C(final Context context, final Object attributes) {
        super(context);
        this.attributes = attributes;
        setTextColor(Color.BLACK);
    }

    @Override
    public View getWidget() {
        return this;
    }

    @Override
    public TextViewStyler getStyle() {
        return new TextViewStyler(R.style.editTextStyle);
    }

    @Override
    public Msg getMessage() {
        // Returns null when no rule is set or when ViewUtils.validate yields a blank message;
        // otherwise it wraps the message in a Msg with code 1.
        if (!StringUtil.isBlank(validateRule)) {
            String message = ViewUtils.validate(validateRule, StringUtil.toText(getText()));
            if (!StringUtil.isBlank(message)) {
                return new Msg(1, message);
            }
        }
        return null;
    }

    @Override
    public void setValue2(Object value) {
        String data = StringUtil.toText(value);
        this.setText(data);
    }

    @Override
    public boolean setProperty(String name, Object value) {
        if (ViewUtils.setProperty(this, name, value)) {
            return true;
        }
        // TextView property
        if ("text".equalsIgnoreCase(name)) {
            setText((String) value);
        } else if ("hint".equalsIgnoreCase(name)) {
            setHint((CharSequence) value);
        } else if ("hinttextcolor".equalsIgnoreCase(name)) {
            // Uses value.toString() rather than StringUtil.toText, so a null value throws
            // NullPointerException here.
            setHintTextColor(Color.parseColor(value.toString()));
        } else if ("lines".equalsIgnoreCase(name)) {
            // lines needs an Integer; a Float or a String throws ClassCastException.
            setLines((Integer) value);
        } else if ("textcolor".equalsIgnoreCase(name)) {
            setTextColor(Color.parseColor(value.toString()));
        } else if ("textsize".equalsIgnoreCase(name)) {
            setTextSize((Float) value);
        } else if ("inputType".equalsIgnoreCase(name)) {
            // inputType takes a raw numeric InputType value through toInt, for example 2 for
            // TYPE_CLASS_NUMBER, not a keyword like EditLabelText4C's NUMBER.
            setInputType(ValueConverter.toInt(value));
        } else if ("validate".equalsIgnoreCase(name)) {
            validateRule = StringUtil.toText(value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        if ("onClick".equalsIgnoreCase(eventName)) {
            super.setOnClickListener(new EditTextClickListener(this,
                    methodName));
        } else if ("onTouch".equalsIgnoreCase(eventName)) {
            // The touch listener is built from the view alone; only the click listener gets the
            // handler method name.
            super.setOnTouchListener(new EditTextTouchListener(this));
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setTag(int index, Object value) {
        super.setTag(index, value);
    }

    @Override
    public boolean isValid() {
        if (StringUtil.isBlank(validateRule)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getData() {
        return StringUtil.toText(getText());
    }

    @Override
    public void setOnTextChangedListener(TextChangeListener listener) {

    }
}
