/*
 * Builds a two-row form field in code: a header row with a label, a red required star and a scan
 * icon, then a divider, then a body row with an optional spinner icon, an editable key field, a
 * right icon and a hidden value text. The key field holds typed or set text, while valueText holds
 * the value that getValue, getData and getMessage read. XML attributes are applied only by the
 * two-argument constructor, after initViews has created every child view they configure.
 * setEditable toggles the icons, and it changes the key field's focus only after
 * setEtFocusable(true).
 */
package com.talrivex.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.Validatable;
import com.talrivex.ui.layout.style.QrSpinnerSelectStyler;
import com.talrivex.ui.layout.widget.EditText4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

public class QrSpinnerSelectView extends LinearLayout implements ValueInput,EditableWidget,Validatable {
	/**
	 * Key field whose text and tag are read back by getKeyText and getKeyTag.
	 */
	EditText4C editText;
	/**
	 * Value field, created GONE; its text is what getValue returns and what validation checks.
	 */
	TextView4C valueText;
	private TextView labelView;
	private LinearLayout labelContainer;
	private ImageView spinnerImageView;
	/**
	 * Rule string passed to ViewUtils.validate; a non-empty rule makes isValid true, and the exact
	 * rule "required" also shows the star when it comes from XML.
	 */
	protected String validateRule;
	protected TextView requiredMark;
	protected ImageView rightImageView;
	protected int rightImageResId = 0;
	protected ImageView scanImageView;
	/**
	 * Last value passed to setEditable.
	 */
	public boolean editable = true;
	/**
	 * Set only by setEtFocusable; setEditable changes the key field's focusability only while this
	 * is true.
	 */
	protected boolean editFocusable = false;
	/**
	 * Remembers the requested spinner icon visibility so setEditable(true) can bring the icon back
	 * after setEditable(false) hid it.
	 */
	private boolean spinnerIvVisible;
	/**
	 * Only stored and returned; nothing else in this class reads it.
	 */
	private String url;
	
	public QrSpinnerSelectView(Context context) {
		super(context);
		initViews(context);
	}
	
