/*
 * Builds a label/value row by inflating the label_text_view layout and finding its row, label,
 * value and colon views. Label and value text are read from the label_text_view attributes and set
 * before applyStyle, which applies a fixed look: background, colors, padding, a hidden colon and a
 * right-aligned value. The inflated root is then given full width with 10dp side margins and added
 * as the only child. Later setters forward to one child view each.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ViewUtils;

public class LabelTextView extends LinearLayout { 	
	private View rootView;
	private TableRow rowView;
	private TextView labelTextView;
	private TextView colonTextView;
	private TextView valueTextView;
	private String labelText = "";
	private String valueText = "";
	private Drawable background;
	
	
	public LabelTextView(Context context) {
		// Passes null attributes, so no label or value text is read from XML.
		this(context,null);
	
	}
	
	public LabelTextView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without a parent, so the layout root's own params are not used; the params set
		// further down provide its size and margins.
		rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.label_text_view, null);
		rowView = (TableRow) rootView.findViewById(R.id.label_text_view_row);
		labelTextView = (TextView) rootView.findViewById(R.id.label_text_view_label);
		valueTextView = (TextView) rootView.findViewById(R.id.label_text_view_value);
		colonTextView = (TextView) rootView.findViewById(R.id.label_text_view_colon);
		//获取自定义属性和默认值
        TypedArray mTypedArray =context.obtainStyledAttributes(attrs,R.styleable.label_text_view);
        labelText = mTypedArray.getString(R.styleable.label_text_view_label_text_label);
        valueText = mTypedArray.getString(R.styleable.label_text_view_label_text_value);
        mTypedArray.recycle();	
        labelTextView.setText(labelText);
        valueTextView.setText(valueText);
		// Needs the views found above, and it overrides any look the inflated layout defined.
		applyStyle();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);//沾满全屏
		lp.setMargins(ViewUtils.dpToPx(getContext(), 10), 0, ViewUtils.dpToPx(getContext(), 10), 0);//距离图层的边距
		rootView.setLayoutParams(lp);
		// Sets the same drawable that applyStyle stored in background.
		rootView.setBackgroundDrawable(background);
		addView(rootView);
	}
	
	private void applyStyle()
	{
		background = getResources().getDrawable(R.drawable.edit_label_text_bg);
		rootView.setBackgroundDrawable(background);
		labelTextView.setTextColor(getResources().getColor(R.color.label_color));
		// Dimension resources are already in pixels, so the PX unit is used here, while the size
		// setters below take the default sp unit.
		labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.defTextSize));
		valueTextView.setTextColor(getResources().getColor(R.color.value_color));
		valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.defTextSize));
		labelTextView.setPadding(
				ViewUtils.dpToPx(getContext(), 5), 
				ViewUtils.dpToPx(getContext(), 22), 
				0, 
				ViewUtils.dpToPx(getContext(), 22));
		valueTextView.setPadding(
				0, 
				ViewUtils.dpToPx(getContext(), 22), 
				ViewUtils.dpToPx(getContext(), 5), 
				ViewUtils.dpToPx(getContext(), 22));
		// The colon stays GONE, so the colon color and size setters only matter if its visibility
		// is changed.
		colonTextView.setVisibility(View.GONE);
		valueTextView.setGravity(Gravity.RIGHT);
	}
	
	
	
	public void setBackground(int color)
	{
		// Colors the inner row, not the inflated root that holds the background drawable.
		rowView.setBackgroundColor(color );
	}
	public void setLabelTextColor(int color)
	{
		labelTextView.setTextColor(color);
	}
	public void setLabelTextSize(int size)
	{
		labelTextView.setTextSize(size);
	}
	public void setValueTextSize(int size)
	{
		valueTextView.setTextSize(size);
	}
	public void setValueTextColor(int color)
	{
		valueTextView.setTextColor(color);
	}
	public void setColonColor(int color)
	{
		colonTextView.setTextColor(color);
	}
	public void setColonSize(int size)
	{
		colonTextView.setTextSize(size);
	}
	public void setMargin(int left,int top,int right,int bottom) {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);//沾满全屏
		// Arguments are in dp and converted here; the new params replace the default 10dp side
		// margins.
		lp.setMargins(ViewUtils.dpToPx(getContext(), left),ViewUtils.dpToPx(getContext(), top),ViewUtils.dpToPx(getContext(), right),ViewUtils.dpToPx(getContext(), bottom));//距离图层的边距
		rootView.setLayoutParams(lp);
	}
	
	public void setLabel(String label) {
		labelTextView.setText(label);
		// Each call attaches a new LabelTextViewClickListener to the label, replacing the previous
		// one.
		labelTextView.setOnClickListener(new LabelTextViewClickListener(this));
	}
	
	public void setValue(String value) {
		valueTextView.setText(value);
	}
	
	public void setValueTextHint(int res) {
		valueTextView.setHint(res);
	}
	public void setValueTextHint(String res) {
		valueTextView.setHint(res);
	}

	public void setValueInputType(int type){
		valueTextView.setInputType(type);
	}
}
