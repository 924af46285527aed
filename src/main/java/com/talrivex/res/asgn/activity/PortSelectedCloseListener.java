/*
 * Closes the port-selection activity it was built with by finishing it on click.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import com.talrivex.res.check.activity.PortSelectedActivity;

class PortSelectedCloseListener implements View.OnClickListener {
    final PortSelectedActivity activity;

    PortSelectedCloseListener(final PortSelectedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
