package com.talrivex.ui.view;

import android.widget.EditText;

/** Third IP segment: moves on to the fourth once three digits are typed. */
class ThirdIpSegmentWatcher extends IpSegmentWatcher {

    ThirdIpSegmentWatcher(EditIPText owner) {
        super(owner);
    }

    @Override
    EditText next() {
        return owner.segment4;
    }
}
