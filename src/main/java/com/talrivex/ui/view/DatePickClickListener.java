/*
 * One instance both opens the DatePickerDialog on click and receives that dialog's chosen date.
 */
package com.talrivex.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Opens a date dialog for a DatePickerView, starting at its set date or today, and writes the
 * chosen date as yyyy-MM-dd.
 */
class DatePickClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    final DatePickerView owner;
    final Context context;

    DatePickClickListener(DatePickerView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Calendar today = Calendar.getInstance();
        // A positive year marks a set date, and month and day come from the owner on that test
        // alone. Months are zero-based, as Calendar and DatePickerDialog use them.
        int year = owner.year > 0 ? owner.year : today.get(Calendar.YEAR);
        int month = owner.year > 0 ? owner.month : today.get(Calendar.MONTH);
        int day = owner.year > 0 ? owner.day : today.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(context, this, year, month, day).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        owner.setmYear(year);
        owner.setmMonth(month);
        owner.setmDay(dayOfMonth);
        // Example: month 2 and day 5 give -03-05. The parts are stored first so the next click
        // reopens at this date.
        owner.setValue(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
