/*
 * Cancel handler for the time dialog; it changes nothing, so the stored hour and minute are kept.
 */
package com.talrivex.ui.view;

import android.content.DialogInterface;

/**
 * 时间选择器控件的取消事件监听器。
 * 
 */
class TimePickerCancelListener implements DialogInterface.OnClickListener {
    final TimePickerClickListener owner;
    
    TimePickerCancelListener(TimePickerClickListener parent) {
        owner = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
