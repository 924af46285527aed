/*
 * Adapts the scan-and-search view into a layout widget that is configured by string names.
 * setProperty tries the shared ViewUtils handler first and then its own text, colour and size
 * keys. setEvent binds the search click to a named method, and getWidget attaches the scan-capture
 * listener before returning the view. Only the one-argument constructor applies the default style.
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
import com.talrivex.ui.view.QrScanSearchView;

/**
 * 条码查询框
 */
public class QrScanSearchView4C extends QrScanSearchView implements
		LayoutWidget<BaseViewStyler> {

	Object target;

	public QrScanSearchView4C(Context context) {
		super(context);
		getStyle().applyStyle(QrScanSearchView4C.this);
	}

	public QrScanSearchView4C(Context context, Object target) {
		super(context);
		this.target = target;
	}

	@Override
	public boolean setProperty(String propertyName, Object propertyValue) {
		boolean isSet = true;
		// The local keys are consulted only when ViewUtils.setProperty returns false.
		if (!ViewUtils.setProperty(this, propertyName, propertyValue)) {
			if ("text".equalsIgnoreCase(propertyName)) {
				this.setText((String) propertyValue);
			} else if ("textcolor".equalsIgnoreCase(propertyName)) {
				// Color.parseColor throws IllegalArgumentException for an unrecognised colour
				// string.
				this.setTextColor(Color.parseColor(ValueConverter
						.toTrimmedString(propertyValue)));
			} else if ("textsize".equalsIgnoreCase(propertyName)) {
				// The value must already be a Float; any other type throws ClassCastException.
				this.setTextSize((Float) propertyValue);
			} else {
				isSet = false;
			}
		}
		return isSet;
	}

	@Override
	public boolean setEvent(String eventName, String methodName) {
		boolean isSet = true;
		if ("onSearchClick".equalsIgnoreCase(eventName)) {
			this.setOnSearchClickListener(new QrScanSearchClickListener(this,
					methodName));
		} else {
			isSet = false;
		}
		return isSet;
	}

	@Override
	public QrScanSearchViewStyler getStyle() {
		return new QrScanSearchViewStyler(R.style.qrScanSearchStyle);
	}

	@Override
	public View getWidget() {
		// Each getWidget call installs a new scan listener, replacing the previous one.
		this.setOnScanClickListener(new QrScanCaptureClickListener(this));
		return this;
	}

}
