package com.esri.android.map.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Dialog with a date picker, a time picker, and OK and Cancel buttons. A date picked outside
 * minDate..maxDate is reset to that limit, with a toast.
 */
public class ArcGISEditAttributesAdapter$DateTimePickerDialog extends Dialog implements
		DatePicker.OnDateChangedListener {
	private DatePicker datePicker;
	private TimePicker timePicker;

	private Button okButton;
	private Button cancelButton;

	private Calendar calendar;
	/**
	 * MIN_VALUE and MAX_VALUE mean no bound, and onDateChanged skips the check for them.
	 */
	private long minDate = Long.MIN_VALUE, maxDate = Long.MAX_VALUE;

	private View contentView;

	private View.OnClickListener okListener, cancelListener;


	final ArcGISEditAttributesAdapter adapter;


	long getMinDate() {
		return minDate;
	}

	void setMinDate(final long minDate) {
		this.minDate = minDate;
	}

	long getMaxDate() {
		return maxDate;
	}

	void setMaxDate(final long maxDate) {
		this.maxDate = maxDate;
	}

	public ArcGISEditAttributesAdapter$DateTimePickerDialog(
			ArcGISEditAttributesAdapter adapter,
			final Context context, final String titleLabel) {
		super(context);
		this.adapter = adapter;

		super.setTitle(titleLabel);
	}

	/**
	 * The date part comes from the calendar kept by setTime and onDateChanged. Only hour and
	 * minute are read here, and seconds and milliseconds keep whatever the calendar held.
	 */
	public long getTime() {
		if (calendar == null)
			calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour()
				.intValue());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute().intValue());
		return calendar.getTimeInMillis();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ScrollView scrollView = new ScrollView(this.getContext());
		LinearLayout layout = new LinearLayout(this.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// A positive resource id inflates a custom layout. Only its direct children are searched
		// for the pickers.
		if (adapter.mDatePickerResourceId > 0) {
			contentView = ((Activity) adapter.mContext).getLayoutInflater().inflate(
					adapter.mDatePickerResourceId, null);
			if (contentView instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) contentView).getChildCount(); i++) {
					View child = ((ViewGroup) contentView).getChildAt(i);
					if (child instanceof DatePicker)
						datePicker = (DatePicker) child;
					else if (child instanceof TimePicker)
						timePicker = (TimePicker) child;
				}
			}
		} else {
			contentView = new ArcGISEditAttributesAdapter$DateTimeLayout(adapter, this
					.getContext());
			datePicker = ((ArcGISEditAttributesAdapter$DateTimeLayout) contentView).datePicker;
			timePicker = ((ArcGISEditAttributesAdapter$DateTimeLayout) contentView).timePicker;
		}

		layout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		LinearLayout buttonLayout = new LinearLayout(this.getContext());
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		okButton = new Button(this.getContext());
		okButton.setText(android.R.string.ok);
		// The OK and Cancel listeners are read only here, so they must be set before the dialog is
		// first shown.
		okButton.setOnClickListener(okListener);

		cancelButton = new Button(this.getContext());
		cancelButton.setText(android.R.string.cancel);
		cancelButton.setOnClickListener(cancelListener);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Equal weights split the button row evenly between OK and Cancel.
		lp.weight = 1f;
		buttonLayout.addView(okButton, lp);
		buttonLayout.addView(cancelButton, lp);

		layout.addView(buttonLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		scrollView.addView(layout);

		this.setContentView(scrollView);
	}

	@Override
	public void onDateChanged(final DatePicker view, final int year,
			final int month, final int day) {
		if (calendar == null)
			calendar = Calendar.getInstance();
		// Sets only year, month and day, keeping the hour and minute. Month is zero-based, as in
		// Calendar.
		calendar.set(year, month, day);
		if (this.maxDate < Long.MAX_VALUE
				&& this.maxDate < calendar.getTimeInMillis()) {
			Calendar limit = Calendar.getInstance();
			limit.setTimeInMillis(this.maxDate);

			Toast.makeText(
					this.getContext(),
					Popup.getPopupString("ags_cannot_exceed_maximum_date", adapter.mContext)
							+ ": "
							+ ArcGISValueFormat.dateFormat.format(limit.getTime()),
					Toast.LENGTH_SHORT).show();

			// Moves the picker back to the limit's date. Passing this keeps the range check active
			// for later picks.
			datePicker.init(limit.get(Calendar.YEAR),
					limit.get(Calendar.MONTH),
					limit.get(Calendar.DATE), this);

		} else if (this.minDate > Long.MIN_VALUE
				&& this.minDate > calendar.getTimeInMillis()) {
			Calendar limit = Calendar.getInstance();
			limit.setTimeInMillis(this.minDate);

			Toast.makeText(
					this.getContext(),
					Popup.getPopupString("ags_cannot_exceed_minimum_date", adapter.mContext)
							+ ": "
							+ ArcGISValueFormat.dateFormat.format(limit.getTime()),
					Toast.LENGTH_SHORT).show();

			datePicker.init(limit.get(Calendar.YEAR),
					limit.get(Calendar.MONTH),
					limit.get(Calendar.DATE), this);
		

		}
	}

	public void setCancelOnClickListener(final View.OnClickListener clickListener) {
		cancelListener = clickListener;
	}

	public void setOkOnClickListener(final View.OnClickListener clickListener) {
		okListener = clickListener;
	}

	/**
	 * The pickers exist only after onCreate, so call this after show(). init registers this dialog
	 * as the date listener.
	 */
	public void setTime(final long time) {
		if (calendar == null)
			calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), this);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}
}
