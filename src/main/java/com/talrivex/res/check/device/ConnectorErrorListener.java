/*
 * Serves as the error listener for ConnectorEditPage's connector query; onChanged takes no action
 * on the status it receives.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class ConnectorErrorListener implements IntChangeListener {
    final ConnectorEditPage page;

    ConnectorErrorListener(ConnectorEditPage page) {
        this.page = page;
    }

    @Override
    public void onChanged(int status) {
    }
}
