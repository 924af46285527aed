/*
 * EditLabelText subclass that the layout manager configures by property name and event name.
 * setProperty tries the shared ViewUtils handler first, then a long chain of case-insensitive
 * names; the first matching branch wins, and false means the name was not recognised. Both
 * constructors run the two-argument one, which stores the attributes and applies the editLabelText
 * style resource, so every instance is styled once.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.style.EditLabelTextStyler;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.EditLabelText;

/**
 * Wraps EditLabelText class for using in Layout Manager
 */
public class EditLabelText4C extends EditLabelText implements LayoutWidget<EditLabelTextStyler> {

    Object attributes;


    public EditLabelText4C(final Context context) {
        this(context, null);
    }

    public EditLabelText4C(final Context context, final Object attributes) {
        super(context);
        this.attributes = attributes;
        getStyle().applyStyle(this);
    }

    @Override
    public View getWidget() {
        return this;
    }

    @Override
    public EditLabelTextStyler getStyle() {
        // A new styler is built on each call from the editLabelText style resource.
        return new EditLabelTextStyler(R.style.editLabelTextStyle);
    }


    @Override
    public boolean setProperty(String name, Object value) {
        if (ViewUtils.setProperty(this, name, value)) {
            return true;
        }
        // EditLabelText property
        if ("label".equalsIgnoreCase(name)) {
            setLabel((String) value);
        } else if ("value".equalsIgnoreCase(name)) {
            // label and value must be Strings; any other type throws ClassCastException.
            setValue((String) value);
        } else if ("labelTextColor".equalsIgnoreCase(name)) {
            setLabelTextColor(Color.parseColor(StringUtil.toText(value)));
        } else if ("labelTextSize".equalsIgnoreCase(name)) {
            setLabelTextSize(ValueConverter.toInt(value));
        } else if ("valueEnabled".equalsIgnoreCase(name)) {
            setValueEnabled(ValueConverter.toBoolean(value));
        } else if ("valuetextColor".equalsIgnoreCase(name)) {
            setValueTextColor(Color.parseColor(StringUtil.toText(value)));
        } else if ("valuetextSize".equalsIgnoreCase(name)) {
            setValueTextSize(ValueConverter.toInt(value));
        } else if ("valuetextHint".equalsIgnoreCase(name)) {
            setValueTextHint(ValueConverter.toTrimmedString(value));
        } else if ("valueInputType".equalsIgnoreCase(name)) {
            setValueInputType(ValueConverter.toInt(value));
        } else if ("coloncolor".equalsIgnoreCase(name)) {
            // Colon color is converted with toInt, not parsed with Color.parseColor as the label
            // and value colors are.
            setColonColor(ValueConverter.toInt(value));
        } else if ("colonsize".equalsIgnoreCase(name)) {
            setColonSize(ValueConverter.toInt(value));
        } else if ("labelWeight".equalsIgnoreCase(name)) {
            // Label and value weights go through toInt, while the view's own "weight" property
            // below is converted with toFloat.
            setLabelWeight(ValueConverter.toInt(value));
        } else if ("valueWeight".equalsIgnoreCase(name)) {
            setValueWeight(ValueConverter.toInt(value));
        } else if ("background".equalsIgnoreCase(name)) {
            // "null", in any case, removes the background; otherwise the string names a drawable,
            // and an unknown name resolves to id 0 and also removes it.
            if ("null".equalsIgnoreCase((String) value)) {
                setBackgroundResource(0);
            } else {
                setBackgroundResource(getResources().getIdentifier((String) value,
                        "drawable", getContext().getPackageName()));
            }
        } else if ("weight".equalsIgnoreCase(name)) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Weight applies only when the current layout params are LinearLayout params, so set
            // it after the view is attached; otherwise it is ignored but still returns true.
            if (params != null && params instanceof LinearLayout.LayoutParams) {
                Float weight = ValueConverter.toFloat(value);
                ((LinearLayout.LayoutParams) getLayoutParams()).weight = weight == null ? 0 : weight;
            }
        } else if ("textsize".equalsIgnoreCase(name)) {
            // One size drives label, value and colon together, so textsize 14 sets all three to
            // 14, while labelTextSize or valuetextSize change only one part.
            setLabelTextSize(ValueConverter.toInt(value));
            setValueTextSize(ValueConverter.toInt(value));
            setColonSize(ValueConverter.toInt(value));
        } else if ("valueEnabled".equalsIgnoreCase(name)) {
            setValueEnabled(ValueConverter.toBoolean(value));
        } else if ("colonvisible".equalsIgnoreCase(name)) {
            // false uses GONE, so the colon also gives up its space in the layout rather than
            // leaving a blank gap.
            if (ValueConverter.toBoolean(value)) {
                setColonVisible(View.VISIBLE);
            } else {
                setColonVisible(View.GONE);
            }
        } else if ("inputType".equalsIgnoreCase(name)) {
            // Maps a keyword to InputType flags; for example DECIMAL combines TYPE_CLASS_NUMBER
            // (0x2) with TYPE_NUMBER_FLAG_DECIMAL (0x2000) to give 0x2002. An unrecognised keyword
            // changes nothing, and the call still returns true.
            String type = ValueConverter.toTrimmedString(value);
            if ("NUMBER".equalsIgnoreCase(type)) {
                setValueInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("DECIMAL".equalsIgnoreCase(type)) {
                setValueInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            } else if ("DATE".equalsIgnoreCase(type)) {
                setValueInputType(InputType.TYPE_CLASS_DATETIME);
            } else if ("PHONE".equalsIgnoreCase(type)) {
                setValueInputType(InputType.TYPE_CLASS_PHONE);
            }
        } else if ("validate".equalsIgnoreCase(name)) {
            validateRule = StringUtil.toText(value);
            // Only "required" reveals the required mark; any other rule is stored with the mark
            // left as it was.
            if ("required".equalsIgnoreCase(validateRule)) {
                requiredMark.setVisibility(View.VISIBLE);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setEvent(String eventName, final String methodName) {
        if ("onClick".equalsIgnoreCase(eventName)) {
            // The click listener receives the handler method name; the touch listener below
            // receives only the view.
            super.setOnClickListener(new EditLabelTextClickListener(this, methodName));
        } else if ("onTouch".equalsIgnoreCase(eventName)) {
            super.setOnTouchListener(new EditLabelTextTouchListener(this));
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
