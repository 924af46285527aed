/*
 * Form field for a date: a label, a text field that shows the chosen value, a button that opens
 * date picking, and a validation marker, all inflated from date_picker_view into this layout. The
 * value is kept only in the text field, so getValue, getData and getMessage read it from there and
 * setValue writes it. The year, month and day fields are separate state with their own accessors
 * and start at 0; no shown code ties them to the text. Validation follows validateRule:
 * setValidate stores the rule and shows or hides the marker, and getMessage checks the current
 * text against it.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

import java.util.Calendar;

public class DatePickerView extends LinearLayout implements ValueInput,EditableWidget,Validatable {

	// 选择时间控件
	EditText valueText = null;

	// 选择时间按钮
	private ImageButton pickButton = null;

	// 标题
	String title;

	private TextView labelView;
	
	// 校验
	protected String validateRule;
	protected TextView validateView;
	
	protected boolean editable = true;
	/**
	 * While false (the default), setEditable only shows or hides the pick button and leaves the
	 * text field's focus settings alone.
	 */
	protected boolean inputFocusable = false;
	
	int year = 0;
	int month = 0;
	int day = 0;
	Calendar calendar = null;
	
	protected TextChangeListener textChangedListener;
	
	public DatePickerView(Context context) {
		this(context, null);
	}
	
	public DatePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with this as the root attaches the layout's views directly to this widget, so
		// the findViewById calls below must come after it.
		inflater.inflate(R.layout.date_picker_view, this);

		labelView = (TextView)findViewById(R.id.date_pick_label);
		
		valueText = (EditText) findViewById(R.id.showdate);
		
		pickButton = (ImageButton) findViewById(R.id.pickdate);
		
		validateView = (TextView) findViewById(R.id.date_pick_validate);
		
		pickButton.setOnClickListener(new DatePickClickListener(this,context));

	}
	
	@Override
	public Msg getMessage() {
		// With no rule set, validation is skipped and null means no error. Otherwise a non-empty
		// message from ViewUtils.validate becomes a Msg with code 1 whose text is the label
		// followed by that message.
		if(!StringUtil.isEmpty(validateRule)){
			String msg = ViewUtils.validate(validateRule, this.getValue());
			if(!StringUtil.isEmpty(msg)){
				return new Msg(1,this.getLabel()+msg);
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
		// True whenever any rule is set, whatever the current value: it reports that this field
		// takes part in validation, not that the value passes.
		return !StringUtil.isEmpty(validateRule);
	}
	
	@Override
	public String getData() {
		return this.getValue();
	}
	
	public String getLabel() {
		return StringUtil.toStr(labelView.getText());
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return valueText.getText().toString();
	}

	public int getmDay() {
		return day;
	}

	public int getmMonth() {
		return month;
	}

	public int getmYear() {
		return year;
	}

	@Override
	public void setEditable(boolean editable) {
		this.editable = editable;
		if(editable){
			this.pickButton.setVisibility(View.VISIBLE);
		}else{
			this.pickButton.setVisibility(View.GONE);
		}
		if(inputFocusable){
			valueText.setFocusable(editable);
			valueText.setFocusableInTouchMode(editable);
		}
	}

	public void setLabel(String label) {
		this.labelView.setText(label);
	}

	public void setLabelTextColor(int color) {
		this.labelView.setTextColor(color);;
	}
	
	public void setLabelTextSize(int size) {
		this.labelView.setTextSize(size);;
	}

	@Override
	public void setOnTextChangedListener(TextChangeListener listener) {
		this.textChangedListener = listener;
		// Each call adds one more watcher, so watchers from earlier calls stay attached next to
		// the new one.
		valueText.addTextChangedListener(new DatePickerTextWatcher(this,listener));
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValidate(String validate) {
		this.validateRule = validate;
		// Only "required" (any case) shows the marker, and an empty rule hides it with INVISIBLE,
		// which keeps its space; any other rule leaves the marker as it was.
		if("required".equalsIgnoreCase(validateRule)){
			this.validateView.setVisibility(View.VISIBLE);
		}else if(StringUtil.isEmpty(validateRule)){
			this.validateView.setVisibility(View.INVISIBLE);  
		}
		
	}

	public void setValue(String value) {
		valueText.setText(value);
	}

	public void setValueInputType(int flag) {
		valueText.setInputType(flag);
	}

	public void setmDay(int mDay) {
		this.day = mDay;
	}

	public void setmMonth(int mMonth) {
		this.month = mMonth;
	}
		
	public void setmYear(int mYear) {
		this.year = mYear;
	}

}
