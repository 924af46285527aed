/*
 * Adapts the scan-input select view into a layout widget driven by string property and event
 * names. Construction wires one shared click listener to both the edit text and the right image.
 * setEvent can later replace that listener with method-bound callbacks. setProperty maps label,
 * text, colour, input type, right-image and validation keys after ViewUtils declines them. setTag
 * accepts a "key,value" string and splits it into the two tag parts.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;

import com.talrivex.ui.R;
import com.talrivex.ui.entity.RelationComp;
import com.talrivex.ui.layout.style.QrSpinnerSelectStyler;
import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.QrSpinnerSelectView;

import java.util.List;

/**
 * 扫描二维码输入框
 */
public class QrSpinnerSelectView4C extends QrSpinnerSelectView implements
		LayoutWidget<BaseViewStyler> {

	/**
	 * Holds the target passed to the three-argument constructor; it is null when construction came
	 * through either shorter constructor.
	 */
	final Object host;
	final List<RelationComp> relations;
	// 过程绑定
	private OnClickListener clickListener;

	public QrSpinnerSelectView4C(Context context) {
		// With two arguments this resolves to the (Context, List) constructor, so relations is
		// null and the default style is applied.
		this(context, null);
	}

	public QrSpinnerSelectView4C(Context context, Object target,
			List<RelationComp> relations) {
		super(context);
		host = target;
		this.relations = relations;
		// One listener instance serves both click targets until setEvent replaces them.
		clickListener = new QrSpinnerClickListener(this);
		this.setOnEditTextClickListener(clickListener);
		this.setOnRightImageClickListener(clickListener);
	}

	public QrSpinnerSelectView4C(Context context, List<RelationComp> relations) {
		this(context, null, relations);
		// Only this path applies the style; the three-argument constructor leaves the view
		// unstyled.
		getStyle().applyStyle(this);
	}

	/**
	 * Field initialisers run after super() but before the constructor body, so this listener is
	 * built before host and relations are assigned.
	 */
	PreferenceManager.OnActivityResultListener activityResultListener = new QrSpinnerActivityResultListener(
			this);

	@Override
	public boolean setProperty(String propertyName, Object propertyValue) {
		boolean isSet = true;
		if (!ViewUtils.setProperty(this, propertyName, propertyValue)) {
			if ("label".equalsIgnoreCase(propertyName)) {
				setTextView((String) propertyValue);
			} else if ("text".equalsIgnoreCase(propertyName)) {
				setText((String) propertyValue);
			} else if ("backgroundcolor".equalsIgnoreCase(propertyName)) {
				setBackgroundColor(Color.parseColor(ValueConverter
						.toTrimmedString(propertyValue)));
			} else if ("textcolor".equalsIgnoreCase(propertyName)) {
				setEtTextColor(Color.parseColor(ValueConverter
						.toTrimmedString(propertyValue)));
			} else if ("textsize".equalsIgnoreCase(propertyName)) {
				setEtTextSize((Float) propertyValue);
			} else if ("enabled".equalsIgnoreCase(propertyName)) {
				setEnabled((Boolean) propertyValue);
			} else if ("url".equalsIgnoreCase(propertyName)) {
				setUrl(ValueConverter.toTrimmedString(propertyValue));
			} else if ("foucesable".equalsIgnoreCase(propertyName)) {
				setEtFocusable(ValueConverter.toBoolean(propertyValue));
				// The flag is stored as well as applied. setEvent reads focusability only at
				// binding time, so set foucesable before onClick.
				editFocusable = ValueConverter.toBoolean(propertyValue);
			} else if ("background".equalsIgnoreCase(propertyName)) {
				// accepted, but ignored
			} else if ("showrightimage".equalsIgnoreCase(propertyName)) {
				Boolean isShowRightImage = ValueConverter
						.toBoolean(propertyValue);
				if (isShowRightImage) {
					setRightImageVisible(View.VISIBLE);
				} else {
					setRightImageVisible(View.GONE);
					// The margins set when hiding the image are not reset if the image is shown
					// again later.
					setEtMargins(10, 0, 5, 0);
				}
			} else if ("rightimage".equalsIgnoreCase(propertyName)) {
				// getIdentifier returns 0 when no drawable has that name.
				rightImageResId = getResources().getIdentifier(
						(String) propertyValue, "drawable",
						getContext().getPackageName());
				rightImageView.setImageResource(rightImageResId);
			} else if ("inputType".equalsIgnoreCase(propertyName)) {
				String type = ValueConverter.toTrimmedString(propertyValue);
				// Types other than NUMBER or DECIMAL are ignored, yet the key still counts as set.
				if ("NUMBER".equalsIgnoreCase(type)) {
					setInputType(InputType.TYPE_CLASS_NUMBER);
				} else if ("DECIMAL".equalsIgnoreCase(type)) {
					setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
			} else if ("validate".equalsIgnoreCase(propertyName)) {
				validateRule = StringUtil.toText(propertyValue);
				// Only "required" shows the mark; other rules are stored, and the mark is never
				// hidden again here.
				if ("required".equalsIgnoreCase(validateRule)) {
					requiredMark.setVisibility(View.VISIBLE);
				}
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
			setOnRightImageClickListener(new FetchWoCallback(this,
					methodName));
			// A focusable edit text keeps the constructor's default listener, so only the right
			// image gets the method callback.
			if (!isEditFocusable()) {
				setOnEditTextClickListener(new FetchWo90Callback(this,
						methodName));
			}
		} else {
			isSet = false;
		}
		return isSet;
	}

	public List<RelationComp> getRelations() {
		return this.relations;
	}

	@Override
	public QrSpinnerSelectStyler getStyle() {
		return new QrSpinnerSelectStyler(R.style.qrSpinnerSelectViewStyle);
	}

	@Override
	public View getWidget() {
		return this;
	}

	@Override
	public void setTag(Object obj) {
		// For example "code,name" sets key "code" and value "name". A value with one or three
		// parts is ignored, and super.setTag is never called.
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
