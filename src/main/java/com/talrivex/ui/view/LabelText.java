/*
 * Shows one "label : value" line as three text views inside an inner horizontal layout, and serves
 * as a ValueInput whose value can be set from any object and read back as a string. Only the
 * attribute-set constructors apply LabelTextStyler and the XML label; the one-argument constructor
 * keeps the plain TextView look. Most setters forward to one child view or edit its LinearLayout
 * params in place. Registering a text-change listener stores it and attaches a LabelTextWatcher
 * built on this view.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.style.LabelTextStyler;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;

public class LabelText extends LinearLayout implements ValueInput {

	private TextView labelView;
	private TextView colonView;
	private TextView valueView;

	/**
	 * Only the most recent listener is held here; the watcher added in setOnTextChangedListener
	 * receives this view, not the listener.
	 */
	protected TextChangeListener textChangedListener;

	public LabelText(Context context) {
		super(context);
		initView(context);
	}

	public LabelText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		applyStyle(context, attrs);
	}

	public LabelText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		applyStyle(context, attrs);
	}

	private void initView(Context context) {
		// 设置整个布局水平布局
		this.setOrientation(HORIZONTAL);
		this.setBackgroundColor(Color.TRANSPARENT);
		// 设置整个布局MATCH_PARENT，WRAP_CONTENT
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(lp);

		// 创建一个水平的布局，放入LabelText View中，准备添加各个组件
		LinearLayout hline = new LinearLayout(context);
		hline.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		hline.setBackgroundColor(Color.TRANSPARENT);
		hline.setGravity(Gravity.CENTER_VERTICAL);
		// Raw pixel values, not dp, so the vertical padding looks different at different screen
		// densities.
		hline.setPadding(0, 11, 0, 11);
		this.addView(hline);

		// 创建一个Label，水平布局下，总共分为3个部分，由不同权重确定大小
		this.labelView = new TextView(context);
		// Label and value start with width 0 and no weight, so they take no width until a weight
		// is set through setLabelWeight or setValueWeight; only the colon starts with weight 1.
		LayoutParams llp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		this.labelView.setPadding(3, 0, 0, 0);
		hline.addView(this.labelView, llp);

		// 创建一个:Label
		this.colonView = new TextView(context);
		// A new params object for each child, since one child's weight or margin change must not
		// alter the others.
		llp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		llp.weight = 1;
		this.colonView.setText(":");
		this.colonView.setTextColor(Color.BLACK);
		this.colonView.setGravity(Gravity.CENTER);
		this.colonView.setTextSize(20);
		hline.addView(this.colonView, llp);

		// 创建一个Value
		this.valueView = new TextView(context);
		llp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		hline.addView(this.valueView, llp);
	}

	private void applyStyle(Context context, AttributeSet attrs) {
		// The styler runs before the XML label is read, so the text from the attribute is set
		// last.
		LabelTextStyler styler = new LabelTextStyler(R.style.LabelTextStyle);
		styler.applyStyle(this);
		
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.labeltextview_styleable);
		String label = ta.getString(R.styleable.labeltextview_styleable_labelTextLabel);
		// The label string has already been read out, so recycling before setLabel is fine; a
		// missing attribute gives null, which is passed on to setText.
		ta.recycle();
		setLabel(label);
	}

	@Override
	public void setValue2(java.lang.Object value) {
		// Any object, null included, goes through StringUtil.asString before it is shown.
		this.setValue(StringUtil.asString(value));
	}

	@Override
	public String getData() {
		return getValue();
	}
	
	public void setValue(String value) {
		this.valueView.setText(value);
	}

	public String getValue() {
		// Reads the current text back from the view, so getData returns whatever setValue or
		// setValue2 last stored.
		return StringUtil.asString(this.valueView.getText());
	}

	public void setLabel(String value) {
		this.labelView.setText(value);
	}

	public void setLabelTextColor(int color) {
		this.labelView.setTextColor(color);
	}

	public void setValueTextColor(int color) {
		this.valueView.setTextColor(color);
	}

	public void setLabelTextSize(int sp) {
		this.labelView.setTextSize(sp);
	}

	public void setColonSize(int sp) {
		this.colonView.setTextSize(sp);
	}

	public void setColonColor(int color) {
		this.colonView.setTextColor(color);
	}
	
	public void setColonVisible(int visible){
		this.colonView.setVisibility(visible);
	}

	public void setValueTextSize(int sp) {
		this.valueView.setTextSize(sp);
	}

	public void setLabelMargins(int left, int top, int right, int bottom) {
		ViewGroup.LayoutParams lp = labelView.getLayoutParams();
		// Edits the existing params in place and does nothing if the child has none or has another
		// type; initView always gives each child LinearLayout params.
		if (lp != null && lp instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) labelView.getLayoutParams()).setMargins(left, top,
					right, bottom);
		}
	}

	public void setValueMargins(int left, int top, int right, int bottom) {
		ViewGroup.LayoutParams lp = valueView.getLayoutParams();
		if (lp != null && lp instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) valueView.getLayoutParams()).setMargins(left, top,
					right, bottom);
		}
	}

	public void setLabelWeight(float weight) {
		ViewGroup.LayoutParams lp = labelView.getLayoutParams();
		if (lp != null && lp instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) labelView.getLayoutParams()).weight = weight;
		}
	}

	public void setColonWeight(float weight) {
		ViewGroup.LayoutParams lp = colonView.getLayoutParams();
		if (lp != null && lp instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) colonView.getLayoutParams()).weight = weight;
		}
	}

	public void setValueWeight(float weight) {
		ViewGroup.LayoutParams lp = valueView.getLayoutParams();
		if (lp != null && lp instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) valueView.getLayoutParams()).weight = weight;
		}
	}

	public void setValueBackgroundColor(int color) {
		this.valueView.setBackgroundColor(color);
	}
	
	public void setLabelGravity(int gravity){
		// The colon takes the same gravity as the label, so the two stay aligned.
		this.labelView.setGravity(gravity);
		this.colonView.setGravity(gravity);
	}
	
	public void setValueGravity(int gravity){
		this.valueView.setGravity(gravity);
	}

	public void setCopyable(boolean copyable) {
		// false is ignored, so once the value is made selectable it stays selectable.
		if (copyable) {
			valueView.setTextIsSelectable(copyable);
		}
	}

	public void setEllipsize(String ellipsize) {
		// Matched without regard to case; any other string, null included, leaves the value view
		// unchanged, and each match also forces a single line.
		if ("START".equalsIgnoreCase(ellipsize)) {
			valueView.setSingleLine(true);
			valueView.setEllipsize(TextUtils.TruncateAt.START);
		} else if ("MIDDLE".equalsIgnoreCase(ellipsize)) {
			valueView.setSingleLine(true);
			valueView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		} else if ("END".equalsIgnoreCase(ellipsize)) {
			valueView.setSingleLine(true);
			valueView.setEllipsize(TextUtils.TruncateAt.END);
		} else if ("MARQUEE".equalsIgnoreCase(ellipsize)) {
			valueView.setSingleLine(true);
			valueView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		}
	}

	@Override
	public void setOnTextChangedListener(TextChangeListener l) {
		textChangedListener = l;
		// Each call adds one more LabelTextWatcher to the value view, while the field keeps only
		// the newest listener.
		valueView.addTextChangedListener(new LabelTextWatcher(this));
	}
	
}
