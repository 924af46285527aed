/*
 * A horizontal composite input row made of a label with an optional red asterisk, an editable key
 * field, a right-hand icon and a hidden value text. initViews builds the views, and the
 * two-argument constructor then styles them from XML through applyAttributes. The key the user
 * sees lives in editText, while getValue, getData and getMessage read the hidden valueView, so
 * callers fill both, either together through setValue(key, text) or one at a time. Touch listeners
 * that hold this view are attached to the key field and the icon, and setOnClickListener hands one
 * listener to both. The validate string drives the asterisk, getMessage and isValid.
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
import com.talrivex.ui.layout.style.SpinnerSelectStyler;
import com.talrivex.ui.layout.widget.EditText4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

/**
 * The lint suppression covers the whole class, so newer-API calls in any member raise no warning.
 */
@SuppressLint("NewApi")
public class SpinnerSelectView extends LinearLayout implements ValueInput,EditableWidget,Validatable{
	/**
	 * Visible key field; its tag is the key tag written by setTag4Key and read by getKeyTag.
	 */
	EditText4C editText;
	/**
	 * Kept GONE, so it is never drawn; it only carries the value text that getValue, getData and
	 * getMessage read, plus the value tag.
	 */
	TextView4C valueView;
	private LinearLayout container;
	protected ImageView rightImage;
	/**
	 * Holds the icon resource; initViews sets it to the default before applying it to rightImage.
	 */
	protected  int imageResId=0;
	private TextView labelView;
	protected TextView requiredMark;
	private TextView separatorView;
	/**
	 * Rule string passed to ViewUtils.validate; the value "required" (any case) also shows
	 * requiredMark.
	 */
	protected String validate;
	public boolean editable=true;
	private String url;
	/**
	 * Records the last setEtFocusable value; setEditable changes the key field's focus only while
	 * this is true.
	 */
	protected boolean focusable=false;
	protected TextChangeListener listener;
	
