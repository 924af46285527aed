/*
 * Adapts the search-style view into a layout widget that also takes part in validation and
 * editability. A rule set through the validate property drives getMessage, which asks
 * ViewUtils.validate to check the current value. Label, value, background, weight and text size
 * keys are mapped after the shared ViewUtils handler declines them. setEditable shows or hides the
 * right image together with the editable flag.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.layout.Validatable;
import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.SpinnerView;

/**
 * 查询框
 */
public class SpinnerView4C extends SpinnerView implements Validatable, EditableWidget,
		LayoutWidget<BaseViewStyler> {

	/**
	 * Null or blank means the widget is not validated.
	 */
	private String validateRule;

	Object host;

	@Override
	public Msg getMessage() {
		// Returns null when there is no rule or ViewUtils.validate returns blank text. Otherwise
		// it returns code 1 with the label followed directly by the returned text, with no
		// separator added.
		Msg msg = null;
		if (!StringUtil.isBlank(validateRule)) {
			String v = ViewUtils.validate(validateRule, getValue());
			if (!StringUtil.isBlank(v)) {
				msg = new Msg(1, getLabel() + v);
			}
		}
		return msg;
	}

	public SpinnerView4C(Context context) {
		this(context, null);
	}

	public SpinnerView4C(Context context, Object host) {
		super(context);
		this.host = host;
		// Both constructors reach this line, so the style is always applied.
		getStyle().applyStyle(this);
	}

	@Override
	public boolean setProperty(String propertyName, Object propertyValue) {
		boolean isSet = true;
		if (ViewUtils.setProperty(this, propertyName, propertyValue)) {
			// handled by the common view properties
		} else if ("label".equalsIgnoreCase(propertyName)) {
			this.setLabel((String) propertyValue);
		} else if ("value".equalsIgnoreCase(propertyName)) {
			this.setValue((String) propertyValue);
		} else if ("labelTextColor".equalsIgnoreCase(propertyName)) {
			this.setLabelTextColor(Color.parseColor(StringUtil
					.toText(propertyValue)));
		} else if ("labelTextSize".equalsIgnoreCase(propertyName)) {
			this.setLabelTextSize(ValueConverter.toInt(propertyValue));
		} else if ("background".equalsIgnoreCase(propertyName)) {
			// The literal string "null" removes the background by passing resource 0.
			if ("null".equalsIgnoreCase((String) propertyValue)) {
				this.setBackgroundResource(0);
			} else {
				// A missing drawable gives 0 from getIdentifier, which also clears the background.
				int bgResource = this.getResources().getIdentifier(
						(String) propertyValue, "drawable",
						this.getContext().getPackageName());
				this.setBackgroundResource(bgResource);
			}
		} else if ("weight".equalsIgnoreCase(propertyName)) {
			// Weight is applied only if LinearLayout params are already attached; otherwise the
			// key is still reported as set but has no effect. A null weight becomes 0.
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			if (layoutParams != null
					&& layoutParams instanceof LinearLayout.LayoutParams) {
				Float weight = ValueConverter.toFloat(propertyValue);
				((LinearLayout.LayoutParams) getLayoutParams()).weight = weight == null ? 0 : weight;
			}
		} else if ("textsize".equalsIgnoreCase(propertyName)) {
			// Sets the label size, exactly like labelTextSize.
			this.setLabelTextSize(ValueConverter.toInt(propertyValue));
		} else if ("validate".equalsIgnoreCase(propertyName)) {
			validateRule = StringUtil.toText(propertyValue);
		} else if ("parameter".equalsIgnoreCase(propertyName)) {
			parameter = StringUtil.toText(propertyValue);
		} else {
			isSet = false;
		}
		return isSet;
	}

	@Override
	public boolean setEvent(String eventName, String methodName) {
		boolean isSet = true;
		if ("onClick".equalsIgnoreCase(eventName)) {
			this.setOnClickListener(new SpinnerViewClickListener(this,
					methodName));
		} else {
			isSet = false;
		}
		return isSet;
	}

	@Override
	public boolean isValid() {
		// Reports whether a rule exists, not whether the current value passes it.
		return !StringUtil.isBlank(validateRule);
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
	public void setEditable(boolean flag) {
		// The right image's visibility always matches the editable flag.
		if (flag) {
			rightImage.setVisibility(View.VISIBLE);
			editable = true;
		} else {
			rightImage.setVisibility(View.GONE);
			editable = false;
		}
	}

	@Override
	public void setTag(Object obj) {
		// A "key,value" string such as "k,v" fills both tag parts; any other split count is
		// ignored.
		String rltStr = StringUtil.toText(obj);
		if (rltStr == null || "".equals(rltStr)) {
			return;
		}

		String[] rlt = rltStr.split(",");
		if (rlt != null && rlt.length == 2) {
			setTag4Key(rlt[0]);
			setTag4Value(rlt[1]);
		}
	}
}
