/*
 * CalendarView.selectDay calls this with the clicked day of the shown month.
 */
package com.talrivex.ui.view;

import java.util.Date;

/**
 * 日历中选中了某一天
 */
public interface DateSelectListener {

    void onDateSelected(Date date);
}
