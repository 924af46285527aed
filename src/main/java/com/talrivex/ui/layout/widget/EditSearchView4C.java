/*
 * EditSearchView subclass that works both as a layout widget and as a value input: the layout
 * manager sets text, colors, size, hint, enabled state and a validation pattern by name, and reads
 * or writes the text through getData and setValue2. Only the onSearchClick event is supported,
 * wired with the handler method name. The one-argument constructor styles the view after the
 * two-argument one has stored the attributes.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.EditSearchView;

public class EditSearchView4C extends EditSearchView implements ValueInput,
        LayoutWidget<BaseViewStyler> {

    Object attributes;

    public EditSearchView4C(final Context context) {
        this(context, null);
        getStyle().applyStyle(this);
    }

    public EditSearchView4C(final Context context, final Object attributes) {
        super(context);
        this.attributes = attributes;
    }

    @Override
    public void setValue2(Object data) {
        String value = StringUtil.toText(data);
        // setValue2 accepts any object and converts it to text, whereas the "text" property
        // requires a String.
        this.setText(value);
    }

    @Override
    public boolean setProperty(String name, Object value) {
        if (ViewUtils.setProperty(this, name, value)) {
            return true;
        }
        if ("text".equalsIgnoreCase(name)) {
            setText((String) value);
        } else if ("backgroundcolor".equalsIgnoreCase(name)) {
            // The color string goes through toTrimmedString before parseColor, so "#FFFFFF" gives
            // white and an unknown name throws IllegalArgumentException.
            setBackgroundColor(Color
                    .parseColor(ValueConverter.toTrimmedString(value)));
        } else if ("textcolor".equalsIgnoreCase(name)) {
            setTextColor(Color.parseColor(ValueConverter.toTrimmedString(value)));
        } else if ("textsize".equalsIgnoreCase(name)) {
            setTextSize((Float) value);
        } else if ("enabled".equalsIgnoreCase(name)) {
            setEnabled((Boolean) value);
        } else if ("hint".equalsIgnoreCase(name)) {
            setHintText((String) value);
        } else if ("validate".equalsIgnoreCase(name)) {
            // validate fills the inherited pattern field rather than a validateRule field as the
            // other inputs do.
            pattern = StringUtil.toText(value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        if ("onSearchClick".equalsIgnoreCase(eventName)) {
            setOnSearchClickListener(new EditSearchViewClickListener(this,
                    methodName));
        } else {
            return false;
        }

        return true;
    }

    @Override
    public String getData() {
        // Converts the current text to a String for callers that collect form values.
        return StringUtil.toText(getText());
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
    public void setOnTextChangedListener(TextChangeListener listener) {
    }

}
