/*
 * Ends the focus chain of the IP segments: with next() null, three typed digits move focus
 * nowhere, while the 255 limit still applies.
 */
package com.talrivex.ui.view;

import android.widget.EditText;

/** Fourth IP segment, the last. */
class FourthIpSegmentWatcher extends IpSegmentWatcher {

    FourthIpSegmentWatcher(EditIPText owner) {
        super(owner);
    }

    @Override
    EditText next() {
        return null;
    }
}
