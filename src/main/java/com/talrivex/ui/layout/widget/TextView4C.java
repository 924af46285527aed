/*
 * TextView driven by name from the layout system. setProperty lets ViewUtils.setProperty try
 * first, then maps property names to TextView setters. setEvent attaches click or touch listeners
 * for a named handler, and setValue2 and getData move the displayed text in and out as strings. A
 * text-change listener is hooked in through a TextViewWatcherBridge built around this view.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.style.TextViewStyler;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

public class TextView4C extends TextView implements ValueInput,
        LayoutWidget<TextViewStyler>
{
    /**
     * Object given to the (Context, Object) constructor; separate from the View tag that getTag
     * returns.
     */
    Object tag;
    TextChangeListener textChangeListener;

    public TextView4C(Context context)
    {
        this(context, (AttributeSet) null);
    }

    public TextView4C(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Code-built form: stores target and forces black text, whereas the XML constructors keep the
     * themed colour.
     */
    public TextView4C(Context context, Object target)
    {
        super(context);
        this.tag = target;
        this.setTextColor(Color.BLACK);
    }

    @Override
    public void setValue2(Object value)
    {
        this.setText(StringUtil.asString(value));
    }

    @Override
    public boolean setProperty(String name, Object value)
    {
        // Names match case-insensitively, and each branch casts value to its setter's type, so a
        // wrong type throws ClassCastException. "text" and "label" both set the text. "textcolor"
        // goes through Color.parseColor, which accepts forms such as #RRGGBB and throws
        // IllegalArgumentException on an unknown colour. "textsize" is in scaled pixels.
        if (ViewUtils.setProperty(this, name, value))
            return true;
        else if ("text".equalsIgnoreCase(name))
            this.setText((String) value);
        else if ("hint".equalsIgnoreCase(name))
            this.setHint((CharSequence) value);
        else if ("hinttextcolor".equalsIgnoreCase(name))
            this.setHintTextColor((Integer) value);
        else if ("lines".equalsIgnoreCase(name))
            this.setLines((Integer) value);
        else if ("textcolor".equalsIgnoreCase(name))
            this.setTextColor(Color.parseColor(StringUtil.asString(value)));
        else if ("textsize".equalsIgnoreCase(name))
            this.setTextSize(ValueConverter.toFloat(value).floatValue());
        else if ("enabled".equalsIgnoreCase(name))
            this.setEnabled((Boolean) value);
        else if ("label".equalsIgnoreCase(name))
            this.setText((String) value);
        else if ("background".equalsIgnoreCase(name))
        {
            // The literal string "null" removes the background. Any other value is looked up as a
            // drawable name in the app package, and a missing name yields id 0, which also removes
            // it.
            if ("null".equalsIgnoreCase((String) value))
                this.setBackgroundResource(0);
            else
                this.setBackgroundResource(this.getResources()
                        .getIdentifier((String) value, "drawable",
                                this.getContext().getPackageName()));
        }
        else if ("height".equalsIgnoreCase(name))
            this.setHeight(ValueConverter.toInt(value));
        else if ("gravity".equalsIgnoreCase(name))
            this.setGravity(ValueConverter.toInt(value));
        else if ("typeface".equalsIgnoreCase(name))
            this.setTypeface(Typeface.defaultFromStyle(ValueConverter
                    .toInt(value)));
        else if ("weight".equalsIgnoreCase(name))
        {
            // Weight is applied only under LinearLayout params; a value that converts to null
            // becomes weight 0.
            ViewGroup.LayoutParams params = this.getLayoutParams();
            Float weight = ValueConverter.toFloat(value);
            if (params != null && params instanceof LinearLayout.LayoutParams)
                ((LinearLayout.LayoutParams) this.getLayoutParams()).weight = weight == null ? 0 : weight;
        }
        else if ("ellipsize".equalsIgnoreCase(name))
        {
            // Each recognised mode, matched case-insensitively so "end" selects END, also switches
            // on single-line. An unrecognised mode changes nothing yet still returns true.
            String mode = ValueConverter.toTrimmedString(value);
            if ("START".equalsIgnoreCase(mode))
            {
                this.setSingleLine(true);
                this.setEllipsize(TextUtils.TruncateAt.START);
            }
            else if ("MIDDLE".equalsIgnoreCase(mode))
            {
                this.setSingleLine(true);
                this.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
            else if ("END".equalsIgnoreCase(mode))
            {
                this.setSingleLine(true);
                this.setEllipsize(TextUtils.TruncateAt.END);
            }
            else if ("MARQUEE".equalsIgnoreCase(mode))
            {
                this.setSingleLine(true);
                this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        }
        else
            return false;

        return true;
    }

    @Override
    public boolean setEvent(String event, String methodName)
    {
        // Any event name other than onClick or onTouch registers nothing and returns false.
        if ("onClick".equalsIgnoreCase(event))
        {
            this.setOnClickListener(new TextViewClickListener(this, methodName));
        }
        else if ("onTouch".equalsIgnoreCase(event))
        {
            this.setOnTouchListener(new TextViewTouchListener(this, methodName));
        }
        else
        {
            return false;
        }
        return true;
    }

    @Override
    public String getData()
    {
        // Returns the displayed text converted through StringUtil.asString.
        return StringUtil.asString(this.getText());
    }

    @Override
    public TextViewStyler getStyle()
    {
        return new TextViewStyler(R.style.textViewStyle);
    }

    @Override
    public View getWidget()
    {
        return this;
    }

    public void setMargins(int left, int top, int right, int bottom)
    {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // Margins change only under LinearLayout params; with any other parent the call does
        // nothing.
        if (params != null && params instanceof LinearLayout.LayoutParams)
            ((LinearLayout.LayoutParams) this.getLayoutParams()).setMargins(
                    left, top, right, bottom);
    }

    @Override
    public void setOnTextChangedListener(TextChangeListener listener)
    {
        // Each call replaces the stored listener but adds another watcher, and earlier watchers
        // stay registered on the TextView.
        this.textChangeListener = listener;
        this.addTextChangedListener(new TextViewWatcherBridge(this));
    }

    @Override
    public void setTag(int key, Object value)
    {
        // View.setTag(int, Object) throws IllegalArgumentException unless key is an application
        // resource id.
        super.setTag(key, value);
    }

}
