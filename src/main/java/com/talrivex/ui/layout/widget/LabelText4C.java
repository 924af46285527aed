/*
 * Lets layout code set up a LabelText by string keys; its label, value and colon are styled
 * separately. setProperty tries ViewUtils.setProperty first, then a chain of case-insensitive keys
 * for text, colors, sizes, weights, gravity, ellipsizing and colon visibility. setEvent accepts
 * onClick and onTouch. Both constructors end up applying LabelTextStyle, because the one-argument
 * form delegates to the two-argument one.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.style.LabelTextStyler;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.LabelText;

public class LabelText4C extends LabelText implements LayoutWidget<LabelTextStyler> {

    Object source;

    public LabelText4C(final Context context) {

        this(context, null);
    }

    public LabelText4C(final Context context, final Object row) {

        super(context);

        this.source = row;

        // Styling runs after source is stored, so it is applied exactly once whichever constructor
        // is used.
        this.getStyle().applyStyle(this);
    }

    @Override
    public boolean setProperty(final String key, final Object value) {
        boolean result = true;
        if (false == ViewUtils.setProperty(this, key, value)) {
            if ("label".equalsIgnoreCase(key)) {
                // label and value must be Strings; any other type throws ClassCastException at the
                // cast.
                final String str = (String) value;
                setLabel(str);
            }
            else if ("value".equalsIgnoreCase(key)) {
                final String str = (String) value;
                setValue(str);
            }
            else if ("labelTextColor".equalsIgnoreCase(key)) {
                final String str = StringUtil.toStringValue(value);
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException for a string it does not know; the coloncolor and
                // valuetextColor keys behave the same way.
                setLabelTextColor(Color.parseColor(str));
            }
            else if ("labelTextSize".equalsIgnoreCase(key)) {
                setLabelTextSize(ValueConverter.toInt(value));
            }
            else if ("valuetextColor".equalsIgnoreCase(key)) {
                final String str = StringUtil.toStringValue(value);
                setValueTextColor(Color.parseColor(str));
            }
            else if ("valuetextSize".equalsIgnoreCase(key)) {
                setValueTextSize(ValueConverter.toInt(value));
            }
            else if ("coloncolor".equalsIgnoreCase(key)) {
                final String str = StringUtil.toStringValue(value);
                setColonColor(Color.parseColor(str));
            }
            else if ("colonsize".equalsIgnoreCase(key)) {
                setColonSize(ValueConverter.toInt(value));
            }

            else if ("background".equalsIgnoreCase(key)) {
                // 值为"null"时清除背景
                if ("null".equalsIgnoreCase((String) value)) {
                    setBackgroundResource(0);
                }
                else {
                    // getIdentifier returns 0 for an unknown drawable name, which clears the
                    // background just as "null" does.
                    setBackgroundResource(getResources().getIdentifier((String) value, "drawable", getContext().getPackageName()));
                }
            }
            else if ("labelWeight".equalsIgnoreCase(key)) {
                setLabelWeight(ValueConverter.toInt(value));
            }
            else if ("valueWeight".equalsIgnoreCase(key)) {
                setValueWeight(ValueConverter.toInt(value));
            }
            else if ("textsize".equalsIgnoreCase(key)) {
                // One key sets the label, value and colon to the same size.
                setLabelTextSize(ValueConverter.toInt(value));
                setValueTextSize(ValueConverter.toInt(value));
                setColonSize(ValueConverter.toInt(value));
            }
            else if ("weight".equalsIgnoreCase(key)) {
                final ViewGroup.LayoutParams params = getLayoutParams();
                // Weight only applies inside a LinearLayout; with other or missing layout params
                // the key is still reported as handled but changes nothing.
                if (null != params && (params instanceof LinearLayout.LayoutParams)) {
                    // A null conversion result gives a weight of 0.
                    Float weight = ValueConverter.toFloat(value);
                    ((LinearLayout.LayoutParams) getLayoutParams()).weight = weight == null ? 0 : weight;
                }
            }

            else if ("ellipsize".equalsIgnoreCase(key)) {
                setEllipsize(ValueConverter.toTrimmedString(value));
            }
            else if ("labelGravity".equalsIgnoreCase(key)) {
                setLabelGravity(ValueConverter.toInt(value));
            }
            else if ("valueGravity".equalsIgnoreCase(key)) {
                setValueGravity(ValueConverter.toInt(value));
            }

            else if ("colonvisible".equalsIgnoreCase(key)) {
                // true maps to VISIBLE and false to GONE, so a hidden colon takes no space in the
                // row.
                if (ValueConverter.toBoolean(value)) {
                    setColonVisible(View.VISIBLE);
                }
                else {
                    setColonVisible(View.GONE);
                }
            }

            else {
                // Returning false tells the caller that neither ViewUtils nor this class knew the
                // key.
                result = false;
            }

        }

        return result;
    }

    @Override
    public boolean setEvent(final String key, final String expression) {

        boolean result = true;

        if ("onClick".equalsIgnoreCase(key)) {
            setOnClickListener(new LabelTextClickListener(this, expression));
        }

        else if ("onTouch".equalsIgnoreCase(key)) {
            // The touch listener is built without the expression, which is ignored for this key.
            setOnTouchListener(new LabelTextTouchListener(this));
        }

        else {
            result = false;
        }

        return result;
    }

    @Override
    public LabelTextStyler getStyle() {
        return new LabelTextStyler(R.style.LabelTextStyle);
    }

    @Override
    public View getWidget() {
        return this;
    }

}
