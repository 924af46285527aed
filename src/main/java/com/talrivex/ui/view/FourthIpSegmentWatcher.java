package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Fourth IP segment: keeps it within 255.
 */
class FourthIpSegmentWatcher implements TextWatcher {

    final EditIPText owner;

    FourthIpSegmentWatcher(EditIPText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An IP segment holds at most 255.
        if (s.length() > 0 && Integer.parseInt(s.toString().replaceAll("[^0-9]", "0")) > 255) {
            s.replace(0, s.length(), "255");
            return;
        }

    }
}
