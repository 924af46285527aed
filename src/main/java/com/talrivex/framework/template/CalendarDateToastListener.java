/*
 * Shows the date picked in a calendar control as a short toast, using the Date's own string form
 * and the application context of the owning CalendarDialogActivity.
 */
package com.talrivex.framework.template;

import android.widget.Toast;

import com.talrivex.framework.view.DateSelectListener;

import java.util.Date;

/**
 * 模版演示功能节点，日历日期选控件获取到用户的日历事件的回调监听类
 */
class CalendarDateToastListener implements DateSelectListener {
    final CalendarDialogActivity activity;

    CalendarDateToastListener(CalendarDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        Toast.makeText(activity.getApplicationContext(), date + "", Toast.LENGTH_SHORT)
                .show();
    }
}
