package com.talrivex.ui.view;

import android.widget.EditText;

/** Second IP segment: moves on to the third once three digits are typed. */
class SecondIpSegmentWatcher extends IpSegmentWatcher {

    SecondIpSegmentWatcher(EditIPText owner) {
        super(owner);
    }

    @Override
    EditText next() {
        return owner.segment3;
    }
}
