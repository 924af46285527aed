/*
 * An empty IntChangeListener given to the port status request; onChanged ignores each value and
 * owner is never read.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class PortStatusNoOpListener implements IntChangeListener {
    final PortStatusFragment owner;

    PortStatusNoOpListener(PortStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(int value) {
    }
}
