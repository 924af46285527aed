package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * One IP segment of an EditIPText: keeps it within 255 and, once three digits are typed, moves on to
 * the next segment, if there is one.
 */
abstract class IpSegmentWatcher implements TextWatcher {

    final EditIPText owner;

    IpSegmentWatcher(EditIPText owner) {
        this.owner = owner;
    }

    /** The segment that takes the focus after this one, or null; read when typing, after all are set up. */
    abstract EditText next();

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
        if (s.length() >= 3 && next() != null) {
            next().requestFocus();
        }
    }
}
