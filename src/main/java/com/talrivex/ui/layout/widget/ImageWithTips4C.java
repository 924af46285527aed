/*
 * Lets layout code drive an ImageWithTips by string keys. Generic keys go to ViewUtils.setProperty
 * first. Then imgSrc loads an android.resource image from the app package and visible sets the tip
 * visibility. onClick is the only accepted event.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.ImageWithTips;

public class ImageWithTips4C extends ImageWithTips implements LayoutWidget<BaseViewStyler> {

    Object source;

    public ImageWithTips4C(final Context context) {

        this(context, null);

        // The style is applied only through this constructor, after the two-argument one has
        // stored a null source.
        this.getStyle().applyStyle(this);
    }

    public ImageWithTips4C(final Context context, final Object data) {
        super(context);
        this.source = data;
    }

    @Override
    public boolean setProperty(final String key, final Object value) {
        boolean result = true;
        if (false == ViewUtils.setProperty(this, key, value)) {
            // imgSrc是ImageWithTips使用的图片路径
            if ("imgSrc".equalsIgnoreCase(key)) {
                final String countryName = this.getContext().getPackageName();
                final String name = ValueConverter.toTrimmedString(value);

                setImageURI(Uri.parse(
                    "android.resource://" + countryName + "/" + name));
            }
            else if ("visible".equalsIgnoreCase(key)) {
                // The value must be a non-null Integer; any other type fails the cast, and null
                // fails on unboxing.
                setTipVisible((Integer) value);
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
        if ("onClick".equalsIgnoreCase(key)) {
            // The expression is handed to the click listener; any other event key returns false.
            setOnClickListener(new ImageWithTipsClickListener(this, expression));
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public BaseViewStyler getStyle() {
        // Built with style id 0, unlike the other widgets here, which pass a style resource.
        return new BaseViewStyler(0);
    }

    @Override
    public View getWidget() {
        return this;
    }

    @Override
    public void setTag(final int key, final Object tag) {
        super.setTag(key, tag);
    }

}
