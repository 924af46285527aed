/*
 * Receives date selections on behalf of the CalendarView4C given at construction; onDateSelected
 * takes no action with the date.
 */
package com.talrivex.ui.layout.widget;

import java.util.Date;

import com.talrivex.ui.view.DateSelectListener;

class CalendarDateListener implements DateSelectListener {

    final CalendarView4C calendarView;

    CalendarDateListener(CalendarView4C calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onDateSelected(Date date) {

    }

}
