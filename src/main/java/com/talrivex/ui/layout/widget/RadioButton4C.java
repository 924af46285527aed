/*
 * Adapts a radio button into a layout widget. setProperty handles checked, clickable, text and
 * colour keys after ViewUtils declines them. setEvent binds click or checked-change listeners.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.ViewUtils;

public class RadioButton4C extends RadioButton implements
		LayoutWidget<BaseViewStyler> {

	final Object host;

	public RadioButton4C(Context context) {
		// The one-argument constructor delegates with a null host and then applies the style. The
		// two-argument one leaves the button unstyled.
		this(context, null);
		getStyle().applyStyle(RadioButton4C.this);
	}

	public RadioButton4C(Context context, Object host) {
		super(context);
		this.host = host;
	}

	@Override
	public boolean setProperty(String propertyName, Object propertyValue) {
		boolean isSet = true;
		if (!ViewUtils.setProperty(this, propertyName, propertyValue)) {
			if ("checked".equalsIgnoreCase(propertyName)) {
				setChecked((Boolean) propertyValue);
			} else if ("clickable".equalsIgnoreCase(propertyName)) {
				setClickable((Boolean) propertyValue);
			} else if ("text".equalsIgnoreCase(propertyName)) {
				setText((String) propertyValue);
			} else if ("textcolor".equalsIgnoreCase(propertyName)) {
				// Unlike the other widgets here, the colour must arrive as an Integer colour
				// value, not a string to parse.
				setTextColor((Integer) propertyValue);
			} else if ("visible".equalsIgnoreCase(propertyName)) {
				setCursorVisible(false);
			} else {
				isSet = false;
			}
		}
		return isSet;
	}

	@Override
	public boolean setEvent(String eventName, String methodName) {
		boolean isSet = true;
		if ("onClick".equalsIgnoreCase(eventName)) {
			this.setOnClickListener(new RadioButtonClickListener(this,
					methodName));
		} else if ("onChecked".equalsIgnoreCase(eventName)) {
			// The checked listener receives no method name, unlike the click listener.
			this.setOnCheckedChangeListener(new RadioButtonCheckListener(this));
		} else {
			isSet = false;
		}
		return isSet;
	}

	@Override
	public BaseViewStyler getStyle() {
		// A style id of 0 is passed to the styler.
		return new BaseViewStyler(0);
	}

	@Override
	public View getWidget() {
		return this;
	}

	@Override
	public void setTag(int key, Object obj) {
		super.setTag(key, obj);
	}
}
