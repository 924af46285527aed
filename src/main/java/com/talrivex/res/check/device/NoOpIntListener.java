/*
 * An IntChangeListener whose onChanged ignores every value; the held ConnectorEditPage is never
 * read.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class NoOpIntListener implements IntChangeListener {
    final ConnectorEditPage owner;

    NoOpIntListener(ConnectorEditPage owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(int value) {
    }
}
