/*
 * Wraps an ImageView so layout code can configure it by string keys. setProperty first offers each
 * key to ViewUtils.setProperty and handles imgSrc itself only when that call returns false.
 * setEvent maps onClick and onLongClick to listener objects, and setValue2 loads an image by
 * resource reference. Both image paths build an android.resource URI from the app's package name.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.talrivex.ui.R;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.style.ImageViewStyler;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;

/**
 * 扩展ImageView，使其属性和事件可以按名称设置。
 */
public class ImageView4C extends ImageView implements ValueInput, LayoutWidget<ImageViewStyler> {

    /**
     * Data passed to the two-argument constructor; null when the view is built through the
     * one-argument constructor.
     */
    final Object source;

    public ImageView4C(final Context context) {

        this(context, null);

        // Only this constructor applies the default style, so code that calls the two-argument
        // constructor directly gets an unstyled view.
        this.getStyle().applyStyle(this);
    }

    public ImageView4C(final Context context, final Object data) {

        super(context);

        this.source = data;
    }

    @Override
    public void setValue2(final Object value) {
        final String countryName = getContext().getPackageName();
        final String id = StringUtil.toStringValue(value);

        setImageURI(Uri.parse("android.resource://" + countryName + "/" + id));
    }

    @Override
    public boolean setProperty(final String key, final Object value) {
        boolean result = true;
        if (false == ViewUtils.setProperty(this, key, value)) {
            // imgSrc是ImageView使用的图片路径
            if ("imgSrc".equalsIgnoreCase(key)) {

                final String countryName = this.getContext().getPackageName();
                final String name = ValueConverter.toTrimmedString(value);

                setImageURI(Uri.parse("android.resource://" + countryName + "/" + name));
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
        // 为ImageView设置click事件
        if ("onClick".equalsIgnoreCase(key)) {
            setOnClickListener(new ImageViewClickListener(this, expression));

        }
        // 为ImageView设置LongClick事件
        else if ("onLongClick".equalsIgnoreCase(key)) {
            // The long-click listener is built without the expression, so the expression is not
            // used for this key.
            setOnLongClickListener(new ImageViewLongClickListener(this));
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public String getData() {
        return "";
    }

    @Override
    public void setOnTextChangedListener(final TextChangeListener listener) {
        // 空实现，无实际意义
    }

    @Override
    public ImageViewStyler getStyle() {
        // A new styler is built on each call.
        return new ImageViewStyler(R.style.imageViewStyle);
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
