/*
 * IP address field made of four text segments, a label and an icon, inflated from edit_ip_view and
 * added to this horizontal layout. getValue joins the four segments with dots, and setValue splits
 * a dotted string back across them, so the address is held in the segments themselves. Each
 * segment gets its own watcher at construction, and setOnTextChangedListener later adds one shared
 * watcher to all four. Validation works as in the other form fields: getMessage runs the stored
 * rule against the joined text and puts the label in front of any error.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.layout.Validatable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

public class EditIPText extends LinearLayout implements ValueInput,
		EditableWidget, Validatable {
	protected ImageView icon;

	protected EditText segment1;
	protected EditText segment2;
	protected EditText segment3;
	protected EditText segment4;

	TextChangeListener textChangedListener;

	protected String validateRule;

	private TextView labelView;

	/**
	 * Gates getValue: while true the segments are joined, while false getValue returns null.
	 */
	boolean joinEnabled = true;

	Context context;

	public EditIPText(Context context) {
		super(context);
		this.context = context;
		this.initViews(context);
	}

	public EditIPText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initViews(context);
	}

	public EditIPText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initViews(context);
	}

	private void initViews(Context context) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Sets this widget's own layout params to full width and content height.
		this.setLayoutParams(lp);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the root gets its layout params only when addView below
		// gives it this layout's defaults.
		View view = inflater.inflate(R.layout.edit_ip_view, null);

		labelView = (TextView) view.findViewById(R.id.tv_etIpText);
		segment1 = (EditText) view.findViewById(R.id.et_etIpText_label1);
		icon = (ImageView) view.findViewById(R.id.img_etIpText);
		// Each segment gets a watcher of a different class, each built with this widget; these are
		// attached once at construction, apart from anything setOnTextChangedListener adds.
		segment1.addTextChangedListener(new FirstIpSegmentWatcher(this));
		segment2 = (EditText) view.findViewById(R.id.et_etIpText_label2);
		segment2.addTextChangedListener(new SecondIpSegmentWatcher(this));
		segment3 = (EditText) view.findViewById(R.id.et_etIpText_label3);
		segment3.addTextChangedListener(new ThirdIpSegmentWatcher(this));
		segment4 = (EditText) view.findViewById(R.id.et_etIpText_label4);
		segment4.addTextChangedListener(new FourthIpSegmentWatcher(this));

		this.addView(view);
	}

	/**
	 * Field initializers run after the superclass constructor and before the rest of each
	 * constructor body, so this watcher exists before any setOnTextChangedListener call; one
	 * instance is shared by all four segments.
	 */
	TextWatcher textWatcher = new IpTextChangeWatcher(this);

	/**
	 * 让IP地址输入框不可用
	 */
	private void disableInput() {
		// Disabling hides the icon and disables the segments but leaves their focus flags as they
		// are; enableInput sets those flags again and requests a new layout for each segment.
		icon.setVisibility(View.GONE);
		segment1.setEnabled(false);
		segment2.setEnabled(false);
		segment3.setEnabled(false);
		segment4.setEnabled(false);
	}

	/**
	 * 让IP地址输入框可用
	 */
	private void enableInput() {
		icon.setVisibility(View.VISIBLE);
		segment1.setFocusable(true);
		segment1.setFocusableInTouchMode(true);
		segment1.setEnabled(true);
		segment1.requestLayout();

		segment2.setFocusable(true);
		segment2.setFocusableInTouchMode(true);
		segment2.setEnabled(true);
		segment2.requestLayout();

		segment3.setFocusable(true);
		segment3.setFocusableInTouchMode(true);
		segment3.setEnabled(true);
		segment3.requestLayout();

		segment4.setFocusable(true);
		segment4.setFocusableInTouchMode(true);
		segment4.setEnabled(true);
		segment4.requestLayout();
	}

	@Override
	public Msg getMessage() {

		// Same rule check as the other fields, run on the joined dotted text; with joinEnabled
		// false the rule is checked against null.
		if (!StringUtil.isEmpty(validateRule)) {
			String msg = ViewUtils.validate(validateRule, this.getValue());
			if (!StringUtil.isEmpty(msg)) {
				return new Msg(1, this.getLabel() + msg);
			}
		}
		return null;

	}

	@Override
	public void setValue2(Object value) {

		this.setValue(StringUtil.toStr(value));

	}

	@Override
	public boolean isValid() {

		return !StringUtil.isEmpty(validateRule);

	}

	@Override
	public String getData() {

		return this.getValue();
	}

	public String getLabel() {

		return StringUtil.toStr(labelView.getText());

	}

	public String getValue() {
		String value = null;
		// Empty segments still get their dots: segments "10", "0", "" and "7" give "10.0..7".
		if (joinEnabled) {
			StringBuffer buf = new StringBuffer();
			buf.append(segment1.getText()).append(".").append(segment2.getText())
					.append(".").append(segment3.getText()).append(".")
					.append(segment4.getText());
			value = buf.toString();
		}
		return value;
	}

	@Override
	public void setEditable(boolean editable) {
		if (editable)
			enableInput();
		else
			disableInput();
	}

	public void setLabel(String label) {
		labelView.setText(label);
	}

	public void setLabelTextColor(int color) {
		this.labelView.setTextColor(color);
	}

	public void setLabelTextSize(int size) {
		this.labelView.setTextSize(size);
	}

	@Override
	public void setOnTextChangedListener(TextChangeListener listener) {
		// The listener is only stored here; what gets attached is the shared textWatcher, added to
		// every segment so a change in any of them is seen.
		this.textChangedListener = listener;
		segment1.addTextChangedListener(textWatcher);
		segment2.addTextChangedListener(textWatcher);
		segment3.addTextChangedListener(textWatcher);
		segment4.addTextChangedListener(textWatcher);
	}

	/**
	 * value must not be null, because split is called on it directly; setValue2 converts its
	 * argument with StringUtil.toStr before calling this.
	 */
	public void setValue(String value) {
		// Splits on a literal dot. "1.2.." yields ["1","2"] because split drops trailing empty
		// parts, so only segments 1 and 2 get digits. Parts past the fourth are ignored, and segments
		// with no matching part are cleared.
		String[] ipDigits = value.split("\\.");
		for (int i = 0; i < 4; i++) {
			String digit = i < ipDigits.length ? ipDigits[i] : "";
			switch (i) {
			case 0:
				segment1.setText(digit);
				break;
			case 1:
				segment2.setText(digit);
				break;
			case 2:
				segment3.setText(digit);
				break;
			case 3:
				segment4.setText(digit);
				break;
			}
		}
	}
}
