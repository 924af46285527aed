/*
 * Forwards a tap to the fragment's resTypeClick and leaves all handling to the fragment.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class TerminalOut4HBResTypeClickListener implements View.OnClickListener {

    final TerminalOut4HBFragment fragment;

    TerminalOut4HBResTypeClickListener(TerminalOut4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resTypeClick();
    }
}
