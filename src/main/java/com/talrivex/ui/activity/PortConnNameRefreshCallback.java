/*
 * Starts a new port query whenever the list asks for more rows. Both callback arguments are
 * ignored.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class PortConnNameRefreshCallback implements OnLoadCompleteListener {
    final PortConnNameQueryActivity activity;

    PortConnNameRefreshCallback(PortConnNameQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int arg0, Object arg1) {
        activity.queryPorts();
    }
}
