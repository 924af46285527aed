/*
 * Opens a 24-hour time dialog for a TimePickerView on each click. The owner's hour and minute seed
 * a new TimePicker, and the Set button hands that picker to TimePickerConfirmListener, which
 * writes the choice back. Cancel leaves the values alone.
 */
package com.talrivex.ui.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 时间选择器控件的按钮单击事件监听器。
 * 
 */
class TimePickerClickListener implements View.OnClickListener {
    final TimePickerView owner;
    final Context context;
    private boolean opened;

    TimePickerClickListener(TimePickerView view, Context context) {
        owner = view;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // owner.calendar is replaced with the current time on every click.
        owner.calendar = Calendar.getInstance();

        // On the first open, a stored 00:00 counts as unset and is replaced by the current hour and minute.
        if (!opened && owner.hour == 0 && owner.minute == 0) {
            owner.hour = owner.calendar.get(Calendar.HOUR_OF_DAY);
            owner.minute = owner.calendar.get(Calendar.MINUTE);
        }
        // opened belongs to this listener, so after the first click a chosen value of 00:00 is
        // kept as it is.
        opened = true;

        TimePicker tim = new TimePicker(context);
        tim.setCurrentHour(owner.hour);
        tim.setCurrentMinute(owner.minute);

        tim.setIs24HourView(true);

        Builder builder = new Builder(context);
        builder.setTitle(owner.title);
        builder.setView(tim);
        builder.setPositiveButton("设置", new TimePickerConfirmListener(this, tim));
        builder.setNegativeButton("取消", new TimePickerCancelListener(this));
        builder.create().show();
    }
}
