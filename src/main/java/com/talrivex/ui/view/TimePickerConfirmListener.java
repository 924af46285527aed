/*
 * Writes the picker's hour and minute back to the TimePickerView and shows them in dateEdit as
 * HH:mm.
 */
package com.talrivex.ui.view;

import android.content.DialogInterface;
import android.widget.TimePicker;

/**
 * 时间选择器的确认事件监听器。
 *
 */
class TimePickerConfirmListener implements DialogInterface.OnClickListener {
    final TimePickerClickListener parent;
    final TimePicker picker;
    
    TimePickerConfirmListener(TimePickerClickListener parent, TimePicker picker) {
        this.parent = parent;
        this.picker = picker;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.hour = picker.getCurrentHour();
        parent.owner.minute = picker.getCurrentMinute();

        // Values below 10 get a leading zero: hour 9 and minute 5 give "09:05", and hour 14 and
        // minute 30 give "14:30".
        parent.owner.dateEdit
                .setText((parent.owner.hour < 10 ? "0" + parent.owner.hour
                        : parent.owner.hour)
                        + ":"
                        + (parent.owner.minute < 10 ? "0"
                                + parent.owner.minute : parent.owner.minute));
    }
}