	public QrSpinnerSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		applyAttributes(context, attrs);
	}
	
	@SuppressLint("NewApi") public QrSpinnerSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Child order follows the addView calls: header, divider, body in this view, and spinner icon,
	 * key field, right icon, value text inside the body.
	 */
	private void initViews(Context context){
		this.setOrientation(VERTICAL);
		this.setBackgroundResource(R.drawable.bg);
		
		LinearLayout header = new LinearLayout(context);
		LayoutParams headerParams = new LayoutParams(LayoutParams.FILL_PARENT, ViewUtils.dpToPx(context, 48));
		header.setLayoutParams(headerParams);
		header.setOrientation(HORIZONTAL);
		header.setGravity(Gravity.CENTER_VERTICAL);
		this.addView(header);
		
		labelContainer = new LinearLayout(context);
		labelContainer.setOrientation(HORIZONTAL);
		LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelContainer.setLayoutParams(labelParams);
		header.addView(labelContainer);
		labelView = new TextView(context);
		LayoutParams textViewParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		labelView.setPadding(3, 0, 0, 0);
		labelContainer.addView(labelView, textViewParams);
		
		requiredMark = new TextView(context);
		LayoutParams markParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		requiredMark.setPadding(5, 0, 5, 0);
		requiredMark.setText("*");
		requiredMark.setTextColor(Color.RED);
		// INVISIBLE rather than GONE keeps the star's width reserved, so the label does not shift
		// when the star is toggled.
		requiredMark.setVisibility(View.INVISIBLE);
		labelContainer.addView(requiredMark, markParams);
		
		// Empty spacer with zero width and weight 1 takes the header's leftover width, which
		// pushes the scan icon to the right edge.
		TextView tv = new TextView(context);
		LayoutParams tvParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		tvParams.weight = 1f;
		tv.setLayoutParams(tvParams);
		header.addView(tv);
		//扫描图标
		scanImageView = new ImageView(context);
		scanImageView.setLayoutParams(new LayoutParams(ViewUtils.dpToPx(context, 42), ViewUtils.dpToPx(context, 42)));
		scanImageView.setBackgroundResource(R.drawable.icon_scan);
		header.addView(scanImageView);
		
		View line = new View(context);
		line.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, ViewUtils.dpToPx(context, 1)));
		line.setBackgroundColor(this.getResources().getColor(R.color.line));
		this.addView(line);

		LinearLayout body = new LinearLayout(context);
		LayoutParams bodyParams = new LayoutParams(LayoutParams.FILL_PARENT, ViewUtils.dpToPx(context, 48));
		bodyParams.rightMargin = ViewUtils.dpToPx(context, 5);
		body.setLayoutParams(bodyParams);
		body.setBackgroundColor(0x00000000);
		body.setPadding(0, 0, 0, 0);
		body.setGravity(Gravity.CENTER_VERTICAL);
		this.addView(body);
		
		spinnerImageView = new ImageView(context);
		// Stays hidden until setSpinnerIvVisible(true) is called.
		spinnerImageView.setVisibility(View.GONE);
		LinearLayout.LayoutParams lp4Iv = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		spinnerImageView.setPadding(15, 5, 15, 5);
		spinnerImageView.setImageResource(R.drawable.plus50);
		body.addView(spinnerImageView, lp4Iv);
		
		// Zero width with no weight gives the key field no horizontal space until setEtWeight
		// assigns a weight, for example from the etWeight attribute.
		editText = new EditText4C(context, null);
		LinearLayout.LayoutParams lp4Et = new LinearLayout.LayoutParams(
				0, LayoutParams.FILL_PARENT);
		editText.setPadding(0,0,0,0);
		body.addView(editText, lp4Et);

		rightImageView = new ImageView(context);
		rightImageView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lp4ki = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightImageView.setPadding(5,0,5,0);
		rightImageResId = R.drawable.mos_check_text;
		rightImageView.setImageResource(rightImageResId);
		body.addView(rightImageView, lp4ki);

		// Also zero width and GONE, so it takes no room in the body row unless it is shown and
		// given a weight.
		valueText = new TextView4C(context, null);
		LinearLayout.LayoutParams lp4Vt = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		valueText.setVisibility(View.GONE);
		body.addView(valueText, lp4Vt);
		
	}
	/**
	 * The styler is applied first, so attributes read from XML afterwards override it.
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		QrSpinnerSelectStyler styler = new QrSpinnerSelectStyler(R.style.qrSpinnerSelectViewStyle);
		styler.applyStyle(this);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.spinnerSelectView_styleable);
		labelView.setText(a.getString(R.styleable.spinnerSelectView_styleable_spinnerLabelText));
		try {
			int indexCount = a.getIndexCount();
			// Only indices that are present in attrs are visited, so the fallback values in the
			// get calls below apply only when a present value cannot be resolved.
			for (int i = 0; i < indexCount; i++) {
				int attr = a.getIndex(i);
				if(R.styleable.spinnerSelectView_styleable_android_enabled == attr){
					this.setEtEnabled(a.getBoolean(attr, true));
				}else if(R.styleable.spinnerSelectView_styleable_android_background == attr){
					this.setBackgroundResource(a.getResourceId(attr, R.drawable.common_spinner_select));
				}else if(R.styleable.spinnerSelectView_styleable_etTextColor == attr){
					this.setEtTextColor(a.getColor(attr, Color.BLACK));
				}else if(R.styleable.spinnerSelectView_styleable_etTextSize == attr) {
					// getDimensionPixelSize already returns pixels, so the size is set in PX units
					// to avoid scaling it twice; for example, 14sp at a scale of 2 arrives as 28
					// and is set as 28px.
					this.setEtTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(attr, 20));
				}else if(R.styleable.spinnerSelectView_styleable_tvTextSize == attr) {
					this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(attr, 20));
				}else if(R.styleable.spinnerSelectView_styleable_etBackgroundColor == attr){
					this.setEtBackgroundColor(a.getColor(attr, 0x00000000));
				}else if(R.styleable.spinnerSelectView_styleable_etWeight == attr){
					this.setEtWeight(a.getFloat(attr, 1f));
				}else if(R.styleable.spinnerSelectView_styleable_tvWeight == attr){
					this.setTvWeight(a.getFloat(attr, 3f));
				}else if(R.styleable.spinnerSelectView_styleable_etGravity == attr){
					this.setEtGravity(a.getInt(attr, Gravity.RIGHT));
				}else if(R.styleable.spinnerSelectView_styleable_tvGravity == attr){
					this.setTvGravity(a.getInt(attr, Gravity.LEFT));
				}else if(R.styleable.spinnerSelectView_styleable_tvTextColor == attr) {
					this.setTvTextColor(a.getColor(attr, Color.BLACK));
				}else if (R.styleable.spinnerSelectView_styleable_android_focusable == attr) {
					this.setEtFocusable(a.getBoolean(attr, true));
				}else if (R.styleable.spinnerSelectView_styleable_android_gravity == attr) {
					this.setGravity(a.getInt(attr, Gravity.CENTER_VERTICAL));
				}else if(R.styleable.spinnerSelectView_styleable_spinnerLabelText == attr){
					this.labelView.setText(a.getString(attr));
				}else if(R.styleable.spinnerSelectView_styleable_spinnerHint == attr){
					this.editText.setHint(a.getString(attr));
				}else if (R.styleable.spinnerSelectView_styleable_spinnerValidate == attr) {
					this.validateRule = a.getString(attr);
					// Other rule values leave the star hidden, but getMessage still validates
					// them.
					if("required".equalsIgnoreCase(this.validateRule)) {
						this.requiredMark.setVisibility(View.VISIBLE);
					}
				}else if(R.styleable.spinnerSelectView_styleable_spinnerInputType == attr){
					String inputType = a.getString(attr);
					// DECIMAL combines the number class with the decimal flag; any unrecognised
					// string leaves the key field's input type unchanged.
					if("NUMBER".equalsIgnoreCase(inputType)){
						this.setInputType(InputType.TYPE_CLASS_NUMBER);
					}else if("DECIMAL".equalsIgnoreCase(inputType)){
						this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					}else if("DATE".equalsIgnoreCase(inputType)){
						this.setInputType(InputType.TYPE_CLASS_DATETIME);
					}else if("PHONE".equalsIgnoreCase(inputType)){
						this.setInputType(InputType.TYPE_CLASS_PHONE);
					}
				}else if (R.styleable.spinnerSelectView_styleable_keyTag == attr) {
					this.setTag4Key(a.getString(attr));
				}else if (R.styleable.spinnerSelectView_styleable_valueTag == attr) {
					this.setTag4Value(a.getString(attr));
				}
			}
		} catch (Exception e) {
			// Any exception ends the loop, so the remaining attributes are skipped, but
			// construction still completes and the finally block still recycles the array.
			e.printStackTrace();
		}finally{
			if(a!=null){
				a.recycle();
			}
		}
	}
	
	protected TextChangeListener textChangeListener;

	@Override
	public Msg getMessage() {
		// Returns null when there is no rule or when validation yields an empty message; otherwise
		// it returns code 1 with the label prefixed, so label "Qty" plus message " is required"
		// becomes "Qty is required".
		if(!StringUtil.isEmpty(this.validateRule)){
			// Validates valueText's content, not the text typed into the key field.
			String  msg = ViewUtils.validate(validateRule, getValue());
			if(!StringUtil.isEmpty(msg)){
				return new Msg(1,getLabel() + msg);
			}
		}
		return null;
	}

	@Override
	public void setValue2(Object value) {
		// The converted text goes into the key field through setText; valueText, and therefore
		// getData, is left unchanged.
		String str = StringUtil.toStringOrEmpty(value);
		setText(str);
	}

	/** 是否设置了校验规则 */
	@Override
	public boolean isValid() {
		if(!StringUtil.isEmpty(this.validateRule)){
			// Reports only that a rule exists; getMessage performs the actual check.
			return true;
		}
		return false;
	}

	/**
	 * 左边EditText是否可编辑
	 * @return
	 */
	public boolean isEditFocusable() {
		// Reads the key field's live state rather than editFocusable, so it reflects any change
		// setEditable made.
		return editText.isFocusable();
	}

	@Override
	public String getData() {
		return getValue();
	}
	
	/** 获取key的tag */
	public Object getKeyTag() {
		return editText.getTag();
	}
	/** 获取key的text */
	public String getKeyText() {
		return StringUtil.toStringOrEmpty(editText.getText());
	}	
	/** 获取字段名 */
	public String getLabel() {
		return StringUtil.toStringOrEmpty(labelView.getText());
	}
	/** 获取URL */
	public String getUrl() {
		return url;
	}
	/** 获取校验规则 */
	public String getValidate() {
		return validateRule;
	}
	/** 获取value的text */
	public String getValue() {
		return StringUtil.toStringOrEmpty(valueText.getText());
	}
	/** 获取value的tag */
	public Object getValueTag() {
		return valueText.getTag();
	}

	@Override
	public void setEditable(boolean editable) {
		this.editable = editable;
		if (editable) {
			// Showing the icons here undoes any earlier setRightImageVisible(GONE); the spinner
			// icon returns only if it was requested.
			rightImageView.setVisibility(View.VISIBLE);
			scanImageView.setVisibility(View.VISIBLE);
			if(spinnerIvVisible){
				spinnerImageView.setVisibility(View.VISIBLE);
			}
		} else {
			rightImageView.setVisibility(View.GONE);
			spinnerImageView.setVisibility(View.GONE);
			scanImageView.setVisibility(View.GONE);
		}
		// If setEtFocusable(true) was never called, the key field's focusability is left as it is.
		if(editFocusable){
			editText.setFocusable(editable);
			editText.setFocusableInTouchMode(editable);
		}
	}
	/**
	 * 设置左边EditText的背景色
	 * @param color
	 */
	public void setEtBackgroundColor(int color) {
		editText.setBackgroundColor(color);
	}
	/**
	 * 设置左边EditText是否有效
	 * @param enabled
	 */
	public void setEtEnabled(boolean enabled){
		editText.setEnabled(enabled);
	}
	/**
	 * 设置左边EditText的是否能获取焦点
	 * @param focusable
	 */
	public void setEtFocusable(boolean focusable){
		// The flag is recorded so that later setEditable calls may toggle focus.
		this.editFocusable = focusable;
		editText.setFocusable(focusable);
		editText.setFocusableInTouchMode(focusable);
	}
	/**
	 * 设置左边EditText的对齐方向
	 * @param gravity
	 */
	public void setEtGravity(int gravity) {
		editText.setGravity(gravity);
	}
	
	public void setEtMargins(int l, int t, int r, int b) {
		ViewGroup.LayoutParams layout = editText.getLayoutParams();
		// Applies only when the field's params are LinearLayout params, which initViews gives it.
		if (layout != null && layout instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) editText.getLayoutParams()).setMargins(l, t, r, b);
		}
	}
	/**
	 * 设置左边EditText 四个边的内间距
	 * @param l
	 * @param t
	 * @param r
	 * @param b
	 */
	public void setEtPadding(int l,int t,int r,int b){
		editText.setPadding(l, t, r, b);
	}	
	/**
	 * 设置左边EditText的字体颜色
	 * @param color
	 */
	public void setEtTextColor(int color) {
		editText.setTextColor(color);
	}
	/**
	 * 设置左边EditText的字体颜色
	 * @param colors
	 */
	public void setEtTextColor(ColorStateList colors) {
		editText.setTextColor(colors);
	}
	/**
	 * 设置左边EditText的字体大小
	 * @param size
	 */
	public void setEtTextSize(float size) {
		editText.setTextSize(size);
	}
	/**
	 * 设置左边EditText的字体大小
	 * @param unit
	 * @param size
	 */
	public void setEtTextSize(int unit, float size) {
		editText.setTextSize(unit, size);
	}
	/**
	 * 设置左边EditText的权重
	 * @param weight
	 */
	public void setEtWeight(float weight) {
		ViewGroup.LayoutParams layout = editText.getLayoutParams();
		// Example: with the spinner icon and value text GONE, a weight of 1 gives the key field
		// all body width left after the right icon.
		if (layout != null && layout instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) editText.getLayoutParams()).weight = weight;
		}
	}

	/**
	 * 设置默认提示 		
	 * @param hint
	 */
	public void setHint(String hint) {
		// Also forces the key field's text size to 14 in scaled units, which overrides any
		// etTextSize set earlier.
		editText.setHintTextColor(this.getResources().getColor(
				R.color.line));
		editText.setHint(hint);
		editText.setTextSize(14);
	}
	/** 
	 * 设置输入文本框的格式   
	 * @param type
	 */
	public void setInputType(int type) {
		editText.setInputType(type);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The listener goes to the key field and the right icon, not to this view; the scan and
		// spinner icons have their own setters.
		setOnEditTextClickListener(listener);
		setOnRightImageClickListener(listener);
	}

	public void setOnEditTextClickListener(OnClickListener listener) {
		editText.setOnClickListener(listener);
	}

	public void setOnRightImageClickListener(OnClickListener listener) {
		// Makes the right icon focusable whenever a listener is attached.
		rightImageView.setFocusable(true);
		rightImageView.setOnClickListener(listener);
	}

	@Override
	public void setOnTextChangedListener(TextChangeListener textChangeListener) {
		// Each call attaches another pair of watchers, one on each field; watchers from earlier
		// calls stay attached.
		this.textChangeListener = textChangeListener;
		QrSpinnerFirstTextWatcher etWatcher = new QrSpinnerFirstTextWatcher(this);
		editText.addTextChangedListener(etWatcher);
		QrSpinnerSecondTextWatcher tvWatcher = new QrSpinnerSecondTextWatcher(this);
		valueText.addTextChangedListener(tvWatcher);
	}

	/**
	 * 设置是否是必选项
	 * @param required
	 */
	public void setRequired(boolean required) {
		// Changes only the star; validateRule, and therefore getMessage, is unaffected.
		if(required){
			requiredMark.setVisibility(View.VISIBLE);
		}else {
			requiredMark.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 设置右边的图片
	 * @param imgId
	 */
	public void setRightImageResource(int imgId) {
		rightImageView.setImageResource(imgId);
	}
	/**
	 * 设置是否显示右边的图片
	 * @param visible
	 */
	public void setRightImageVisible(int visible) {
		// Takes a View visibility constant, and a later setEditable call overrides it.
		rightImageView.setVisibility(visible);
	}	

	/**
	 * 扫描点击事件
	 * @param onClickListner
	 */
	public void setScanClick(OnClickListener onClickListner) {
		scanImageView.setOnClickListener(onClickListner);
	}
	/**
	 * 扫码图标
	 * @param resource
	 */
	public void setScanImageResource(int resource) {
		// Sets the background, matching how initViews gives this icon its drawable.
		scanImageView.setBackgroundResource(resource);
	}
	/**
	 * 弹出框图标点击事件
	 * @param onClickListner
	 */
	public void setSpinnerIvOnClickListener(OnClickListener onClickListner) {
		spinnerImageView.setOnClickListener(onClickListner);
	}	
	/**
	 * 弹出框图标
	 */
	public void setSpinnerIvVisible(boolean visible) {
		// Shows the icon even while not editable, and stores the flag for setEditable.
		this.spinnerIvVisible = visible;
		if(visible){
			spinnerImageView.setVisibility(View.VISIBLE);
		}else {
			spinnerImageView.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置key的tag
	 * @see android.view.View#setTag(java.lang.Object)
	 * @param tag
	 */
	public void setTag4Key(String tag) {
		editText.setTag(tag);
	}
	/**
	 * 设置value的tag
	 * @param tag
	 */
	public void setTag4Value(String tag) {
		valueText.setTag(tag);
	}

	public void setText(CharSequence text) {
		// Uses an EDITABLE buffer so the key field keeps accepting input after the text is set.
		editText.setText(text, TextView.BufferType.EDITABLE);
	}

	public void setText(CharSequence text, TextView.BufferType type) {
		editText.setText(text, type);
	}

	/**
	 * 设置x:  text
	 * @param text
	 */
	public void setTextView(CharSequence text) {
		// Sets the label text, which getLabel reads back and getMessage uses as a prefix.
		labelView.setText(text, TextView.BufferType.EDITABLE);
	}
	/**
	 * 设置X textview标签的背景色
	 * @param color
	 */
	public void setTextViewColor(int color) {
		labelView.setBackgroundColor(color);
	}
	
	/**
	 * 设置textview 对齐样式
	 * @param gravity
	 */
	public void setTvGravity(int gravity) {
		labelView.setGravity(gravity);
	}
	/**
	 * 设置textview的外边距(on left、top、right、bottom,unit is px)
	 * @param l
	 * @param t
	 * @param r
	 * @param b
	 */
	public void setTvMargins(int l, int t, int r, int b) {
		ViewGroup.LayoutParams layout = labelView.getLayoutParams();
		if (layout != null && layout instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) labelView.getLayoutParams()).setMargins(l, t, r, b);
		}
	}	
	/**
	 * 设置textview 的字体颜色
	 * @param color
	 */
	public void setTvTextColor(int color) {
		labelView.setTextColor(color);
	}
	/**
	 * 设置textview 的字体大小
	 * @param size
	 */
	public void setTvTextSize(float size) {
		labelView.setTextSize(size);
	}	
	/**
	 * 设置textview的权重
	 * @param weight
	 */
	public void setTvWeight(float weight) {
		// The weight goes on the label container; with the spacer at weight 1, a weight of 3 gives
		// the container three quarters of the header's leftover width.
		ViewGroup.LayoutParams layout = labelContainer.getLayoutParams();
		if (layout != null && layout instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) labelContainer.getLayoutParams()).weight = weight;
		}
	}
	/**
	 * 设置url
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public void setValue(String value) {
		// Sets only the value field; the key text stays as it is.
		valueText.setText(value);
	}
	/**
	 * 设置key和value的值
	 * @param key
	 * @param value
	 */
	public void setValue(String key,String value) {
		// Sets both fields, so getKeyText and getValue return key and value respectively.
		editText.setText(key);
		valueText.setText(value);
	}
}
