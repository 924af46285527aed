/*
 * Labeled text field whose views come from the edit_label_text layout, with the label, initial
 * value, hint and a background drawable read from XML attributes. The constructor inflates the
 * layout, looks up the row, label, colon and value views, fills them from the attributes and adds
 * the inflated root as a child with 20 px side margins. After that the setters change these views
 * directly, and getValue reads the text field.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talrivex.ui.R;

public class EditLabelText4FrameWork extends LinearLayout {
	private TableRow rowView;
	private TextView labelView;
	private TextView colonView;
	private EditText editText;

	/**
	 * These defaults are overwritten in the constructor by getString, which returns null for
	 * attributes not set in XML.
	 */
	private String labelText = "";
	private String valueText = "";
	private String hintText = "";

	private View rootView;
	private Drawable background;

	public EditLabelText4FrameWork(Context context) {
		this(context, null);
	}
	
	public EditLabelText4FrameWork(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so rootView has no layout params until they are set below,
		// before it is added.
		rootView = inflater.inflate(R.layout.edit_label_text, null);
		rowView = (TableRow) rootView.findViewById(R.id.row);
		labelView = (TextView) rootView.findViewById(R.id.label);
		editText = (EditText) rootView.findViewById(R.id.value);
		colonView = (TextView) rootView.findViewById(R.id.colon);

		TypedArray a = context
				.obtainStyledAttributes(attrs,
						R.styleable.edit_labeltext4FrameWork);
		background = a
				.getDrawable(R.styleable.edit_labeltext4FrameWork_backgroundImg);
		labelText = a
				.getString(R.styleable.edit_labeltext4FrameWork_label);
		valueText = a
				.getString(R.styleable.edit_labeltext4FrameWork_value);
		hintText = a
				.getString(R.styleable.edit_labeltext4FrameWork_hint_value);
		// Recycled only after all four attributes are read; the array must not be used past this
		// point.
		a.recycle();
		labelView.setText(labelText);
		labelView.setTextColor(Color.BLACK);
		editText.setText(valueText);
		editText.setHint(hintText);
		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(20, 0, 20, 0);
		rootView.setLayoutParams(lp);
		// The drawable goes on the inflated root, while setBackground colors the inner row view
		// instead.
		rootView.setBackgroundDrawable(background);
		
		this.addView(rootView);
	}
	
	public String getValue(){
		return editText.getText().toString();
	}
	
	public void setBackground(int colorVal){
		rowView.setBackgroundColor(colorVal);
	}
	
	public void setColonColor(int colorVal){
		this.colonView.setTextColor(colorVal);
	}
	
	public void setColonSize(int size){
		this.colonView.setTextSize(size);
	}

	public void setLabel(String label) {
		this.labelView.setText(label);
	}
	
	public void setLabelTextColor(int color) {
		this.labelView.setTextColor(color);
	}
	
	public void setLabelTextSize(int size) {
		this.labelView.setTextSize(size);
	}
	
	public void setMargin(int left, int top, int right, int bottom) {
		
	
			// Replaces rootView's params with new full-width, wrap-height ones, so the 20 px side
			// margins set in the constructor give way to the given margins.
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			llp.setMargins(left, top, right, bottom);
			rootView.setLayoutParams(llp);
	
	}
	
	public void setValue(String value) {
		editText.setText(value);
	}
	
	public void setValueEnabled(boolean enabled){
		this.editText.setEnabled(enabled);
	}

	public void setValueInputType(int flag){
		editText.setInputType(flag);
	}

	public void setValueTextColor(int color) {
		this.editText.setTextColor(color);
	}
	
	/**
	 * 设置值输入框的提示信息
	 * @param redId R.strings.xxx
	 */
	public void setValueTextHint(int redId) {
		this.editText.setHint(redId);
	}
	
	/**
	 * 设置值输入框的提示信息
	 * @param hint
	 */
	public void setValueTextHint(String hint) {
		this.editText.setHint(hint);
	}
	
	/**
	 * 设置值输入框上显示的文字大小
	 * @param size
	 */
	public void setValueTextSize(int size) {
		this.editText.setTextSize(size);
	}
	
	
	
}
