/*
 * Builds a month grid in code: a header with previous and next buttons, then rows of up to seven
 * day cells. month holds day 1 of the shown month; MonthClickListener moves it and showMonth
 * rebuilds the grid. Each day cell's tag carries its day number, which DayClickListener passes to
 * selectDay to build the Date reported to the listener.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 月历：标题行（上月、年月、下月）与按星期排列的日期，点击日期通知 DateSelectListener
 */
public class CalendarView extends LinearLayout {

    /**
     * The constructor pins this to day 1 of the shown month. Adding months to day 1 never clamps,
     * whereas the 31st plus one month would land on a shorter month's last day.
     */
    private final Calendar month = Calendar.getInstance();
    private final TextView titleView;
    private final LinearLayout daysLayout;
    private DateSelectListener dateSelectListener;
    private Date selectedDate;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = headerButton("<");
        titleView = headerButton("");
        TextView next = headerButton(">");
        prev.setOnClickListener(new MonthClickListener(this, -1));
        next.setOnClickListener(new MonthClickListener(this, 1));
        // Weights 1:3:1 give the title three fifths of the header width.
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        daysLayout = new LinearLayout(context);
        daysLayout.setOrientation(VERTICAL);
        addView(daysLayout);
        showMonth();
    }

    private TextView headerButton(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        view.setText(text);
        return view;
    }

    /**
     * @param months 向前（负）或向后（正）翻的月数
     */
    void moveMonth(int months) {
        month.add(Calendar.MONTH, months);
        showMonth();
    }

    private void showMonth() {
        // Locale.US keeps ASCII digits on any device locale; MONTH is zero-based, hence the + 1.
        titleView.setText(String.format(Locale.US, "%04d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        daysLayout.removeAllViews();
        Calendar day = (Calendar) month.clone();
        // Counts the blank cells before day 1, with Sunday first. A month starting on Wednesday
        // has DAY_OF_WEEK 4, so lead is 3; with 31 days that makes 34 cells in five rows.
        int lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int cell = 0; cell < lead + days; cell++) {
            // A new row starts every seven cells, and cell 0 always starts one, so week is set
            // before its first use.
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                daysLayout.addView(week);
            }
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            // Only real days get a tag and a click listener; the leading blank cells stay inert.
            if (cell >= lead) {
                int dayOfMonth = cell - lead + 1;
                view.setText(String.valueOf(dayOfMonth));
                view.setTextColor(Color.BLACK);
                view.setTag(Integer.valueOf(dayOfMonth));
                view.setOnClickListener(new DayClickListener(this));
            }
            week.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Works on a clone so month stays on day 1. The time of day comes from when the view was
     * created, since month is never reset to midnight.
     */
    void selectDay(int dayOfMonth) {
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDate = day.getTime();
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(selectedDate);
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnItemClickListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    /**
     * Carries a fixed step of -1 or 1. Calendar.add rolls the year, so January minus one gives the
     * previous December.
     */
    static class MonthClickListener implements View.OnClickListener {
        final CalendarView owner;
        final int months;

        MonthClickListener(CalendarView owner, int months) {
            this.owner = owner;
            this.months = months;
        }

        @Override
        public void onClick(View v) {
            owner.moveMonth(months);
        }
    }

    static class DayClickListener implements View.OnClickListener {
        final CalendarView owner;

        DayClickListener(CalendarView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.selectDay((Integer) v.getTag());
        }
    }
}
