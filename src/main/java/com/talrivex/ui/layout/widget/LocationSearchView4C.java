/*
 * Wraps LocationSearchView for configuration by string keys. setProperty hands each key to
 * ViewUtils.setProperty first, then handles text, textcolor and textsize itself. setEvent maps
 * onSearchClick and onLocationClick to the view's search and scan listeners. Neither constructor
 * applies a style.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.style.QrScanSearchViewStyler;
import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.LocationSearchView;

/**
 * getStyle returns QrScanSearchViewStyler in place of BaseViewStyler, which Java allows only because
 * it is a subtype.
 */
public class LocationSearchView4C extends LocationSearchView implements LayoutWidget<BaseViewStyler> {

    /**
     * Holds the data from the two-argument constructor; null when the one-argument constructor is
     * used.
     */
    Object data;

    public LocationSearchView4C(final Context context) {

        super(context);
    }

    public LocationSearchView4C(final Context context, final Object data) {

        super(context);

        this.data = data;
    }

    @Override
    public boolean setProperty(final String key, final Object value) {
        boolean result = true;
        if (false == ViewUtils.setProperty(this, key, value)) {
            // text是显示的文本
            if ("text".equalsIgnoreCase(key)) {
                // The value must be a String, or the cast throws ClassCastException.
                final String text = (String) value;
                this.setText(text);
            }
            // textcolor是文本颜色
            else if ("textcolor".equalsIgnoreCase(key)) {
                // The string is trimmed before parsing, so " #FF0000 " is accepted; an unknown
                // color throws IllegalArgumentException.
                final int color = Color.parseColor(ValueConverter.toTrimmedString(value));
                this.setTextColor(color);
            }
            // textsize是文本大小
            else if ("textsize".equalsIgnoreCase(key)) {
                // The value must be a boxed Float; an Integer such as 14 fails the cast.
                this.setTextSize((Float) value);
            }

            else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public boolean setEvent(final String key, final String expression) {
        boolean result = true;
        if ("onSearchClick".equalsIgnoreCase(key)) {
            this.setOnSearchClickListener(new LocationSearchItemClickListener(this, expression));
        }
        else if ("onLocationClick".equalsIgnoreCase(key)) {
            // The location event goes to the scan click slot of the underlying view.
            this.setOnScanClickListener(new LocationSearchViewClickListener(this, expression));
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public com.talrivex.ui.layout.style.QrScanSearchViewStyler getStyle() {
        // A new styler is built on every call.
        return new QrScanSearchViewStyler(R.style.qrScanSearchStyle);
    }

    @Override
    public View getWidget() {
        return this;
    }

}
