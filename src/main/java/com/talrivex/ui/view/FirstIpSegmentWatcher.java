package com.talrivex.ui.view;

import android.widget.EditText;

/** First IP segment: moves on to the second once three digits are typed. */
class FirstIpSegmentWatcher extends IpSegmentWatcher {

    FirstIpSegmentWatcher(EditIPText owner) {
        super(owner);
    }

    @Override
    EditText next() {
        return owner.segment2;
    }
}