	/**
	 * No attribute set, so neither the default styler nor applyAttributes runs and the row keeps
	 * initViews defaults.
	 */
	public SpinnerSelectView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * initViews must come first because applyAttributes writes into labelView, editText, container
	 * and requiredMark, which are still null before it.
	 */
	public SpinnerSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		applyAttributes(context, attrs);
	}

	/**
	 * Builds the views but does not read attrs, so XML attributes are ignored on this path.
	 */
	public SpinnerSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}
	
	private void initViews(Context context){
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundResource(R.drawable.bg);
		
		// The root holds only this inner row; every other child is added here, so weights apply
		// inside it.
		LinearLayout contentContainer = new LinearLayout(context);
		LayoutParams	contentParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentContainer.setLayoutParams(contentParams);
		contentContainer.setBackgroundColor(Color.TRANSPARENT);
		contentContainer.setPadding(0, 0, 0, 0);
		contentContainer.setGravity(Gravity.CENTER_VERTICAL);
		addView(contentContainer);
		
		// 左侧容器（标签 + 必填标记）
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		// Zero width, so this label column's size comes from the weight that setTvWeight (tvWeight
		// attribute) sets.
		LayoutParams containerParams = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(containerParams);
        contentContainer.addView(container); // 将左侧容器添加到内容容器
		
         // 标签
        labelView = new TextView(context);
        LayoutParams labelParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       
        labelView.setPadding(3, 0, 0, 0);
        container.addView(labelView, labelParams);
        
       
        requiredMark = new TextView(context);
        LayoutParams requiredMarkParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        requiredMark.setPadding(5,0, 5, 0);
        requiredMark.setText("* ");
        requiredMark.setTextColor(Color.RED);
        // INVISIBLE rather than GONE keeps the mark's space, so the label does not shift when the
        // required state changes.
        requiredMark.setVisibility(View.INVISIBLE);
        container.addView(requiredMark,requiredMarkParams);
        
        //分隔符
        separatorView = new TextView(context); 
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        separatorView.setTextColor(Color.BLACK);
        separatorView.setTextSize(20);
        separatorView.setText(":");;
        separatorView.setGravity(Gravity.CENTER);
        separatorParams.weight = 1;
        contentContainer.addView(separatorView, separatorParams);
		
		// 文本框
        editText = new EditText4C(context, null);
        // Zero width, so the key field's share of space comes from setEtWeight (etWeight
        // attribute).
        LayoutParams editTextParams = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
        editText.setPadding(0, 0, 5, 0);
        contentContainer.addView(editText, editTextParams);
		
	     // 右侧 图像
        rightImage = new ImageView(context);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setPadding(5, 0, 5, 0);
        LayoutParams imageParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentContainer.addView(rightImage,imageParams);
        
        //存贮点击参数
        valueView = new TextView4C(context,null);
        LayoutParams valueParams = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        valueView.setVisibility(View.GONE);
        contentContainer.addView(valueView, valueParams);
        
        // 设置默认图标
        imageResId = R.drawable.new_mos_detail;
        // 设置右侧图标
        rightImage.setImageResource(imageResId);
    	separatorView.setVisibility(View.GONE);
    	// Both touch listeners get this view, so they can reach its fields and state.
    	editText.setOnTouchListener(new SpinnerTouchBlockerFirst(SpinnerSelectView.this));
        rightImage.setOnTouchListener(new SpinnerTouchBlockerSecond(SpinnerSelectView.this));

	}
	
	private void applyAttributes(Context context,
			  AttributeSet attrs) {
		// The style is applied before the attribute loop, so any setting the loop also makes is
		// written last.
		SpinnerSelectStyler defaultStyler = new SpinnerSelectStyler(
		R.style.spinnerSelectViewStyle);
		defaultStyler.applyStyle(SpinnerSelectView.this);
		TypedArray typedArray = context
		.obtainStyledAttributes(attrs,
		R.styleable.spinnerSelectView_styleable);
		// The label is read once here and again in the loop when set; getString gives null when
		// the attribute is absent, which leaves the label empty.
		labelView.setText(typedArray.getString(R.styleable.spinnerSelectView_styleable_spinnerLabelText));
		try {
		// getIndexCount counts only the attributes actually present, so the default arguments
		// below are used only when a present value cannot be resolved.
		int count = typedArray.getIndexCount();
		for (int i = 0; i < count; i++) {
		int attr = typedArray.getIndex(i);
		if (R.styleable.spinnerSelectView_styleable_android_enabled == attr) {
		setEtEnabled(typedArray.getBoolean(attr, true));
		} else if (R.styleable.spinnerSelectView_styleable_android_background == attr) {
		setBackgroundResource(typedArray.getResourceId(attr, R.drawable.common_spinner_select));
		} else if (R.styleable.spinnerSelectView_styleable_etTextColor == attr) {
		setEtTextColor(typedArray.getColor(attr, Color.BLACK));
		} else if (R.styleable.spinnerSelectView_styleable_etTextSize == attr) {
		// getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops the size from
		// being scaled a second time.
		setEtTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(attr, 20));
		} else if (R.styleable.spinnerSelectView_styleable_tvTextSize == attr) {
			labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(attr, 20));
		} else if (R.styleable.spinnerSelectView_styleable_etBackgroundColor == attr) {
		setEtBackgroundColor(typedArray.getColor(attr,
		Color.TRANSPARENT));
		} else if (R.styleable.spinnerSelectView_styleable_etWeight == attr) {
		// Both weights act on zero-width children of the same row. Example: tvWeight 3 and
		// etWeight 8 split the width left after the icon into 3/11 for the label column and 8/11
		// for the key field.
		setEtWeight(typedArray.getFloat(attr, 8.0f));
		} else if (R.styleable.spinnerSelectView_styleable_tvWeight == attr) {
			setTvWeight(typedArray.getFloat(attr, 3.0f));
		} else if (R.styleable.spinnerSelectView_styleable_etGravity== attr) {
		setEtGravity(typedArray.getInt(attr,
		Gravity.RIGHT));
		} else if (R.styleable.spinnerSelectView_styleable_tvGravity== attr) {
			setTvGravity(typedArray.getInt(attr,
			Gravity.LEFT));
		} else if (R.styleable.spinnerSelectView_styleable_tvTextColor == attr) {
		setTvTextColor(typedArray.getColor(attr,Color.BLACK));
		} else if (R.styleable.spinnerSelectView_styleable_android_focusable == attr) {
		// Goes through setEtFocusable so the focusable flag is saved for setEditable as well.
		setEtFocusable(typedArray.getBoolean(attr,false));
		}else if (R.styleable.spinnerSelectView_styleable_android_gravity == attr) {
		setGravity(typedArray.getInt(attr,
		Gravity.CENTER_VERTICAL));
		}else if (R.styleable.spinnerSelectView_styleable_spinnerLabelText == attr) {
			labelView.setText(typedArray.getString(attr));
		}else if (R.styleable.spinnerSelectView_styleable_spinnerHint == attr) {
			editText.setHint(typedArray.getString(attr));
		}else if (R.styleable.spinnerSelectView_styleable_spinnerValidate == attr) {
			validate = typedArray.getString(attr);
			// Any other rule is stored for getMessage but leaves the asterisk hidden.
			if("required".equalsIgnoreCase(validate))
				{
				requiredMark.setVisibility(View.VISIBLE);
				}
		}else if (R.styleable.spinnerSelectView_styleable_spinnerInputType == attr) {
			 // A string that matches none of the four names leaves the input type unchanged;
			 // DECIMAL combines the decimal flag with the number class.
			 String inputType = typedArray.getString(attr); 
			 if("NUMBER".equalsIgnoreCase(inputType)){
				 setInputType(InputType.TYPE_CLASS_NUMBER);// 数字
			 }else  if("DECIMAL".equalsIgnoreCase(inputType)){
				 setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|	//数字，允许小数点
						 		InputType.TYPE_CLASS_NUMBER);
			 }else  if("DATE".equalsIgnoreCase(inputType)){
				 setInputType(InputType.TYPE_CLASS_DATETIME);// 日期
			 	}else  if("PHONE".equalsIgnoreCase(inputType)){
				 setInputType(InputType.TYPE_CLASS_PHONE);// 电话
			 }
		}else if (R.styleable.spinnerSelectView_styleable_keyTag == attr) {
			setTag4Key(typedArray.getString(attr));
		}else if (R.styleable.spinnerSelectView_styleable_valueTag == attr) {
			setTag4Value(typedArray.getString(attr));
		}
		}
		
		} catch (Exception e) {
			// An exception stops the loop, so the remaining attributes are skipped, but finally
			// still recycles the array.
			e.printStackTrace();
		} finally {
		if (null != typedArray) {
			// A recycled TypedArray must not be read again, so this stays last.
			typedArray.recycle();
			}
		}
		
	}
	
	@Override
	public Msg getMessage() {
		
		// Validates the hidden value, not the key text shown. Returns null when no rule is set or
		// ViewUtils returns a blank message; otherwise it returns code 1 with the label put before
		// the message.
		if(!StringUtil.isBlank(validate)){
			String msg = ViewUtils.validate(validate, getValue());
			if(!StringUtil.isBlank(msg)){
				return new Msg(1, getLabel() + msg);
			}
		}
		
		return null;
	}

	@Override
	public void setValue2(Object valueObj) {
		// Writes the key field, not the hidden value that getData returns.
		setText(StringUtil.toSafeString(valueObj));
	}

	@Override
	public boolean isValid() {
		// True whenever a rule is set, whether or not the current value passes it.
		return !StringUtil.isBlank(validate);
	}
	
	public boolean isEditFocusable() {// whether the edit text is focusable
	     return editText.isFocusable();
	}

	@Override
	public String getData() {
		// Returns the hidden value, not the key text.
		return getValue();
	}

	public Object getKeyTag() {
		return editText.getTag();
	}
	
	public String getKeyText(){
		return StringUtil.toSafeString(editText.getText());
	}

	public String getLabel() {
		return StringUtil.toSafeString(labelView.getText());
	}
	
	public String getUrl() {
		return url;
	}
	public String getValidate() {
		return validate;
	}

	public String getValue() {
		return StringUtil.toSafeString(valueView.getText());
	}
	
	public Object getValueTag() {
		return valueView.getTag();
	}
	
	@Override
	public void setEditable(boolean editable){
		this.editable=editable;
        // Hiding the icon with GONE also frees its width for the weighted columns.
        if(editable){
       	 rightImage.setVisibility(View.VISIBLE);
       }else{
       	 rightImage.setVisibility(View.GONE);
       }
        // If focus was turned off through setEtFocusable(false), making the row editable again
        // keeps the key field non-focusable.
        if(focusable==true){
        	editText.setFocusable(editable);
        	editText.setFocusableInTouchMode(editable);
		}
	}
	
	 /**
	 * <pre>Describe：设置文本框(key)属性Style样式
	 * @param color
	 */
	public void setEtBackgroundColor(int color) {
		editText.setBackgroundColor(color);
	}
	
	/**
	 * <pre>Describe：设置文本框enable属性
	 * @param isEnable
	 */
	public void setEtEnabled(boolean isEnable) {
		editText.setEnabled(isEnable);
	}
	
	/**
	 * <pre>Describe：设置文本框获得焦点
	 * @param isFocusable
	 */
	public void setEtFocusable(boolean isFocusable) {
		focusable=isFocusable;
		editText.setFocusable(isFocusable);
    	editText.setFocusableInTouchMode(isFocusable);
		
	}
	
	/**
	 * <pre>Describe：设置文本框值的位置
	 * @param gravity
	 */
	public void setEtGravity(int gravity) {
		editText.setGravity(gravity);
	}
	
	/**
	 * <pre>Describe：设置文本框的margin
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setEtMargins(int left, int top, int right, int bottom) {
		ViewGroup.LayoutParams params = editText.getLayoutParams();
		// Returns silently unless the params are LinearLayout params; initViews adds editText with
		// such params, so the guard passes once built. Changing the margins in place does not
		// request a layout by itself.
		if (params == null || !(params instanceof LayoutParams)) {
		return;
		}
		((LayoutParams) editText.getLayoutParams())
		.setMargins(left, top, right, bottom);
		}
	
	/**
	 * <pre>Describe：设置文本框的padding
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setEtPadding(int left, int top, int right, int bottom) {
		editText.setPadding(left, top, right, bottom);
	}
	
	/**
	 * <pre>Describe：设置文本框字体颜色
	 * @param color
	 */
	public void setEtTextColor(int color) {
		editText.setTextColor(color);
	}
	
	/**
	 * <pre>Describe：设置文本框字体颜色
	 * @param colors
	 */
	public void setEtTextColor(ColorStateList colors) {
		editText.setTextColor(colors);
	}
	
	/**
	 * <pre>Describe：设置文本框字体大小
	 * @param size
	 */
	public void setEtTextSize(float size) {
		editText.setTextSize(size);
	}
	
	/**
	 * <pre>Describe：设置文本框字体大小
	 * @param unit
	 * @param size
	 */
	public void setEtTextSize(int unit, float size) {
		editText.setTextSize(unit, size);
	}
	
	/**
	 * <pre>Describe：设置文本框所占比例
	 * @param weight
	 */
	public void setEtWeight(float weight) {
		// Same guard as setEtMargins; the new weight takes effect at the next layout pass.
		ViewGroup.LayoutParams params = editText.getLayoutParams();
		if (params == null || !(params instanceof LayoutParams)) {
		return;
		}
		((LayoutParams) editText.getLayoutParams()).weight = weight;
		
	}
	
	/**
	 * <pre>Describe：设置文本框提示语
	 * @param hint
	 */
	public void setHint(String  hint){
		 // Also forces text size 14 in the default unit, which overrides etTextSize. The
		 // spinnerHint attribute calls editText.setHint directly, so that path changes neither
		 // colour nor size.
		 editText.setHintTextColor(getResources().getColor(R.color.line));
		 editText.setHint(hint);
		 editText.setTextSize(14);
	}
	
	/**
	 * <pre>Describe：设置文本框输入类型
	 * @param type
	 */
	public void setInputType(int type) {
		editText.setInputType(type);
	}
	
	/**
	 * <pre>Describe：设置整体控件的点击事件
	 * @param listener
	 */
	@Override
	public void setOnClickListener(OnClickListener listener){
		// Overrides the View method, so the root row gets no click listener of its own, and the
		// key field and the icon share this one.
		setOnEditTextClickListener(listener);
		setOnRightImageClickListener(listener);
	}
	
	/**
	 * <pre>Describe：为key文本框设置点击事件
	 * @param listener
	 */
	public void setOnEditTextClickListener(OnClickListener listener){
		editText.setOnClickListener(listener);
		}
	
	/**
	 * <pre>Describe：为右侧按钮设置点击事件
	 * @param listener
	 */
	public void setOnRightImageClickListener(OnClickListener listener){
		// Makes the icon focusable before attaching the listener.
		rightImage.setFocusable(true);
		rightImage.setOnClickListener(listener);
		}
	
	/**
	 * <pre>Describe：设置文本变化监听
	 * @param l
	 */
	@Override
	public void setOnTextChangedListener(TextChangeListener l) {
		// Watchers are added, not replaced, so each call stacks another pair on both fields while
		// only the latest listener is kept here.
		this.listener = l;
		// key text change listener
		editText.addTextChangedListener(new SpinnerFirstTextWatcher(SpinnerSelectView.this));
		// value text change listener
		valueView.addTextChangedListener(new SpinnerSecondTextWatcher(SpinnerSelectView.this));
		}
	
	//设置必填项
	public  void setRequired(boolean flag){
		 // Keeps the asterisk and the rule in step; clearing sets the rule to an empty string.
		 if(flag){
			 requiredMark.setVisibility(View.VISIBLE);
			 validate = "required";
		 }else{
			 requiredMark.setVisibility(View.INVISIBLE);
			 validate = "";
		 }
	 }
	
	public void setRightImageResource(int image){
		rightImage.setImageResource(image);
	}
	
	public void setRightImageVisible(int isVisible){
		rightImage.setVisibility(isVisible);;
	}
	
	
	/**
	 * <pre>Describe：设置key的tag
	 * @param tag
	 */
	public void setTag4Key(String tag) {
        editText.setTag(tag);
    }
	
	/**
	 * <pre>Describe：设置value的tag
	 * @param tag
	 */
	public void setTag4Value(String tag) {
		 valueView.setTag(tag);
	    }
	
	/**
	 * <pre>Describe：设置key值
	 * @param text
	 */
	public void setText(CharSequence text){
		 // The EDITABLE buffer keeps the text editable in the EditText.
		 editText.setText(text, TextView.BufferType.EDITABLE);
	}
	
	/**
	 * <pre>Describe：设置key值
	 * @param text
	 * @param type
	 */
	public void setText(CharSequence text, TextView.BufferType type){
		editText.setText(text, type);
	}
	
	/**
	 * <pre>Describe：设置label的名字
	 * @param text
	 */
	public void setTextView(CharSequence text){
		labelView.setText(text, TextView.BufferType.EDITABLE);
	}
	
	/**
	 * <pre>Describe：设置标签（label）属性Style样式
	 * @param color
	 */
	public void setTextViewColor(int color) {
		// Changes the label's background colour, not its text colour.
		labelView.setBackgroundColor(color);
	}
	
	/**
	 * <pre>Describe：设置label文本位置
	 * @param gravity
	 */
	public void setTvGravity(int gravity) {
		labelView.setGravity(gravity);
	}
	
	/**
	 * <pre>Describe：设置label文本margin
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setTvMargins(int left, int top, int right, int bottom){
		ViewGroup.LayoutParams params = labelView.getLayoutParams();
		if (params == null || !(params instanceof LayoutParams)) {
		return;
		}
		((LayoutParams) labelView.getLayoutParams())
		.setMargins(left, top, right, bottom);
	}
	
	/**
	 * <pre>Describe：设置label字体颜色
	 * @param color
	 */
	public void setTvTextColor(int color){
		labelView.setTextColor(color);
	}
	
	/**
	 * <pre>Describe：设置label字体大小
	 * @param size
	 */
	public void setTvTextSize(float size){
		labelView.setTextSize(size);
	}
	
	/**
	 * <pre>Describe：设置label所占比例
	 * @param weight
	 */
	public void setTvWeight(float weight) {
		// The weight goes on the left container, which holds the label and asterisk, not on
		// labelView itself.
		ViewGroup.LayoutParams params = container.getLayoutParams();
		if (params == null || !(params instanceof LayoutParams)) {
		return;
		}
		((LayoutParams) container.getLayoutParams()).weight = weight;
		
	}
	
	public void setUrl(String url){
		this.url=url;
	}
	
	/**
	 * <pre>Describe：设置value值
	 * @param text
	 */
	public void setValue(String text){
		valueView.setText(text);
	}
	
	/**
	 * <pre>Describe：设置key，value值
	 * @param key
	 * @param text
	 */
	public void setValue(String key,String text){
		// Sets the shown key and the hidden value together; with watchers attached, each setText
		// fires its own watcher.
		editText.setText(key);
		valueView.setText(text);
	}
  


	
}
