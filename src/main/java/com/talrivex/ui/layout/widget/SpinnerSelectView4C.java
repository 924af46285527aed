package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;

import com.talrivex.ui.R;
import com.talrivex.ui.entity.RelationComp;
import com.talrivex.ui.layout.style.SpinnerSelectStyler;
import com.talrivex.ui.layout.style.BaseViewStyler;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.List;

/**
 * Adapts the select view into a layout widget, mirroring QrSpinnerSelectView4C with its own
 * listener and styler classes. The constructor shares one default click listener between the edit
 * text and the right image. A later onClick event can rebind them to a named method. Properties
 * fall through ViewUtils before the local keys are checked. setTag splits a "key,value" string
 * into the two tag parts.
 */
public class SpinnerSelectView4C extends SpinnerSelectView implements
		LayoutWidget<BaseViewStyler> {

	final Object host;
	final List<RelationComp> relations;
	// 过程绑定
	private OnClickListener clickListener;

	public SpinnerSelectView4C(Context context) {
		// Two arguments select the (Context, List) constructor, giving null relations and applying
		// the default style.
		this(context, null);
	}

	public SpinnerSelectView4C(Context context, Object target,
			List<RelationComp> relations) {
		super(context);
		host = target;
		this.relations = relations;
		// One listener instance handles both targets until setEvent swaps them.
		clickListener = new SpinnerSelectClickListener(this);
		this.setOnEditTextClickListener(clickListener);
		this.setOnRightImageClickListener(clickListener);
	}

	public SpinnerSelectView4C(Context context, List<RelationComp> relations) {
		this(context, null, relations);
		// Style is applied only here; callers of the three-argument constructor get an unstyled
		// view.
		getStyle().applyStyle(this);
	}

	/**
	 * This initialiser runs right after super(), before host and relations are set in the
	 * constructor body.
	 */
	PreferenceManager.OnActivityResultListener activityResultListener = new SpinnerSelectActivityResultListener(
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
				// Stored in the focusable field as well. setEvent checks focusability when onClick
				// is bound, so set this key first.
				focusable = ValueConverter.toBoolean(propertyValue);
			} else if ("background".equalsIgnoreCase(propertyName)) {
				// accepted, but ignored
			} else if ("showrightimage".equalsIgnoreCase(propertyName)) {
				Boolean isShowRightImage = ValueConverter
						.toBoolean(propertyValue);
				if (isShowRightImage) {
					setRightImageVisible(View.VISIBLE);
				} else {
					setRightImageVisible(View.GONE);
					// Hiding the image narrows the edit text margins, and showing it again does
					// not restore them.
					setEtMargins(10, 0, 5, 0);
				}
			} else if ("rightimage".equalsIgnoreCase(propertyName)) {
				// An unknown drawable name yields id 0 from getIdentifier.
				imageResId = getResources()
						.getIdentifier((String) propertyValue, "drawable",
								getContext().getPackageName());
				rightImage.setImageResource(imageResId);
			} else if ("inputType".equalsIgnoreCase(propertyName)) {
				String type = ValueConverter.toTrimmedString(propertyValue);
				// Only NUMBER and DECIMAL change the input type; other values are ignored but
				// still reported as set.
				if ("NUMBER".equalsIgnoreCase(type)) {
					setInputType(InputType.TYPE_CLASS_NUMBER);
				} else if ("DECIMAL".equalsIgnoreCase(type)) {
					setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
			} else if ("validate".equalsIgnoreCase(propertyName)) {
				validate = StringUtil.toText(propertyValue);
				// The required mark is only ever shown here, never hidden, so replacing "required"
				// with another rule leaves it visible.
				if ("required".equalsIgnoreCase(validate)) {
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
			setOnRightImageClickListener(new SpinnerMethodClickListener(this,
					methodName));
			// When the edit text is focusable, it keeps the constructor's default listener.
			if (!isEditFocusable()) {
				setOnEditTextClickListener(new SpinnerInvokeClickListener(this,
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
	public SpinnerSelectStyler getStyle() {
		return new SpinnerSelectStyler(R.style.spinnerSelectViewStyle);
	}

	@Override
	public View getWidget() {
		return this;
	}

	@Override
	public void setTag(Object obj) {
		// For example "id,label" sets key "id" and value "label". Inputs that do not split into
		// exactly two parts are ignored, and the plain View tag stays unset.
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
