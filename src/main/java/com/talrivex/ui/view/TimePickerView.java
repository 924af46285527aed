/*
 * Compound view that inflates a label, a text field and a pick button into itself, and hands
 * button clicks to TimePickerClickListener together with this view. Hour, minute and title are
 * plain fields that nothing here ties to the text field; getValue reads the field's current text.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;

import java.util.Calendar;

/**
 * 时间选择视图类
 */
public class TimePickerView extends LinearLayout {
	private TextView labelView;
	/**
	 * Package-visible, like hour and minute, so other classes in this package can reach the shown
	 * text and the stored time directly.
	 */
	EditText dateEdit = null;
	private ImageButton pickButton = null;
	String title;
	int hour = 0;
	int minute = 0;
	Calendar calendar = null;

	public TimePickerView(Context context) {
		this(context, null);
	}

	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaches the inflated children straight to this layout, so the findViewById calls below
		// can find them.
		inflater.inflate(R.layout.time_picker_view, this);
		labelView = (TextView) findViewById(R.id.date_pick_label);
		dateEdit = (EditText) findViewById(R.id.showdate);
		pickButton = (ImageButton) findViewById(R.id.pickdate);
		pickButton.setOnClickListener(new TimePickerClickListener(this,context));

	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return dateEdit.getText().toString();
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setLabel(String label) {
		this.labelView.setText(label);
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
