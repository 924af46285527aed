package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * First IP segment: keeps it within 255 and moves on to the second once three digits are typed.
 */
class FirstIpSegmentWatcher implements TextWatcher {

    final EditIPText owner;

    FirstIpSegmentWatcher(EditIPText owner) {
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
        if (s.length() >= 3) {
            owner.segment2.requestFocus();
        }
    }
}
