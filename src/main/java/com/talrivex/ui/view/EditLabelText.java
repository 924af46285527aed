/*
 * Form field built entirely in code: a label with a red required mark, a colon, an editable value
 * and a clickable image on the right, laid out in one horizontal row inside this layout. initViews
 * builds the views, then the two-argument constructor applies a style and reads XML attributes
 * that set colors, sizes, weights, hint, input type and validation rule through the public
 * setters. Widths are shared out by layout weight, so the label container, colon and value take
 * space in proportion to the weights set on them. validateRule drives both the required mark and
 * getMessage, and setEditable switches the value field together with the right image.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.talrivex.ui.layout.style.EditLabelTextStyler;
import com.talrivex.ui.util.DeviceInfo;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

public class EditLabelText extends LinearLayout implements ValueInput,
		EditableWidget, Validatable {
	
	private TextView labelView;
	/**
	 * -1 means no custom image was set, in which case setEditable falls back to the default
	 * drawable when re-enabling.
	 */
	private int rightImgRes = -1;
	
	private LinearLayout labelContainer;

	private TextView colonView;

	protected EditText valueText;
	protected TextView requiredMark;
	protected ImageView rightImgView;

	protected String validateRule;
	
	/**
	 * Row height in pixels read by initViews; only the one-argument constructor computes it, so
	 * with the other constructors it is still 0 when initViews runs.
	 */
	private int height;
    
	protected TextChangeListener textChangedListener;

    public EditLabelText(Context context) {
		super(context);
		height=DeviceInfo.getScreenHeightFromContext(context);//获得高度
		// One fortieth of the screen height, e.g. 1920 px gives 48 px; it has to be set before
		// initViews, which reads it.
		height=height/40;
		initViews(context);
    }

    public EditLabelText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // Attributes are applied after initViews because they write into the views it creates.
        applyAttributes(context,attrs);
    }

    public EditLabelText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Builds the views but reads no style or XML attributes.
        initViews(context);
    }
    
    private void initViews(Context context){
    	this.setOrientation(LinearLayout.HORIZONTAL);
    	this.setBackgroundColor(Color.TRANSPARENT);
		// Replaces this widget's layout params with full width and the height computed in the
		// constructor.
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,height));

    	LinearLayout containerLayout = new LinearLayout(context);
    	containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    	containerLayout.setBackgroundColor(Color.TRANSPARENT);
    	containerLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Pads the row by 11 px above and below; with CENTER_VERTICAL the children sit centered
		// within it.
		containerLayout.setPadding(0, 11, 0, 11);
    	
    	this.addView(containerLayout);
    	
    	labelContainer = new LinearLayout(context);
    	labelContainer.setOrientation(LinearLayout.HORIZONTAL);
    	// Zero width and no weight yet: the label container takes no space until setLabelWeight
    	// gives it a weight.
    	labelContainer.setLayoutParams(new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT));
    	containerLayout.addView(labelContainer);
    	
    			
    	labelView = new TextView(context);
    	android.widget.LinearLayout.LayoutParams labelContainerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	labelView.setPadding(3, 0, 0, 0);
    	labelContainer.addView(labelView,labelContainerParams);
    	
    	requiredMark = new TextView(context);
    	android.widget.LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	requiredMark.setPadding(5, 0, 5, 0);
    	requiredMark.setText("*");
    	requiredMark.setTextColor(Color.RED);
    	requiredMark.setVisibility(View.INVISIBLE);
    	labelContainer.addView(requiredMark,labelParams);
    	
    	
    	colonView = new TextView(context);
    	android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
    	// The colon is the only child weighted at construction, so until other weights are set it
    	// takes all the width left after the wrap-content image.
    	params.weight =  1;
    	colonView.setText(":");
    	colonView.setTextColor(Color.BLACK);
    	colonView.setGravity(Gravity.CENTER);
    	colonView.setTextSize(20);
    	containerLayout.addView(colonView,params);
    	
    	
    	valueText = new EditText(context);
    	// Zero width and no weight, so the value field gets width only from setValueWeight.
    	android.widget.LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
    	containerLayout.addView(valueText,valueParams);
    	// Blue until setValueBackgroundColor or the valueBackgroundColor attribute sets another
    	// color.
    	valueText.setBackgroundColor(Color.BLUE);
    	
    	rightImgView = new ImageView(context);
    	rightImgView.setPadding(5, 0, 5, 0);
    	android.widget.LinearLayout.LayoutParams rightImgParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	rightImgView.setImageResource(R.drawable.edit_label_text_right_img);
    	// Clicks go to a RightImgClickListener built with this widget; setRightImgClickListener
    	// replaces it.
    	rightImgView.setOnClickListener(new RightImgClickListener(this));
    	containerLayout.addView(rightImgView,rightImgParams);
    	
    	
    }
    
    private void applyAttributes(Context context,AttributeSet attrs){
    	// The style is applied first so that the attributes read below override it.
    	new EditLabelTextStyler(R.style.editLabelTextStyle).applyStyle(this);
		TypedArray a =  context.obtainStyledAttributes(attrs, R.styleable.editlabeltextview_styleable);
		// Reads labelText once up front; the loop below reads it again and sets the same text.
		labelView.setText(a.getString(R.styleable.editlabeltextview_styleable_labelText));
		
		try{
			int n = a.getIndexCount();
	    	// getIndexCount and getIndex cover only attributes that carry a value, so the defaults
	    	// passed to each getter are fallbacks, and absent attributes leave the widget as
	    	// initViews built it.
	    	for (int i = 0; i < n; i++){
	        	int attr = a.getIndex(i);
	        	if(R.styleable.editlabeltextview_styleable_labelTextColor == attr){
	        		this.setLabelTextColor(a.getColor(attr, Color.BLACK));
	        	}else if(R.styleable.editlabeltextview_styleable_valueTextColor == attr){
	        		this.setValueTextColor(a.getColor(attr, Color.BLACK));
		        }else if(R.styleable.editlabeltextview_styleable_labelGravity == attr){
	        		this.setLabelGravity(a.getInt(attr, Gravity.LEFT));
		        }else if(R.styleable.editlabeltextview_styleable_valueGravity == attr){
	        		this.setValueGravity(a.getInt(attr, Gravity.RIGHT));
		        }else if(R.styleable.editlabeltextview_styleable_labelTextSize == attr){
		        		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(attr,20));
		        }else if(R.styleable.editlabeltextview_styleable_valueTextSize == attr){
		        		valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(attr,20));
			    }else if(R.styleable.editlabeltextview_styleable_colonWeight == attr){
			    	this.setColonWeight(a.getFloat(attr,1));
			    }else if(R.styleable.editlabeltextview_styleable_valueWeight == attr){
			    	this.setValueWeight(a.getFloat(attr,3));
			    }else if(R.styleable.editlabeltextview_styleable_labelWeight == attr){
			    	this.setLabelWeight(a.getFloat(attr,8));
			    }else if(R.styleable.editlabeltextview_styleable_android_gravity == attr){
			    	this.setGravity(a.getInt(attr,Gravity.CENTER_VERTICAL));
			    }else if(R.styleable.editlabeltextview_styleable_android_background == attr){
			    	this.setBackgroundResource(a.getResourceId(attr, R.drawable.common_edit_label_text));
			    }else if(R.styleable.editlabeltextview_styleable_valueBackgroundColor == attr){
			    	this.setValueBackgroundColor(a.getColor(attr, Color.TRANSPARENT));
			    }else if(R.styleable.editlabeltextview_styleable_colonVisible == attr){
			    	// The raw int goes straight to setVisibility, so the XML value must be one of
			    	// View.VISIBLE, INVISIBLE or GONE.
			    	this.setColonVisible(a.getInt(attr, View.GONE));
			    }else if(R.styleable.editlabeltextview_styleable_labelText == attr){
			    	this.setLabel(a.getString(attr));
			    }else if(R.styleable.editlabeltextview_styleable_editLabelHint == attr){
			    	this.valueText.setHint(a.getString(attr));
			    }else if(R.styleable.editlabeltextview_styleable_editLabelValidate == attr){
			    	this.validateRule = a.getString(attr);
			    	// Only "required" (any case) shows the mark; other rules are stored without
			    	// changing it.
			    	if("required".equalsIgnoreCase(this.validateRule)){
			    		requiredMark.setVisibility(View.VISIBLE);
			    	}
			    }else if(R.styleable.editlabeltextview_styleable_editLabelInputType == attr){
			    	String inputType = a.getString(attr);
			    	// Matching ignores case; any other string leaves the input type unchanged.
			    	if("NUMBER".equalsIgnoreCase(inputType)){
			    		this.setValueInputType(InputType.TYPE_CLASS_NUMBER);
			    	}else if("DECIMAL".equalsIgnoreCase(inputType)){
			    		this.setValueInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			    	}else if("DATE".equalsIgnoreCase(inputType)){
			    		this.setValueInputType(InputType.TYPE_CLASS_DATETIME);
			    	}else if("PHONE".equalsIgnoreCase(inputType)){
			    		this.setValueInputType(InputType.TYPE_CLASS_PHONE);
			    	}
			    }
	    	}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(a != null)
				a.recycle();
		}
    }
    

	@Override
	public Msg getMessage() {
		// Returns null when no rule is set or the rule passes; otherwise a Msg with code 1 whose
		// text is the label plus the validator's message.
		if(!StringUtil.isEmpty(validateRule)){
			String msg = ViewUtils.validate(validateRule, this.getValue());
			if(!StringUtil.isEmpty(msg)){
				return new Msg(1,this.getLabel()+msg);
			}
		}
		return null;
	}

	public void setRightImgClickListener(OnClickListener l){
		rightImgView.setOnClickListener(l);
	}
	
	@Override
	public void setValue2(Object value) {
		this.setValue(StringUtil.toStr(value));
	}
	
	@Override
	public boolean isValid() {
		// Reports whether a rule is set, not whether the value passes it.
		return !StringUtil.isEmpty(validateRule);
	}
	
	@Override
	public String getData() {
		return this.getValue();
	}
	
	
	
	public String getLabel() {
		return StringUtil.toStr(labelView.getText());
	}

	public String getValidate() {
		return validateRule;
	}

	public String getValue() {
		return StringUtil.toStr(valueText.getText());
	}

	public void setColonColor(int color) {
		this.colonView.setTextColor(color);
	}

	public void setColonSize(int size) {
		this.colonView.setTextSize(size);
	}

	public void setColonVisible(int visible) {
		this.colonView.setVisibility(visible);
	}
	
	public void setColonWeight(float weight) {
		// Edits the existing params in place without calling requestLayout, and does nothing if
		// the colon has no LinearLayout params.
		ViewGroup.LayoutParams lp = colonView.getLayoutParams();
		
		if(lp != null && lp instanceof LinearLayout.LayoutParams){
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)colonView.getLayoutParams();
			llp.weight = weight;
		}
	}
	@Override
	public void setEditable(boolean editable) {
		// Enabling restores focusability and the right image, preferring the one from setRightImg;
		// disabling only disables the field and clears the image, leaving focus flags and the
		// click listener as they were.
		if(editable){
			this.valueText.setFocusable(true);
			valueText.setFocusableInTouchMode(true);
			valueText.setEnabled(true);
			if(this.rightImgRes != -1){
				this.rightImgView.setImageResource(rightImgRes);
			}else{
				this.rightImgView.setImageResource(R.drawable.edit_label_text_right_img);
			}
		}else{
			this.valueText.setEnabled(false);
			this.rightImgView.setImageDrawable(null);
		}
	}
    
	public void setLabel(String label) {
		this.labelView.setText(label);
	}
	
	public void setLabelGravity(int gravity){
		this.labelView.setGravity(gravity);
	}
	
	public void setLabelMargins(int left, int top, int right, int bottom) {
		
	
		// These margins apply inside labelContainer, the label's parent.
		ViewGroup.LayoutParams lp = labelView.getLayoutParams();
		if(lp != null && lp instanceof LinearLayout.LayoutParams){
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)labelView.getLayoutParams();
			llp.setMargins(left, top, right, bottom);
		}
	}
	
	public void setLabelTextColor(int color) {
		this.labelView.setTextColor(color);
        
	}
	
	public void setLabelTextSize(int size) {
		this.labelView.setTextSize(size);
	}

	public void setLabelWeight(float weight) {
		// The weight goes on labelContainer rather than labelView, so the required mark shares the
		// label's portion of the width.
		ViewGroup.LayoutParams lp = labelContainer.getLayoutParams();
		if(lp != null && lp instanceof LinearLayout.LayoutParams){
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)labelContainer.getLayoutParams();
			llp.weight = weight;
		}
	}

	@Override
	public void setOnTextChangedListener(TextChangeListener listener) {
		this.textChangedListener = listener;
		valueText.addTextChangedListener(new EditLabelTextWatcher(this,listener));
	}

	public void setRequired(boolean isRequired) {
		if(isRequired){
			this.requiredMark.setVisibility(View.VISIBLE);
			// A rule stored here also makes getMessage and isValid treat the field as validated;
			// false stores an empty rule, which turns validation off.
			validateRule = "required";
		}else{
			this.requiredMark.setVisibility(View.INVISIBLE);
			validateRule = "";
		}
	}
	
	public void setRightImg(int rid){
		this.rightImgRes = rid;
		// Stored so setEditable can bring this image back after disabling clears it.
		this.rightImgView.setImageResource(rightImgRes);
	}
	
	public void setRightImgVisible(int rightImgVisible){
		this.rightImgView.setVisibility(rightImgVisible);
	}
	
	public void setValue(String value) {
		valueText.setText(value);
	}
	
	public void setValueBackgroundColor(int color){
		this.valueText.setBackgroundColor(color);
	}
	
	public void setValueEnabled(boolean enabled){
		this.valueText.setEnabled(enabled);
	}
	
	public void setValueFocusableInTouchMode(boolean isFocusable){
		valueText.setFocusableInTouchMode(isFocusable);
	}
	
	public void setValueGravity(int gravity) {
		valueText.setGravity(gravity);
	}

	public void setValueInputType(int flag){
		valueText.setInputType(flag);
	}
	
	/**
	 * 设置值输入框的四边留空大小
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setValueMargins(int left, int top, int right, int bottom) {
		
		
		ViewGroup.LayoutParams lp = valueText.getLayoutParams();
		if(lp != null && lp instanceof LinearLayout.LayoutParams){
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)valueText.getLayoutParams();
			llp.setMargins(left, top, right, bottom);
		}
	}
	
	public void setValueTextColor(int color) {
		this.valueText.setTextColor(color);
        
	}
	
	/**
	 * 设置值输入框的提示信息
	 * @param redId R.strings.xxx
	 */
	public void setValueTextHint(int redId) {
		this.valueText.setHint(redId);
	}
	
	/**
	 * 设置值输入框的提示信息
	 * @param hint
	 */
	public void setValueTextHint(String hint) {
		this.valueText.setHint(hint);
	}
	
	/**
	 * 设置值输入框上显示的文字大小
	 * @param size
	 */
	public void setValueTextSize(int size) {
		this.valueText.setTextSize(size);
	}
	
	/**
	 * 设置值输入框的宽度在布局中的比例
	 * @param weight
	 */
	public void setValueWeight(float weight) {
		// Same in-place weight change as setColonWeight, applied to the value field.
		ViewGroup.LayoutParams lp = valueText.getLayoutParams();
		
		if(lp != null && lp instanceof LinearLayout.LayoutParams){
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)valueText.getLayoutParams();
			llp.weight = weight;
		}
	}
	
}
