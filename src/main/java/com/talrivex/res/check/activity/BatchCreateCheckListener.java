/*
 * Checkbox handler on the add-device form that switches batch-creation mode. It records the mode
 * on AddDeviceActivity as a string flag, shows or hides two extra fields in the given layout, and
 * relabels the name field.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.util.ValueConverter;

class BatchCreateCheckListener implements View.OnClickListener {

    final AddDeviceActivity activity;
    final LinearLayout layout;

    BatchCreateCheckListener(AddDeviceActivity addDeviceActivity, LinearLayout layoutView) {
        this.activity = addDeviceActivity;
        this.layout = layoutView;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views that are not CheckBox instances are ignored.
        if (v instanceof CheckBox) {
            if (((CheckBox) v).isChecked()) {
                // isBatchCreate holds the text "true" or "false", not a boolean, so code that
                // reads it must compare strings.
                activity.isBatchCreate = "true";
                layout.findViewById(ValueConverter.toInt(40005107)).setVisibility(View.VISIBLE);
                layout.findViewById(ValueConverter.toInt(40005108)).setVisibility(View.VISIBLE);
                ((EditLabelText4C) layout.findViewById(ValueConverter.toInt(40005080))).setLabel("名称前缀");

            } else {
                // Unchecking reverses each change: it hides both fields and restores the plain
                // name label.
                activity.isBatchCreate = "false";
                layout.findViewById(ValueConverter.toInt(40005107)).setVisibility(View.GONE);
                layout.findViewById(ValueConverter.toInt(40005108)).setVisibility(View.GONE);
                ((EditLabelText4C) layout.findViewById(ValueConverter.toInt(40005080))).setLabel("名称");
            }
        }
    }
}
