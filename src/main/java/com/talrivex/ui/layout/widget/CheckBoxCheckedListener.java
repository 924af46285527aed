/*
 * Receives check-state changes for the CheckBox4C given at construction; onCheckedChanged takes no
 * action on either the button or its new checked state.
 */
package com.talrivex.ui.layout.widget;

import android.widget.CompoundButton;

class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CheckBox4C checkBox;

    /**
     * Constructor.
     * @param checkBox CheckBox4C
     */
    CheckBoxCheckedListener(CheckBox4C checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

}
