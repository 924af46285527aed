/*
 * Stacks a date picker above a time picker in a vertical layout. Each picker fills the width and
 * is as tall as its content. Both are public fields, so other code in the package can reach them
 * directly.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

class DateTimeLayout extends LinearLayout{

	public DatePicker datePicker;
	public TimePicker timePicker;
	final ArcGISEditAttributesAdapter adapter;
	
	public DateTimeLayout(ArcGISEditAttributesAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		this.setOrientation(LinearLayout.VERTICAL);
		this.datePicker = new DatePicker(getContext());
		this.timePicker = new TimePicker(getContext());
		addView(datePicker, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(timePicker, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

}
