/*
 * Adapts a SurfaceView into a layout widget that accepts only an integer id property and an
 * onClick event bound to a named method.
 */
package com.talrivex.ui.layout.widget;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.talrivex.ui.layout.style.BaseViewStyler;

public class SurfaceView4C extends SurfaceView implements
		LayoutWidget<BaseViewStyler> {

	Activity activity;

	public SurfaceView4C(Context context) {
		// Delegates with a null activity, then applies the style. The two-argument constructor
		// skips styling.
		this(context, null);
		getStyle().applyStyle(SurfaceView4C.this);
	}

	public SurfaceView4C(Context context, Activity host) {
		super(context);
		this.activity = host;
	}

	@Override
	public boolean setProperty(String propertyName, Object propertyValue) {
		boolean isSet = true;
		if ("id".equalsIgnoreCase(propertyName)) {
			// The id must already be an Integer; any other type throws ClassCastException, and
			// null throws NullPointerException.
			int id = (Integer) propertyValue;
			this.setId(id);
		} else {
			isSet = false;
		}
		return isSet;
	}

	@Override
	public boolean setEvent(String eventName, String methodName) {
		boolean isSet = true;
		if ("onClick".equalsIgnoreCase(eventName)) {
			// Goes to the superclass setter directly, skipping any override in this class.
			super.setOnClickListener(new SurfaceViewClickListener(this,
					methodName));
		} else {
			isSet = false;
		}
		return isSet;
	}

	@Override
	public BaseViewStyler getStyle() {
		return new BaseViewStyler(0);
	}

	@Override
	public View getWidget() {
		return this;
	}

	@Override
	public void setTag(int index, Object value) {
		super.setTag(index, value);
	}
}
