/*
 * Calendar screen that registers itself as the calendar's date-change listener. Each day change
 * becomes a Date at local midnight, which is passed to CalendarDateToastListener.
 */
package com.talrivex.framework.template;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CalendarView;

import com.talrivex.framework.R;
import com.talrivex.framework.view.DateSelectListener;

import java.util.Calendar;

/**
 * 模版演示功能: a calendar; a picked day is handed to the DateSelectListener.
 */
public class CalendarDialogActivity extends Activity implements CalendarView.OnDateChangeListener {

	private final DateSelectListener dateSelectListener = new CalendarDateToastListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_view);
		((CalendarView) findViewById(R.id.calendar)).setOnDateChangeListener(this);
	}

	@Override
	public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Clearing zeroes the time fields, so the Date is midnight instead of the current time of
		// day.
		calendar.clear();
		// Both CalendarView and Calendar count months from 0, so month passes through unchanged: 0
		// is January.
		calendar.set(year, month, dayOfMonth);
		dateSelectListener.onDateSelected(calendar.getTime());
	}
}
